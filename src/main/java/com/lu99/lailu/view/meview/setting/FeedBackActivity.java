/*
 * Collects a feedback text of up to 200 characters and up to three pictures, then submits them to
 * "/ljj/home/feedback". The uploads list drives the picture grid and ends with a "#添加#"
 * placeholder cell while fewer than three pictures are chosen. imagePathList and selectList hold
 * the local files in the same order as the real cells. On submit, the pictures are compressed and
 * uploaded, and the returned URLs are collected in imageUrls. The form is sent once the URL count
 * matches the file count, or right away when no pictures were picked.
 */
package com.lu99.lailu.view.meview.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.GridSpacingItemDecoration;
import com.lu99.lailu.adapter.UploadPictureMultiAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.modle.QN_upload;
import com.lu99.lailu.net.LujiujiuBaseEntity;
import com.lu99.lailu.net.LujiujiuJsonCallback;
import com.lu99.lailu.net.NetworkRequester;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ImageCompresser;
import com.lu99.lailu.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.qiniu.android.storage.UploadOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {
    private UploadOptions opt;


    /**
     * Grid items: the chosen pictures plus, at most, one trailing placeholder whose key is "#添加#".
     */
    private List<QN_upload> uploads = new ArrayList<>();
    /**
     * Holds the last picker result; it is also passed to base_open_picture when the picker is
     * reopened.
     */
    private List<LocalMedia> selectList = new LinkedList<>();
    /**
     * Filled from the upload responses; confirmFeedback sends it as "imgarr".
     */
    private List<String> imageUrls = new ArrayList<>();

    @BindView(R.id.feed_back)
    EditText feedBack;
    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    @BindView(R.id.confirm_btn)
    LinearLayout loginBtn;
    @BindView(R.id.btn_txt)
    TextView btnTxt;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.coo_view)
    CoordinatorLayout cooView;
    private UploadPictureMultiAdapter adapter;
    /**
     * Local file paths at the same index as their picture cells, so deleting cell i removes entry
     * i here too.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        //设置透明状态栏 白底黑字
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("用户反馈");
        toolbar_arrow.setOnClickListener(v -> {
            finish();
        });
        init_data();
        init_view();
    }

    private void init_data() {
        //添加一个假的
        QN_upload f = new QN_upload();
        // Starting with only the placeholder makes the grid show a single add cell.
        f.setKey("#添加#");
        f.setProgress(0);
        uploads.add(f);
    }

    private void init_view() {

        pictureRecy.addItemDecoration(new GridSpacingItemDecoration(4,
                30, true));
        pictureRecy.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new UploadPictureMultiAdapter();
        adapter.setNewInstance(uploads);
        pictureRecy.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.chose_icon, R.id.chose_img);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.chose_img) {
                // Only the trailing cell opens the picker, and only while fewer than three
                // pictures are selected; with three pictures the last cell is a real picture, and
                // the size check stops the picker from opening.
                if (position == uploads.size() - 1 && selectList.size() < 3) {
                    //开始挑选图片
                    base_open_picture(3, selectList);
                }
            }
            if (view.getId() == R.id.chose_icon) {
                //删除
                uploads.remove(position);
                if (uploads.size() < 3) {
                    if (!uploads.get(uploads.size() - 1).getKey().equals("#添加#")) {
                        QN_upload f = new QN_upload();
                        f.setKey("#添加#");
                        f.setProgress(0);
                        uploads.add(f);
                    }
                    tvNum.setText(uploads.size() - 1 + "/3");
                } else {
                    tvNum.setText("3/3");
                }
                // The two parallel lists are trimmed at the same index so they stay aligned with
                // uploads.
                imagePathList.remove(position);
                selectList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        feedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length; reaching 200 characters shows "200/200"
                // together with the warning dialog.
                if (TextUtils.isEmpty(feedBack.getText().toString()))
                    tvTextNum.setText("0/200");
                else {
                    if (feedBack.getText().toString().length() >= 200) {
                        tvTextNum.setText(feedBack.getText().toString().length() + "/200");
                        dialogShow(FeedBackActivity.this, "最多可输入200字");
                        return;
                    }
                    tvTextNum.setText(feedBack.getText().toString().length() + "/200");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code PictureConfig.CHOOSE_REQUEST is handled as the result of the picture picker.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty result leaves the current pictures untouched.
            if (selectList.size() > 0) {

                // A new selection replaces all previous pictures instead of adding to them.
                this.selectList.clear();
                this.selectList.addAll(selectList);
                uploads.clear();
                imagePathList.clear();
                // One timestamp is shared by the whole batch, and the loop index in each key keeps
                // the keys distinct.
                String keyPrefix = "andoroid_" + new Date().getTime();


                for (int i = 0; i < selectList.size(); ++i) {
                    LocalMedia entity = selectList.get(i);
                    QN_upload qnUpload = new QN_upload();
                    // From Android 10 on, getAndroidQToPath is used, otherwise getPath; the same
                    // path goes into both the cell and imagePathList.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        qnUpload.setPath(entity.getAndroidQToPath());

                        imagePathList.add(entity.getAndroidQToPath());
                    } else {
                        qnUpload.setPath(entity.getPath());

                        imagePathList.add(entity.getPath());
                    }
                    Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DATE);
                    qnUpload.setKey("images/" + year + "/" + (month + 1) + "/" + day + "/" + keyPrefix +
                            "_" + i + "_pic.png");
                    qnUpload.setIs_up(false);
                    uploads.add(qnUpload);
                }
                // Example: picking two pictures gives two cells plus the placeholder and "2/3";
                // picking three gives no placeholder and "3/3".
                if (this.uploads.size() < 3) {
                    QN_upload f = new QN_upload();
                    f.setKey("#添加#");
                    f.setProgress(0);
                    this.uploads.add(f);
                    tvNum.setText(uploads.size() - 1 + "/3");
                } else {
                    tvNum.setText("3/3");
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // Text made only of whitespace counts as empty and blocks submission.
        if (TextUtils.isEmpty(feedBack.getText().toString().trim())) {
            ToastUtils.showToast(this,"请描述您遇到的问题");
            return;
        }
        feedback();
    }

    private void uploadImageList(){

        //先压缩图片  然后一个个上传
        ImageCompresser.compress(this, imagePathList, new ImageCompresser.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<String> compressedPaths) {
                final int[] finished = {0};
                for (String compressedPath : compressedPaths) {
                    String url = Constant.getBaseRequestUrl()+"/ljj/fileupload/ossuploadfile";
                    File file = new File(compressedPath);
                    Map<String, String> map = new HashMap<>();
                    map.put("filetype", "space-image");
                    map.put("file", compressedPath);
                    // Each compressed file is posted as the multipart part "file", with filetype
                    // "space-image"; the data string in a successful response is stored as that
                    // picture's URL.
                    NetworkRequester.post(BaseModel.class, url, map, "file", file, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                        @Override
                        public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                            String text = response.body().data;
                            imageUrls.add(text);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            finished[0]++;
                            if (imageUrls.size() == compressedPaths.size()) {
                                confirmFeedback();

                            } else if (finished[0] == compressedPaths.size()) {
                                dismissOptionLoading();
                                ToastUtils.showToast(FeedBackActivity.this, "图片上传失败，请重试");
                            }
                        }
                    });


                }
            }
        });
    }

    private void feedback() {
        // The loading dialog stays up through compression and upload and is dismissed in
        // confirmFeedback's callbacks, or in uploadImageList when an upload fails.
        showOptionLoading("正在提交...", false);
        imageUrls.clear();
        if (imagePathList.size()==0){
            confirmFeedback();
        }else{
            uploadImageList();
        }

    }

    //确认提交
    private void confirmFeedback() {
        String content = feedBack.getText().toString();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("nametxt", content);
        map.put("client", "android");
        // Example: two URLs are sent as "[a, b]" via List.toString; with no pictures, the key is
        // left out.
        if (imageUrls.size()>0){
            map.put("imgarr",imageUrls.toString());
        }
        newGsonRequest newGsonRequest = new newGsonRequest<BaseModel>(this,
                "/ljj/home/feedback",
                false,
                BaseModel.class, map, data -> {
            dismissOptionLoading();
            // On success the server message is shown and the screen closes; otherwise the message
            // is shown and the form stays open for another try.
            if ("1".equals(data.code)) {
                ToastUtils.showToast(this, data.message);
                finish();
            } else {
                ToastUtils.showToast(this, data.message);
            }
        }, error -> {
            // A network error only hides the loading dialog, and nothing else is shown.
            dismissOptionLoading();
        });
        Application.volleyQueue.add(newGsonRequest);
    }

    @Override
    public void to_next() {
        super.to_next();
        finish();
    }
}
