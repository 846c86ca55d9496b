/*
 * Lets the user create a space by picking a suggested name or typing one, then choosing a logo
 * picture and confirming. On start it loads suggested names from the server into a three-column
 * tag grid, and tapping a tag copies its text into the name field. A picked picture's local path
 * goes into imagePathList and is previewed. Confirm validates the name and picture, compresses and
 * uploads the image, stores the returned URL in imageUrls and only then posts the create request.
 * On success it broadcasts a space-list change, closes any open SpaceAddClassActivity through its
 * static instance, and finishes with RESULT_OK.
 */
package com.lu99.lailu.view.guanli;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.GridSpacingItemDecoration;
import com.lu99.lailu.adapter.TagListAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceTagEntity;
import com.lu99.lailu.net.LujiujiuBaseEntity;
import com.lu99.lailu.net.LujiujiuJsonCallback;
import com.lu99.lailu.net.NetworkRequester;
import com.lu99.lailu.tools.CommonUtils;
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
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceAddSelfActivity extends BaseActivity {

    /**
     * Set to the running activity in onCreate so other screens can reach or finish it.
     */
    public static SpaceAddSelfActivity instance=null;

    @BindView(R.id.et_space_name)
    EditText et_space_name;
    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;
    @BindView(R.id.ll_film_view)
    FrameLayout ll_film_view;
    @BindView(R.id.ll_reset)
    LinearLayout ll_reset;
    @BindView(R.id.rv_tag_list)
    RecyclerView rv_tag_list;
    @BindView(R.id.iv_space_logo)
    QMUIRadiusImageView iv_space_logo;
    @BindView(R.id.iv_add_pic)
    ImageView iv_add_pic;

    TagListAdapter tagListAdapter;

    /**
     * The tag adapter uses this list directly: items are appended in place and the adapter is
     * notified, so the list object must not be replaced.
     */
    List<String> tagList = new ArrayList<>();

    /**
     * Holds the uploaded logo URL. addSpace reads element 0, so the upload callback must fill it
     * before addSpace runs.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Local path of the picked logo. Each pick clears it first, so it holds at most one entry;
     * empty means no picture has been chosen.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance=this;

        setContentView(R.layout.activity_create_self);

        // Binding must follow setContentView because the binder looks views up in the decor view;
        // this call also attaches the @OnClick handler for ll_confirm.
        ButterKnife.bind(this);
        //全面屏隐藏状态栏
        StatusBarUtil.fullScreen(this);
        //更改状态栏
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.toolbar_arrow);  //返回键
        TextView toobar_title = (TextView) findViewById(R.id.toolbar_title);
        // Bounds must be set before setCompoundDrawables, which does not size the drawable itself;
        // here it uses the icon's minimum width and height.
        Drawable icon = getDrawable(R.drawable.space_crate_top_icon);
        icon.setBounds(0,0,icon.getMinimumWidth(),icon.getMinimumHeight());
        toobar_title.setCompoundDrawables(null,null,icon,null);
        toobar_title.setText("创建空间");

        // The back arrow closes this screen and also any SpaceAddClassActivity still open, the
        // same as onBackPressed.
        backLayout.setOnClickListener(v -> {
            if(SpaceAddClassActivity.instance!=null){
                SpaceAddClassActivity.instance.finish();
            }
            finish();
        });

        // Tapping the title opens SpaceAddClassActivity on top of this screen; that screen is
        // later closed through its static instance.
        toobar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpaceAddSelfActivity.this,SpaceAddClassActivity.class);
                SpaceAddSelfActivity.this.startActivity(intent);
            }
        });

        // Order matters: initListener uses tagListAdapter, so the adapter must exist first, and
        // getTagList fills tagList asynchronously once both are ready.
        initTagAdapter();
        initListener();
        getTagList();
    }

    /**
     * 初始化标签adapter
     */
    private void initTagAdapter() {
        tagListAdapter = new TagListAdapter(R.layout.item_tag_view,tagList);
        int space = CommonUtils.dp2px(this,10);
        // Three columns, with a 10dp gap passed to the spacing decoration that matches the grid's
        // column count.
        rv_tag_list.setLayoutManager(new GridLayoutManager(this,3));
        rv_tag_list.addItemDecoration(new GridSpacingItemDecoration(3,space,false));
        rv_tag_list.setAdapter(tagListAdapter);
    }

    private void initListener() {
        // The adapter only delivers child clicks for registered ids, so tag_view must be
        // registered for the listener below to fire.
        tagListAdapter.addChildClickViewIds(R.id.tag_view);
        tagListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tag_view:
                        // position indexes tagList, which is the adapter's data, so the tapped
                        // tag's text replaces whatever is in the name field.
                        et_space_name.setText(tagList.get(position));
                        break;
                }
            }
        });

        //重置按钮
        ll_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset returns the form to its empty state. The name is blanked, the add-picture
                // icon replaces the preview, and both path lists are emptied, so confirm will ask
                // for a new picture.
                et_space_name.setText("");
                iv_space_logo.setVisibility(View.GONE);
                iv_add_pic.setVisibility(View.VISIBLE);
                imageUrls.clear();
                imagePathList.clear();
            }
        });

        ll_film_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                base_open_picture();
            }
        });

    }

    /**
     * 获取推荐空间名列表
     */
    private void getTagList(){

        // The request sends an empty parameter map.
        Map<String,String> params = new HashMap<>();

        newGsonRequest<SpaceTagEntity> request = new newGsonRequest<SpaceTagEntity>(this, "/ljj/space/spacetag",SpaceTagEntity.class, params, response -> {
            // This endpoint signals success with code "200". New names are appended and the grid
            // is refreshed, an empty list leaves the grid unchanged, and any other code shows the
            // server message.
            if("200".equals(response.code)){
                if(response.data.size()>0){
                    tagList.addAll(response.data);
                    tagListAdapter.notifyDataSetChanged();
                }
            }else{
                ToastUtils.showToast(SpaceAddSelfActivity.this,response.message);
            }
        }, error -> {

        });
        // The request is added to the shared Volley queue, which delivers its callbacks later on
        // the main thread.
        Application.volleyQueue.add(request);

    }

    /**
     * 创建空间
     */
    private void addSpace(){

        // onViewClicked has already checked that the trimmed name is non-empty and passes isAlias.
        String spacename = et_space_name.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("spacename",spacename);
        // is_default is always "1", and space_logo takes the first URL, which uploadImage stored
        // just before calling this method.
        params.put("is_default","1");
        params.put("space_logo", imageUrls.get(0));

        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(SpaceAddSelfActivity.this, "/ljj/space/createUserspace",false, BaseModel.class, params,
                response -> {
                    dismissOptionLoading();
                    // Success here is code "1", unlike the tag request's "200"; any other code
                    // only shows the server message and leaves the form open.
                    if ("1".equals(response.code)) {
                        dismissOptionLoading();
                        // A local broadcast with this action lets screens registered for it
                        // refresh their space list.
                        Intent intent = new Intent("com.tll.lujiujiu.action_space_list_change");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        ToastUtils.showToast(SpaceAddSelfActivity.this, response.message);

                        if(SpaceAddClassActivity.instance!=null){
                            SpaceAddClassActivity.instance.finish();
                        }

                        // RESULT_OK tells the calling screen that a space was created.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showToast(SpaceAddSelfActivity.this, response.message);
                    }
                },
                error -> {
                    // On a network error only the loading dialog is closed, and the user stays on
                    // the form.
                    dismissOptionLoading();
                });
        Application.volleyQueue.add(request);

    }

    /**
     * 上传图片
     */
    private void uploadImage() {

        // Compresses every path in imagePathList and receives the resulting paths; each one is
        // uploaded as a multipart "file" part with filetype space-logo.
        ImageCompresser.compress(this, imagePathList, new ImageCompresser.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<String> images) {
                for (String image : images) {
                    String url = Constant.getBaseRequestUrl() + "/ljj/fileupload/ossuploadfile";
                    File file = new File(image);
                    Map<String, String> params = new HashMap<>();
                    params.put("filetype", "space-logo");
                    params.put("file",image);
                    NetworkRequester.post(BaseModel.class, url, params, "file", file, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                        @Override
                        public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                            // Clearing before adding keeps only the latest returned URL at index 0
                            // for addSpace. Because imagePathList holds one path, this runs once
                            // and creates the space once.
                            SpaceAddSelfActivity.this.imageUrls.clear();
                            String data = response.body().data;

                            SpaceAddSelfActivity.this.imageUrls.add(data);

                            addSpace();
                        }

                        @Override
                        public void onError(Response<LujiujiuBaseEntity<String>> response) {
                            super.onError(response);
                            dismissOptionLoading();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void to_next() {
        super.to_next();
        // Finishes this screen after the base behaviour runs.
        finish();
    }

    @OnClick(R.id.ll_confirm)
    public void onViewClicked() {

        String spacename = et_space_name.getText().toString().trim();

        // Checks run in order: a non-empty name, then isAlias on that name, then a chosen picture.
        // Each failure shows a toast and stops.
        if(!TextUtils.isEmpty(spacename)){

            boolean alias = isAlias(spacename);
            if(alias){

                if(imagePathList.size()==0){
                    ToastUtils.showToast(this,"请上传空间图片！");
                }else {
                    // The loading dialog shown here is closed in addSpace's response and error
                    // callbacks.
                    showOptionLoading("正在加载", false);
                    uploadImage();
                }
            }else{
                ToastUtils.showToast(SpaceAddSelfActivity.this,"空间名只能是数字,英文字母和中文！");
            }
        }else{
            ToastUtils.showToast(this,"请输入空间名！");
        }

    }

    //*****************************图像选择结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and only the picture chooser's request code is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // An empty selection returns without changing the current picture.
                    if (selectList.size() < 1)
                        return;


                    LocalMedia localMedia = selectList.get(0);

                    String absolutePath;

                    // On API 29 and above the picker's Android Q path is used; otherwise the plain
                    // path is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        absolutePath = localMedia.getAndroidQToPath();
                    } else {
                        absolutePath = localMedia.getPath();
                    }

                    // Only the first selected item is kept and replaces any earlier choice, so
                    // imagePathList never holds more than one entry.
                    imagePathList.clear();
                    imagePathList.add(absolutePath);

                    // Shows the preview in place of the add-picture icon, as reset does in
                    // reverse.
                    iv_space_logo.setVisibility(View.VISIBLE);
                    iv_add_pic.setVisibility(View.GONE);
                    GlideApp.with(this)
                            .load(absolutePath)
                            .into(iv_space_logo);

                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, also closes SpaceAddClassActivity if it is open.
        super.onBackPressed();
        if(SpaceAddClassActivity.instance!=null){
            SpaceAddClassActivity.instance.finish();
        }
        finish();
    }
}
