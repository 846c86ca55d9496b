/*
 * Lets the user pick one video, describe it with text, up to three tags and an optional shooting
 * date, then upload the video and publish it to the current space. onCreate wires the views, loads
 * the tag list, and sets up the date picker and the publish button. On publish, the form is
 * checked, the picked file is posted to the upload endpoint, and publish() sends the returned URL
 * with the form fields. The shared lists link these steps: slot 0 of uploads, the first entry of
 * imagePathList and the first entry of imageUrls must all refer to the same video.
 */
package com.lu99.lailu.view.shangchuan;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.BiaoqianMultiAdapter;
import com.lu99.lailu.adapter.UploadMediaAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceCustomTagEntity;
import com.lu99.lailu.modle.NewImageLable;
import com.lu99.lailu.modle.QN_upload;
import com.lu99.lailu.net.LujiujiuBaseEntity;
import com.lu99.lailu.net.LujiujiuJsonCallback;
import com.lu99.lailu.net.NetworkRequester;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.customview.ChoiceTextViewLayout;
import com.lu99.lailu.view.dialogs.BottomCustomAddSelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.qiniu.android.storage.UploadOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 上传视频
 */
public class UploadMediaActivity extends BaseActivity {


    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    @BindView(R.id.tag_recy)
    RecyclerView tag_recy;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.fabu_btn)
    LinearLayout fabu_btn;

    @BindView(R.id.time_btn)
    TextView time_btn;
    @BindView(R.id.cb_time)
    CheckBox cb_time;

    private EditText editText;
    private View head_view = null;
    private View biaoqian_view = null;

    private UploadMediaAdapter adapter;
    /**
     * Backs the UploadMediaAdapter rows. It always holds exactly one entry: either the placeholder
     * keyed "#添加#" with an empty path, or the picked video. The publish check reads slot 0's path
     * to tell which.
     */
    private List<QN_upload> uploads = new ArrayList<>();
    private List<LocalMedia> selectList = new LinkedList<>();
    /**
     * Filled by uploadMedia's success callback with the URL the server returns. publish() sends
     * entry 0 and stops early when the list is empty.
     */
    private List<String> imageUrls = new ArrayList<>();


    /**
     * Holds the local path that uploadMedia sends. onActivityResult sets it together with
     * uploads[0], and the chose_icon handler clears it.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();//存放选中的视频路径

    private String bianqian_str = "";
    /**
     * The tag list shown by tagAdapter, in order: hot tags, then space tags, then a final "添加标签"
     * entry. That order lets the click handler treat the last position as the add-tag button.
     */
    private List<NewImageLable.DataBean.TagEntity> tagList = new ArrayList<>();
    private String lable = "";
    /**
     * Selected tag names joined with no separator. It is rebuilt before both the exit check and
     * publishing, and publish() reads it.
     */
    private String tags;

    String thump_key = "";
    /**
     * Fixed when the activity is created from the epoch millis, so a value of 123 makes
     * onActivityResult key the upload "andoroid_123_media.mp4".
     */
    String key = "andoroid_" + new Date().getTime();
    private int sub_index = 0;
    private boolean is_thump_up = false;
    private boolean is_media_up = false;
    private UploadOptions opt;

    /**
     * Target folder for videoCompress output.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private boolean is_select_time;
    /**
     * Mirrors cb_time. While true, publishing requires a shooting date. The default matches the
     * checkbox, which initView checks before initListener attaches its listener.
     */
    private boolean isCheckTime = true;

    private BiaoqianMultiAdapter tagAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_upload_picture);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout back_btn = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("发布");
        // Back arrow: rebuild the tag string first, so the dirty check sees the current selection.
        // Any tag, text, date or picked path triggers a confirm dialog instead of closing.
        back_btn.setOnClickListener(v -> {
            StringBuffer tag_buffer = new StringBuffer();
            for (int i = 0; i < tagList.size(); i++){
                NewImageLable.DataBean.TagEntity tag = tagList.get(i);
                if(tag.isSelect){
                    tag_buffer.append(tag.tagname);
                }
            }
            tags = tag_buffer.toString();
            if(!TextUtils.isEmpty(tags) || !TextUtils.isEmpty(editText.getText().toString().trim()) || time_btn.getText().toString().trim().length() > 0 || imagePathList.size() > 0){
                exitConfirm();
            }else{
                finish();
            }
        });
        // initView must run before initTagView and getHotTags, because it inflates the header
        // holding editText, which the back handler reads.
        initData();
        initView();

        initTagView();
        initTimePickerView();
        initListener();
        getHotTags();

    }

    /**
     * Seeds uploads with the placeholder row, so uploads.get(0) never fails later.
     */
    private void initData(){
        QN_upload video = new QN_upload();
        video.setKey("#添加#");
        video.setPath("");
        video.setProgress(0);
        uploads.add(video);
    }

    /**
     * Positive closes the activity; negative only dismisses the dialog and keeps the form.
     */
    private void exitConfirm(){
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("确认取消发布？").setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                finish();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }


    private void initView() {
        cb_time.setChecked(true);
        pictureRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new UploadMediaAdapter(R.layout.media_item, uploads);
        // The header, which contains the content EditText, is inflated against pictureRecy and
        // added above the media rows.
        head_view = LayoutInflater.from(this).inflate(R.layout.upload_head, pictureRecy, false);
        adapter.addHeaderView(head_view);
        pictureRecy.setAdapter(adapter);

        adapter.addChildClickViewIds(R.id.chose_icon, R.id.chose_img);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.chose_img) {
               base_open_media();
            }

            // Removing the video resets all three lists, then restores the placeholder, so slot 0
            // exists again and the publish check reports that no video is chosen.
            if (view.getId() == R.id.chose_icon) {
                imagePathList.clear();
                imageUrls.clear();
                uploads.clear();
                QN_upload video = new QN_upload();
                video.setKey("#添加#");
                video.setPath("");
                video.setProgress(0);
                uploads.add(video);
                adapter.notifyDataSetChanged();
            }
        });

        editText = head_view.findViewById(R.id.picture_et);
        editText.clearFocus();

        is_select_time = true;
    }


    private void initTagView(){
        // Tags wrap onto rows. Vertical scrolling is turned off so the list grows inside the page
        // rather than scrolling on its own.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        tag_recy.setLayoutManager(layoutManager);
        tagAdapter = new BiaoqianMultiAdapter();
        tagAdapter.setNewInstance(tagList);
        tag_recy.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // The last position is the "添加标签" entry. Its confirmed text is wrapped as "#text#", so
            // "cat" is sent as "#cat#".
            if(position == this.tagList.size() - 1 && "添加标签".equals(this.tagList.get(position).tagname)){
                new BottomCustomAddSelectDialog.Builder(this).setOnConfirmClickListener(new BottomCustomAddSelectDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        String word = "#"+content+"#";
                        addSelfTag(word);
                    }
                }).build().show();
            }else{
                NewImageLable.DataBean.TagEntity tag = this.tagList.get(position);
                // A selected tag can always be turned off. A new selection is allowed only while
                // fewer than three are selected: with three on, a fourth tap shows the limit toast
                // and changes nothing.
                if(tag.isSelect){
                    ChoiceTextViewLayout biaoqian_btn = view.findViewById(R.id.biaoqian_btn);
                    tag.isSelect = !tag.isSelect;
                    biaoqian_btn.setChecked(tag.isSelect);
                    tagAdapter.notifyDataSetChanged();
                }else{
                    List<NewImageLable.DataBean.TagEntity> selectList = new ArrayList<>();
                    for(int i = 0; i < tagList.size(); i++){
                        NewImageLable.DataBean.TagEntity t = tagList.get(i);
                        if(t.isSelect){
                            selectList.add(t);
                        }
                    }
                    if(selectList.size() == 3){
                        ToastUtils.showToast(this, "标签最多选择3个");
                    }else{
                        ChoiceTextViewLayout biaoqian_btn = view.findViewById(R.id.biaoqian_btn);
                        tag.isSelect = !tag.isSelect;
                        biaoqian_btn.setChecked(tag.isSelect);
                        tagAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initTimePickerView(){
        initTimePicker();
        time_btn.setOnClickListener(v -> {
            //时间选择器
            pvTime.show();
        });
    }


    private void initListener(){
        fabu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notTwoClick filters repeated taps. The tag string is rebuilt here because the
                // selection can change after the last rebuild.
                if (ButtonClickUtils.notTwoClick()) {
                    StringBuffer tag_buffer = new StringBuffer();
                    for (int i = 0; i < tagList.size(); i++){
                        NewImageLable.DataBean.TagEntity tag = tagList.get(i);
                        if(tag.isSelect){
                            tag_buffer.append(tag.tagname);
                        }
                    }
                    tags = tag_buffer.toString();
                    // Checks run in this order: a video is present, then text or at least one tag,
                    // then a date when the checkbox is on. Only the first failing check is
                    // reported.
                    if(TextUtils.isEmpty(uploads.get(0).getPath())){
                        ToastUtils.showToast(UploadMediaActivity.this, "请选择视频！");
                    }else if ((editText.getText().toString().trim().length() == 0) && tags.length() == 0){
                        ToastUtils.showToast(UploadMediaActivity.this, "请输入内容或选择标签");
                    }else if(isCheckTime && TextUtils.isEmpty(time_btn.getText().toString().trim())){
                        ToastUtils.showToast(UploadMediaActivity.this, "请选择拍摄时间");
                    }else{
                        showOptionLoading("正在上传...", false);
                        // imagePathList[0] is set in the same step as uploads[0]'s path, so it is
                        // present once the first check passes.
                        uploadMedia(imagePathList.get(0));
                    }
                }
            }
        });

        cb_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckTime = isChecked;
            }
        });

    }


    /**
     * 获取热门标签
     */
    private void getHotTags(){
        // Success appends the hot tags and then chains getCustomTags, which adds the space tags
        // and the trailing add entry. A null data body stops the chain, and network errors are
        // ignored.
        newGsonRequest<NewImageLable> commonReq = new newGsonRequest<NewImageLable>(this, "/ljj/index/getCommonlibs", false, NewImageLable.class, null, response -> {
            if("1".equals(response.code)){
                if(response.data != null){
                    for (int i = 0; i < response.data.hots_lib.size(); i++){
                        NewImageLable.DataBean.TagEntity tag = response.data.hots_lib.get(i);
                        tagList.add(tag);
                    }
                    getCustomTags();
                }
            }else{
                ToastUtils.showToast(UploadMediaActivity.this, response.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(commonReq);
    }

    private void getCustomTags(){
        Map<String, String> param = new HashMap<>();
        param.put("space_id", GlobalConfig.getSpaceID());
        // The add entry is appended only after the space tags, keeping it last. setNewInstance is
        // given the same tagList object the adapter already holds.
        newGsonRequest<SpaceCustomTagEntity> commonReq = new newGsonRequest<SpaceCustomTagEntity>(this, "/ljj/space/gettags", false, SpaceCustomTagEntity.class, param, entity -> {
            if("1".equals(entity.code)){
                if(entity.data != null){
                    for (int i = 0; i < entity.data.size(); i++){
                        NewImageLable.DataBean.TagEntity tag = entity.data.get(i);
                        tagList.add(tag);
                    }
                    NewImageLable.DataBean.TagEntity addTag = new NewImageLable.DataBean.TagEntity();
                    addTag.tagname = "添加标签";
                    tagList.add(addTag);

                    tagAdapter.setNewInstance(tagList);
                    tagAdapter.notifyDataSetChanged();
                }
            }else{
                ToastUtils.showToast(UploadMediaActivity.this, entity.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(commonReq);
    }

    final void addSelfTag(String tag){
        Map<String, String> param = new HashMap<>();
        param.put("tagname", tag);
        param.put("space_id", GlobalConfig.getSpaceID());
        // On success the whole list is cleared and reloaded from getHotTags, so the new tag
        // appears in server order. Objects are recreated, so earlier selections are lost.
        newGsonRequest<BaseModel> commonReq = new newGsonRequest<BaseModel>(this, "/ljj/space/addtags", BaseModel.class, param, addTagEntity -> {
            if("1".equals(addTagEntity.code)){
                tagList.clear();
                getHotTags();
            }else{
                ToastUtils.showToast(this, addTagEntity.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(commonReq);
    }

    private TimePickerView pvTime;
    /**
     * Picker for year, month and day only. The range runs from the fixed startDate (month index 0
     * is January) up to the moment of creation, which is also the initial selection.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 23);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                // Only a confirmed selection writes the text, and that text is what the exit
                // check, validation and publish() read.
                is_select_time = true;
                String select_time = getTime(date);
                time_btn.setText(select_time);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                        // Cancel logs and then dismisses the picker without a selection.
                        pvTime.dismiss();
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))
                .setSubmitText("确定")
                .setDate(selectedDate)
                .setRangDate(startDate,selectedDate)
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择拍摄时间")
                .isAlphaGradient(true)
                .setCancelColor(getResources().getColor(R.color.base_bg_color))
                .build();

        // When the picker is built as a dialog, its container is stretched to full width and
        // pinned to the bottom. The window gets a slide animation and a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Fixed pattern with zero padding, so month 3 day 5 formats as "yyyy-03-05". Built per call,
     * using the default locale.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 返回视频缩略图
     * @param videoPath 视频的路径
     */
     public static Bitmap getVideoThumb(String videoPath) {
        // The retriever reads the file at videoPath. The no-argument getFrameAtTime returns a
        // frame the retriever chooses, which becomes the row thumbnail.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                Log.w("getVideoThumb", "release failed", e);
            }
        }
    }

    /**
     * Uses the first entry of getLocales() on API 24 and above, and the deprecated locale field
     * below that. videoCompress uses it for its timestamp format.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();

        Locale sysLocale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }

        return sysLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }

    private void uploadMedia(String imagePath) {
        File file = new File(imagePath);
        String url = Constant.getBaseRequestUrl() + "/ljj/fileupload/ossuploadfile";
        Map<String,String> parame = new HashMap<>();
        parame.put("filetype", "space-video");
        parame.put("file", imagePath);
        // Multipart post of the file under the "file" field, tagged with filetype "space-video". A
        // success adds the returned data string to imageUrls.
        NetworkRequester.post(BaseModel.class, url, parame, "file", file, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
            private boolean uploaded = false;

            @Override
            public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                String result = response.body().data;
                imageUrls.add(result);
                uploaded = true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (uploaded && !imagePath.equals(uploads.get(0).getPath())) {
                    file.delete();
                }
                publish();
            }
        });
    }

    private void publish(){
        // the upload failed, so there is no video url to publish
        if(imageUrls.isEmpty()){
            dismissOptionLoading();
            return;
        }
        // LinkedHashMap keeps the parameters in insertion order. photo_time is sent even when
        // empty (the date check was off), and tags only when one or more is selected.
        Map<String, String> param = new LinkedHashMap();
        param.put("space_id", GlobalConfig.getSpaceID());
        param.put("type", "1");
        param.put("photo_time", time_btn.getText().toString().trim());
        param.put("upcontent", editText.getText().toString().trim());
        if(tags.length() > 0){
            param.put("tags", tags);
        }
        param.put("vediolist", imageUrls.get(0));

        newGsonRequest<BaseModel> commonReq = new newGsonRequest<BaseModel>(this, "/ljj/space/addContent", false, BaseModel.class, param, logoutEntity -> {
            dismissOptionLoading();
            // On success a local broadcast announces the new content before the activity closes.
            // On a non-"1" code the server message is shown and the form is kept.
            if("1".equals(logoutEntity.code)){
                ToastUtils.showToast(this, logoutEntity.message);
                Intent broadcast = new Intent("com.tll.lujiujiu.action_upload_space_image_video_success");
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
                finish();
            }else{
                ToastUtils.showToast(this, logoutEntity.message);
            }
        }, error -> {
            dismissOptionLoading();
        });
        Application.volleyQueue.add(commonReq);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for PictureConfig.CHOOSE_REQUEST are read as picker media. Only the first item is
        // used, and an empty result leaves the current video unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images.size() > 0) {
                imagePathList.clear();
                QN_upload upload = new QN_upload();
                // On API 29 and above getAndroidQToPath is used; otherwise getPath. The chosen
                // path feeds the row, imagePathList and the thumbnail alike.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                    upload.setPath(images.get(0).getAndroidQToPath());
                    imagePathList.add(images.get(0).getAndroidQToPath());
                    upload.setThump(getVideoThumb(images.get(0).getAndroidQToPath()));
                }else{
                    imagePathList.add(images.get(0).getPath());
                    upload.setPath(images.get(0).getPath());
                    upload.setThump(getVideoThumb(images.get(0).getPath()));
                }
                upload.setKey(key + "_media.mp4");
                upload.setIs_up(false);
                upload.setProgress(0);
                // Replaces the placeholder in slot 0, so the list stays at one entry and the
                // publish check now passes.
                uploads.set(0, upload);
                adapter.notifyDataSetChanged();
                videoCompress();
            }
        }



    }

    /**
     * 视频压缩
     */
    private void videoCompress(){
        String srcPath = imagePathList.get(0);
        File file = new File(srcPath);
        // Output name: "VID_", then a yyyyMMdd_HHmmss stamp, then the source file name. Source
        // "a.mp4" becomes "VID_<stamp>a.mp4" in outputDir.
        String destPath = outputDir + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss",this.getLocale()).format(new Date()) + file.getName();
        VideoCompress.compressVideoMedium(imagePathList.get(0), destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                ToastUtils.showToast(UploadMediaActivity.this, "开始压索");
            }

            @Override
            public void onSuccess() {
                ToastUtils.showToast(UploadMediaActivity.this, "完成压索");
                // On success the compressed file replaces the picked path, so a later
                // uploadMedia(imagePathList.get(0)) sends the compressed copy. Failure and
                // progress change nothing, and so does a result for a video no longer picked.
                if (imagePathList.size() == 1 && srcPath.equals(imagePathList.get(0))) {
                    imagePathList.clear();
                    imagePathList.add(destPath);
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }



    @Override
    public void to_next() {
        super.to_next();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd reports that it handled the press, for example by leaving its player state,
        // the form is not touched.
        if(Jzvd.backPress()){
            return;
        }

        // Same dirty check as the toolbar back arrow: any unsaved input asks for confirmation
        // before closing.
        StringBuffer tag_buffer = new StringBuffer();
        for (int i = 0; i < tagList.size(); i++){
            NewImageLable.DataBean.TagEntity tag = tagList.get(i);
            if(tag.isSelect){
                tag_buffer.append(tag.tagname);
            }
        }
        tags = tag_buffer.toString();
        if(!TextUtils.isEmpty(tags) || !TextUtils.isEmpty(editText.getText().toString().trim()) || time_btn.getText().toString().trim().length() > 0 || imagePathList.size() > 0){
            exitConfirm();
        }else{
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every Jzvd player when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
