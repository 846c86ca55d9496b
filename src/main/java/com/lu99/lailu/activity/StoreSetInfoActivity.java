/*
 * Lets the user fill in or edit a store's profile and submit it. On creation it fetches the
 * current store record and category list from "/store/shop/getstore" and fills the form. Picking a
 * single image (head, logo, licence, either ID card side), a video or grid photos sets photoType,
 * opens the picker, and uploads the chosen files at once from onActivityResult. Each uploaded
 * object key is written onto shopInfoEntity. The confirm button checks the required fields in a
 * fixed order and posts them to "/store/shop/editstoreinfo". Every click handler does nothing
 * until shopInfoEntity has been loaded, so the fetch must succeed before any editing works.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.StoreCategoryItemAdapter;
import com.lu99.lailu.adapter.StorePictureMultiAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.ShopBaseInfoEntity;
import com.lu99.lailu.entity.ShopInfoEntity;
import com.lu99.lailu.entity.ShopShowTypeEntity;
import com.lu99.lailu.modle.QN_upload;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.MyJzvdStd;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.PopupWindowHelper;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.utils.UploadUtils;
import com.lu99.lailu.view.dialogs.TimeSelectPopupWindow;
import com.lu99.lailu.view.image_view.DefaultImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StoreSetInfoActivity extends BaseActivity {
    private StorePictureMultiAdapter imageAdapter;
    private StoreCategoryItemAdapter storeCategoryItemAdapter;
    /**
     * Object keys returned by the uploads in the current batch; for loaded grid photos it is
     * seeded with the server paths. A batch is finished when its size equals imagePathList's size.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Local file paths of the current selection, or server paths for loaded grid photos.
     * Single-image and video uploads read index 0.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Backing list for the photo grid, handed by reference to imageAdapter, so changing it and
     * calling notifyDataSetChanged redraws the grid. While there are fewer than 12 entries, the
     * last element is a placeholder whose key is "#添加#".
     */
    private List<QN_upload> uploads = new ArrayList<>();
    /**
     * Media chosen for the grid and passed to base_open_picture. Its size drives the "n/12"
     * counter, and only grid photos are added to it.
     */
    private List<LocalMedia> selectList = new LinkedList<>();
    /**
     * Read from the TYPE extra: 0 (also the default) selects the first toolbar title, and any
     * other value selects the edit title.
     */
    private int type;
    /**
     * Request code that routes the map screen's result to the address branch of onActivityResult.
     */
    public static final int MAP_ADDRESS_REQUEST_CODE = 1000;
    public static final String TYPE = "type";
    private PopupWindowHelper popupWindowHelper;
    private List<String> shopPhotoUrls = new ArrayList<>();
    private RecyclerView categoty_recy;
    private View store_category_view;
    PopupWindow popupWindow;
    TextView toolbar_title;
    /**
     * Categories from the server. The list is shared by reference with storeCategoryItemAdapter,
     * so addAll followed by notifyDataSetChanged refreshes the popup list.
     */
    public List<ShopShowTypeEntity> showtype = new ArrayList<>();
    TimeSelectPopupWindow timeSelectPopupWindow;


    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    @BindView(R.id.shop_head_view)
    LinearLayout shop_head_view;

    @BindView(R.id.shop_head_pic)
    DefaultImageView shop_head_pic;
    @BindView(R.id.iv_delete_shop_head)
    ImageView iv_delete_shop_head;

    @BindView(R.id.shop_logo_view)
    LinearLayout shop_logo_view;
    @BindView(R.id.shop_logo_pic)
    DefaultImageView shop_logo_pic;
    @BindView(R.id.iv_delete_shop_logo)
    ImageView iv_delete_shop_logo;

    @BindView(R.id.edit_shop_name)
    EditText edit_shop_name;

    @BindView(R.id.shop_category_view)
    LinearLayout shop_category_view;

    @BindView(R.id.tv_shop_category)
    TextView tv_shop_category;

    @BindView(R.id.edit_shop_uname)
    EditText edit_shop_uname;

    @BindView(R.id.edit_telphone)
    EditText edit_telphone;

    @BindView(R.id.location_address_view)
    RelativeLayout location_address_view;

    @BindView(R.id.edit_shop_address)
    TextView edit_shop_address;

    @BindView(R.id.iv_location_address)
    ImageView iv_location_address;

    @BindView(R.id.tv_shop_open_time)
    TextView tv_shop_open_time;

    @BindView(R.id.shop_licence_view)
    LinearLayout shop_licence_view;

    @BindView(R.id.shop_licence_pic)
    DefaultImageView shop_licence_pic;

    @BindView(R.id.iv_delete_shop_licence)
    ImageView iv_delete_shop_licence;


    @BindView(R.id.shop_icard_up_view)
    LinearLayout shop_icard_up_view;

    @BindView(R.id.shop_icard_up_pic)
    DefaultImageView shop_icard_up_pic;

    @BindView(R.id.iv_delete_shop_icard_up)
    ImageView iv_delete_shop_icard_up;

    @BindView(R.id.shop_icard_down_view)
    LinearLayout shop_icard_down_view;

    @BindView(R.id.shop_icard_down_pic)
    DefaultImageView shop_icard_down_pic;


    @BindView(R.id.iv_delete_shop_icard_down)
    ImageView iv_delete_shop_icard_down;


    @BindView(R.id.shop_video_view)
    FrameLayout shop_video_view;
    @BindView(R.id.shop_video)
    MyJzvdStd shop_video;
    @BindView(R.id.iv_delete_shop_video)
    ImageView iv_delete_shop_video;

    @BindView(R.id.shop_photo_recy)
    RecyclerView shop_photo_recy;

    @BindView(R.id.tv_shop_photo_num)
    TextView tv_shop_photo_num;


    /**
     * Store record that is edited in place and later sent by setStoreInfo. It stays null until
     * getStoreDetailInfo succeeds with a store, and until then both click handlers return early.
     */
    private ShopInfoEntity shopInfoEntity;
    /**
     * Which slot opened the picker: 1 head, 2 logo, 3 licence, 4 ID card front, 5 ID card back, 6
     * video, 7 grid photos. It is set just before the picker opens and read in onActivityResult
     * and uploadImage, so a logo pick (2) both previews into shop_logo_pic and sets shop_logo.
     */
    private int photoType;




    /**
     * Binds the views, then runs setup in a required order. initData needs toolbar_title, which is
     * looked up first. initStoreCategoryView must create storeCategoryItemAdapter before
     * getStoreDetailInfo, because the fetch's response calls notifyDataSetChanged on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_set_info);

        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        // The toolbar views are looked up by hand rather than bound; the back arrow simply
        // finishes the activity.
        LinearLayout toolbar_arrow=this.findViewById(R.id.toolbar_arrow);
        toolbar_title=this.findViewById(R.id.toolbar_title);
        toolbar_arrow.setOnClickListener(view->finish());
        initData();
        initView();
        initStoreCategoryView();
        getStoreDetailInfo();

    }

    /**
     * Sets the title from the TYPE extra and seeds uploads with a single placeholder, so the grid
     * first shows only the add cell. bingViewData later removes index 0, expecting it to be this
     * placeholder.
     */
    private void initData() {
        type=getIntent().getIntExtra(TYPE,0);
        if(type==0){
            toolbar_title.setText("完善信息");
        }else{
            toolbar_title.setText("修改店铺信息");
        }
        QN_upload qn_upload = new QN_upload();
        qn_upload.setKey("#添加#");
        qn_upload.setProgress(0);
        uploads.add(qn_upload);
    }

    /**
     * Builds the category popup once and reuses it; its list adapter reads showtype directly.
     */
    private void initStoreCategoryView() {
        store_category_view = LayoutInflater.from(this).inflate(R.layout.store_category_popview, null);

        categoty_recy=store_category_view.findViewById(R.id.categoty_recy);
        categoty_recy.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        storeCategoryItemAdapter=new StoreCategoryItemAdapter(R.layout.item_store_category_view,showtype);
        categoty_recy.setAdapter(storeCategoryItemAdapter);

        LinearLayout root_view=store_category_view.findViewById(R.id.root_view);


        // The popup is full width and wraps its content. Being focusable and outside-touchable, a
        // tap outside or the back key dismisses it.
        popupWindow = new PopupWindow(store_category_view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Every dismissal, however it happens, resets the window to full opacity through
        // changeWindowAlfa(1f).
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                changeWindowAlfa(1f);
            }
        });
        // A pick stores the category id on the entity and shows its name. Clearing the hint
        // matters because confirm checks the label's text, not the id.
        storeCategoryItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Before the store record has loaded there is nothing to write the category into,
                // so the popup just closes.
                if(shopInfoEntity==null){
                    popupWindow.dismiss();
                    return;
                }
                shopInfoEntity.shop_category_id=showtype.get(position).id;
                tv_shop_category.setHint("");
                tv_shop_category.setText(showtype.get(position).uname);
                popupWindow.dismiss();
            }
        });


        // A tap on the popup's root area, outside the list rows, closes it as well.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Changes the alpha of the whole activity window: 1f is fully opaque, and lower values fade
     * the entire screen.
     */
    public void changeWindowAlfa(float alfa) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alfa;
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化视图
     */
    private void initView() {

        // Photos are shown three per row in a grid backed by uploads, which includes the trailing
        // placeholder cell.
        shop_photo_recy.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new StorePictureMultiAdapter();
        imageAdapter.setNewInstance(uploads);
        shop_photo_recy.setAdapter(imageAdapter);

        // chose_img opens the picker and chose_icon removes a photo; add_photo is registered but
        // has no branch in this listener.
        imageAdapter.addChildClickViewIds(R.id.chose_icon, R.id.chose_img,R.id.add_photo);
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(shopInfoEntity==null){
                return;
            }

            if(view.getId()==R.id.chose_img){
                // Only the last cell opens the picker, and only while fewer than 12 photos are
                // selected. For example, with 3 photos uploads has 4 items, so tapping position 3
                // opens the picker with a limit of 12.
                if (position == uploads.size() - 1&&selectList.size()<12) {
                    photoType=7;
                    base_open_picture(12,selectList);
                }
            }
            if(view.getId()==R.id.chose_icon){
                // After a removal the placeholder is restored if the grid had been full. For
                // example, 12 photos with no placeholder drop to 11, the last item is a photo, and
                // a placeholder is appended, giving 12 items again.
                uploads.remove(position);
                if (uploads.size() < 12) {
                    if (!uploads.get(uploads.size() - 1).getKey().equals("#添加#")) {
                        QN_upload qn_upload = new QN_upload();
                        qn_upload.setKey("#添加#");
                        qn_upload.setProgress(0);
                        uploads.add(qn_upload);
                    }
                }
                // The same position is removed from every parallel list that still holds it, so
                // the remaining indices stay aligned with the grid.
                selectList.remove(position);
                if(position<imageUrls.size()){
                    imageUrls.remove(position);
                }
                if(position<imagePathList.size()){
                    imagePathList.remove(position);
                }
                if(position<shopInfoEntity.show_photo.size()){
                    shopInfoEntity.show_photo.remove(position);
                }
                imageAdapter.notifyDataSetChanged();
                // The counter follows selectList, which at this point has lost the removed entry.
                tv_shop_photo_num.setText(selectList.size()+"/12");

            }
        });




        // The week-time popup writes its result into the open-time label; an empty result keeps
        // the current text.
        timeSelectPopupWindow=new TimeSelectPopupWindow(this);
        timeSelectPopupWindow.setOnWeekTimeSelectedListener(new TimeSelectPopupWindow.OnWeekTimeSelectedListener() {
            @Override
            public void onSelected(String time) {
                // An empty string leaves the existing open time unchanged.
                if(!TextUtils.isEmpty(time)){
                    tv_shop_open_time.setText(time);
                }
            }
        });



    }


    /**
     * Sends the request without a parameter map and shows a loading dialog. The dialog is
     * dismissed on success and on error alike. Any code other than "1", or a missing store, leaves
     * shopInfoEntity null, so the rest of the screen ignores taps.
     */
    public void getStoreDetailInfo(){
        showOptionLoading("正在加载...");
        newGsonRequest<ShopBaseInfoEntity> getMoneyInfoReq=new newGsonRequest<ShopBaseInfoEntity>(this,
                "/store/shop/getstore",
                false,
                ShopBaseInfoEntity.class,
                null,
                new Response.Listener<ShopBaseInfoEntity>() {
                    @Override
                    public void onResponse(ShopBaseInfoEntity response) {
                        if("1".equals(response.code)){
                            // Binding happens only when a store object came back; the categories
                            // are handled separately, so they can load even when the store is
                            // absent.
                            if(response.data.store!=null){
                                shopInfoEntity=response.data.store;
                                bingViewData(shopInfoEntity);
                            }
                            if(response.data.showtype!=null&&response.data.showtype.size()>0){
                                // Categories are appended rather than replaced; this request runs
                                // once, from onCreate.
                                showtype.addAll(response.data.showtype);
                                storeCategoryItemAdapter.notifyDataSetChanged();
                            }

                        }
                        dismissOptionLoading();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissOptionLoading();
                    }
                });
        Application.volleyQueue.add(getMoneyInfoReq);
    }


    /**
     * Copies each non-empty field of the record into its view, leaving the layout's defaults for
     * empty fields. Stored images are relative keys, so each one is loaded from
     * Constant.BASE_IMAGE_URL() plus the key, with 5dp rounded corners.
     */
    private void bingViewData(ShopInfoEntity shopInfoEntity){
        if(!TextUtils.isEmpty(shopInfoEntity.shop_head)){
            shop_head_pic.setVisibility(View.VISIBLE);
            iv_delete_shop_head.setVisibility(View.VISIBLE);
            shop_head_pic.loadRoundImageView(Constant.BASE_IMAGE_URL()+shopInfoEntity.shop_head, CommonUtils.dp2px(this,5));
        }

        if(!TextUtils.isEmpty(shopInfoEntity.shop_logo)){
            shop_logo_pic.setVisibility(View.VISIBLE);
            iv_delete_shop_logo.setVisibility(View.VISIBLE);
            shop_logo_pic.loadRoundImageView(Constant.BASE_IMAGE_URL()+shopInfoEntity.shop_logo, CommonUtils.dp2px(this,5));
        }

        if(!TextUtils.isEmpty(shopInfoEntity.shop_name)){
            edit_shop_name.setText(shopInfoEntity.shop_name);
        }

        // An empty category name resets the hint and clears the text, so confirm's check on the
        // label fails until a category is picked.
        if(!TextUtils.isEmpty(shopInfoEntity.shop_category_name)){
            tv_shop_category.setHint("");
            tv_shop_category.setText(shopInfoEntity.shop_category_name);
        }else{
            tv_shop_category.setHint("选择您的行业分类");
            tv_shop_category.setText("");
        }

        if(!TextUtils.isEmpty(shopInfoEntity.shop_uname)){
            edit_shop_uname.setText(shopInfoEntity.shop_uname);
        }


        if(!TextUtils.isEmpty(shopInfoEntity.telphone)){
            edit_telphone.setText(shopInfoEntity.telphone);
        }

        if(!TextUtils.isEmpty(shopInfoEntity.shop_addr)){
            edit_shop_address.setText(shopInfoEntity.shop_addr);
        }

        if(!TextUtils.isEmpty(shopInfoEntity.open_time)){
            tv_shop_open_time.setText(shopInfoEntity.open_time);
        }

        if(!TextUtils.isEmpty(shopInfoEntity.licence)){
            shop_licence_pic.setVisibility(View.VISIBLE);
            iv_delete_shop_licence.setVisibility(View.VISIBLE);
            shop_licence_pic.loadRoundImageView(Constant.BASE_IMAGE_URL()+shopInfoEntity.licence, CommonUtils.dp2px(this,5));
        }

        if(!TextUtils.isEmpty(shopInfoEntity.shop_icard_up)){
            shop_icard_up_pic.setVisibility(View.VISIBLE);
            iv_delete_shop_icard_up.setVisibility(View.VISIBLE);
            shop_icard_up_pic.loadRoundImageView(Constant.BASE_IMAGE_URL()+shopInfoEntity.shop_icard_up, CommonUtils.dp2px(this,5));
        }

        if(!TextUtils.isEmpty(shopInfoEntity.shop_icard_down)){
            shop_icard_down_pic.setVisibility(View.VISIBLE);
            iv_delete_shop_icard_down.setVisibility(View.VISIBLE);
            shop_icard_down_pic.loadRoundImageView(Constant.BASE_IMAGE_URL()+shopInfoEntity.shop_icard_down, CommonUtils.dp2px(this,5));
        }

        // The player is given the remote video URL. Glide's frame() takes microseconds, so 1000000
        // draws the poster from the frame at one second.
        if(!TextUtils.isEmpty(shopInfoEntity.show_vedio)){
            shop_video.setVisibility(View.VISIBLE);
            shop_video.setUp(Constant.BASE_IMAGE_URL()+shopInfoEntity.show_vedio, "");
            ImageView imageView = shop_video.posterImageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            GlideApp.with(this)
                    .load(Constant.BASE_IMAGE_URL()+shopInfoEntity.show_vedio)
                    .apply(new RequestOptions().frame(1000000).centerCrop())
                    .into(imageView);
            iv_delete_shop_video.setVisibility(View.VISIBLE);
            shop_icard_down_pic.loadRoundImageView(Constant.BASE_IMAGE_URL()+shopInfoEntity.shop_icard_down, CommonUtils.dp2px(this,5));
        }

        // Loaded photos go into uploads, selectList, imagePathList and imageUrls at the same
        // indices, so removing a grid cell can take the same position from each list.
        if(shopInfoEntity.show_photo!=null&&shopInfoEntity.show_photo.size()>0){
            // Drops the seed placeholder added in initData; a new one is appended after the loop.
            uploads.remove(0);
            for(int i=0;i<shopInfoEntity.show_photo.size();i++){
                LocalMedia media=new LocalMedia();
                String photourl=shopInfoEntity.show_photo.get(i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    media.setAndroidQToPath(photourl);
                }else{
                    media.setPath(photourl);
                }

                selectList.add(media);
                QN_upload qn_upload = new QN_upload();
                imagePathList.add(photourl);
                imageUrls.add(photourl);

                qn_upload.setPath(photourl);
                qn_upload.setNewPic(true);
                // The key joins the current milliseconds with the loop index, so entries made in
                // the same millisecond still differ, as in "andoroid_<millis>_0_pic.png" and
                // "..._1_pic.png".
                String key = "andoroid_" + new Date().getTime();
                qn_upload.setKey(key + "_" + i + "_pic.png");
                qn_upload.setIs_up(false);
                uploads.add(qn_upload);
            }

            QN_upload qn_upload = new QN_upload();
            qn_upload.setKey("#添加#");
            qn_upload.setProgress(0);
            uploads.add(qn_upload);
            // For example, 2 server photos give uploads [p0, p1, placeholder] and the label
            // "2/12".
            tv_shop_photo_num.setText(imagePathList.size()+"/12");
            imageAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Dispatches every bound tap. A slot tap records photoType and opens the picker. A delete tap
     * hides the preview and its delete icon and nulls the matching field, so confirm stops until a
     * new file is uploaded.
     */
    @OnClick({R.id.shop_head_view,
            R.id.iv_delete_shop_head,
            R.id.shop_logo_view,
            R.id.iv_delete_shop_logo,
            R.id.shop_category_view,
            R.id.location_address_view,
            R.id.service_time_view,
            R.id.shop_licence_view,
            R.id.iv_delete_shop_licence,
            R.id.shop_icard_up_view,
            R.id.iv_delete_shop_icard_up,
            R.id.shop_icard_down_view,
            R.id.iv_delete_shop_icard_down,
            R.id.shop_video_view,
            R.id.iv_delete_shop_video,
            R.id.confirm_btn})
    public void onClick(View view) {
        if(shopInfoEntity==null){
            return;
        }
        switch (view.getId()) {
            case R.id.shop_head_view:
                photoType=1;
                base_open_picture();

                break;
            case R.id.iv_delete_shop_head:
                shop_head_pic.setVisibility(View.GONE);
                iv_delete_shop_head.setVisibility(View.GONE);
                shopInfoEntity.shop_head=null;
                break;
            case R.id.shop_logo_view:
                photoType=2;
                base_open_picture();
                break;
            case R.id.iv_delete_shop_logo:
                shop_logo_pic.setVisibility(View.GONE);
                iv_delete_shop_logo.setVisibility(View.GONE);
                shopInfoEntity.shop_logo=null;
                break;
            case R.id.shop_category_view:
                // The category list drops down directly below the category row.
                popupWindow.showAsDropDown(shop_category_view, 0, 0);
                break;
            case R.id.location_address_view:

                // When notTwoClick returns false the tap is treated as a repeat and ignored, so
                // only one map screen is started.
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }

                Intent intent=new Intent(this,MapViewActivity.class);
                // Current coordinates are passed as extras only when both longitude and latitude
                // are non-empty.
                if(shopInfoEntity!=null){
                    if(!TextUtils.isEmpty(shopInfoEntity.lon)&&!TextUtils.isEmpty(shopInfoEntity.lat)){
                        intent.putExtra("longitude",shopInfoEntity.lon);
                        intent.putExtra("latitude",shopInfoEntity.lat);
                    }
                }
                // The picked address and coordinates come back through MAP_ADDRESS_REQUEST_CODE in
                // onActivityResult.
                startActivityForResult(intent,MAP_ADDRESS_REQUEST_CODE);


                break;
            case R.id.service_time_view:
                // The open-time selector drops down below the tapped row.
                timeSelectPopupWindow.showAsDropDown(view);
                break;

            case R.id.shop_licence_view:
                photoType=3;
                base_open_picture();
                break;
            case R.id.iv_delete_shop_licence:
                shop_licence_pic.setVisibility(View.GONE);
                iv_delete_shop_licence.setVisibility(View.GONE);
                shopInfoEntity.licence=null;
                break;
            case R.id.shop_icard_up_view:
                photoType=4;
                base_open_picture();
                break;
            case R.id.iv_delete_shop_icard_up:
                shop_icard_up_pic.setVisibility(View.GONE);
                iv_delete_shop_icard_up.setVisibility(View.GONE);
                shopInfoEntity.shop_icard_up=null;
                break;
            case R.id.shop_icard_down_view:
                photoType=5;
                base_open_picture();
                break;
            case R.id.iv_delete_shop_icard_down:
                shop_icard_down_pic.setVisibility(View.GONE);
                iv_delete_shop_icard_down.setVisibility(View.GONE);
                shopInfoEntity.shop_icard_down=null;
                break;
            case R.id.shop_video_view:
                photoType=6;
                // The video slot opens the media picker through base_open_media instead of the
                // image picker.
                base_open_media();
                break;
            case R.id.iv_delete_shop_video:
                shop_video.setVisibility(View.GONE);
                iv_delete_shop_video.setVisibility(View.GONE);
                shopInfoEntity.show_vedio=null;
                break;
            case R.id.confirm_btn:
                // Checks run in a fixed order, and the first missing item shows its message and
                // stops. Text fields are trimmed and copied into the entity before each check, so
                // whatever passes is what setStoreInfo sends.
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                if(TextUtils.isEmpty(shopInfoEntity.shop_head)){
                    ToastUtils.showToast(this,"请上传店铺门头照");
                    return;
                }
                if(TextUtils.isEmpty(shopInfoEntity.shop_logo)){
                    ToastUtils.showToast(this,"请上传店铺LOGO");
                    return;
                }
                shopInfoEntity.shop_name=edit_shop_name.getText().toString().trim();
                if(TextUtils.isEmpty(shopInfoEntity.shop_name)){
                    ToastUtils.showToast(this,"请输入您的店铺名称");
                    return;
                }

                // The category is validated through its label text, which the popup fills and
                // bingViewData clears when no category is set.
                if(TextUtils.isEmpty(tv_shop_category.getText().toString().trim())){
                    ToastUtils.showToast(this,"请选择您的行业分类");
                    return;
                }

                shopInfoEntity.shop_uname=edit_shop_uname.getText().toString().trim();
                if(TextUtils.isEmpty(shopInfoEntity.shop_uname)){
                    ToastUtils.showToast(this,"请输入您的姓名");
                    return;
                }

                shopInfoEntity.telphone=edit_telphone.getText().toString().trim();
                if(TextUtils.isEmpty(shopInfoEntity.telphone)){
                    ToastUtils.showToast(this,"请输入您的联系方式");
                    return;
                }
                shopInfoEntity.shop_addr=edit_shop_address.getText().toString().trim();
                if(TextUtils.isEmpty(shopInfoEntity.shop_addr)){
                    ToastUtils.showToast(this,"请填写您的店铺详细地址");
                    return;
                }

                shopInfoEntity.open_time=tv_shop_open_time.getText().toString().trim();
                if(TextUtils.isEmpty(shopInfoEntity.open_time)){
                    ToastUtils.showToast(this,"请输入店铺的营业时间");
                    return;
                }

                if(TextUtils.isEmpty(shopInfoEntity.licence)){
                    ToastUtils.showToast(this,"请上传营业许可证");
                    return;
                }


                if(TextUtils.isEmpty(shopInfoEntity.shop_icard_up)||TextUtils.isEmpty(shopInfoEntity.shop_icard_down)){
                    ToastUtils.showToast(this,"请店家上传身份证");
                    return;
                }

                // Grid photos count only once their keys are in show_photo, after loading or after
                // at least one successful upload.
                if(shopInfoEntity.show_photo==null||shopInfoEntity.show_photo.size()==0){
                    ToastUtils.showToast(this,"请上传商家照片");
                    return;
                }
                setStoreInfo();
                break;
        }
    }




    /**
     * Routes a finished selection to its upload. Slots 1 to 5 share singleImageUpload, the video
     * is uploaded on its own, and grid photos rebuild show_photo.
     */
    private void uploadImage(int photoType){

        switch (photoType){
            case 1:/*shop_head*/
            case 2:/*shop_logo*/
            case 3:/*licence*/
            case 4:/*shop_icard_up*/
            case 5:/*shop_icard_down*/
                singleImageUpload(photoType);
                break;
            case 6:/*show_vedio*/
                showOptionLoading("正在上传...");
                // The video upload reads only the first selected path and stores it under the
                // "store-video/" prefix with a renamed file name.
                File file=new File(imagePathList.get(0));
                String filename="store-video/"+ UploadUtils.getFileRename(file);
                UploadUtils.uploadFile(this, filename, file.getAbsolutePath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // imageUrls is cleared before the key is added, so with one path the sizes
                        // match (1 == 1) and show_vedio receives the key. Both lists are then
                        // emptied for the next selection.
                        imageUrls.clear();
                        imageUrls.add(filename);
                        if (imageUrls.size() == imagePathList.size()) {
                            shopInfoEntity.show_vedio=imageUrls.get(0);
                        }
                        imagePathList.clear();
                        imageUrls.clear();
                        dismissOptionLoading();
                    }
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // On failure show_vedio keeps its previous value, so an earlier video
                        // stays in the request.
                        ToastUtils.showToast(StoreSetInfoActivity.this,"上传失败");
                        dismissOptionLoading();
                    }
                });
                break;

            case 7:/*show_photo*/
                showOptionLoading("正在上传...");
                // show_photo is emptied and rebuilt from this batch's uploads only, because the
                // picker result replaces the whole grid selection.
                if(shopInfoEntity.show_photo==null){
                    shopInfoEntity.show_photo=new ArrayList<>();
                }
                shopInfoEntity.show_photo.clear();
                for(String picurl:imagePathList){
                    File file1=new File(picurl);
                    String filename1="store-shop/"+ UploadUtils.getFileRename(file1);
                    UploadUtils.uploadFile(this, filename1, file1.getAbsolutePath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Keys are appended in the order uploads finish, which may differ from
                            // selection order. The dialog closes when the count reaches the batch
                            // size, so with 3 files the third success closes it.
                            imageUrls.add(filename1);
                            shopInfoEntity.show_photo.add(filename1);
                            if (imageUrls.size() == imagePathList.size()) {
                                dismissOptionLoading();
                            }
                        }
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // A failed file adds no key, and keys from the other files stay in
                            // show_photo.
                            ToastUtils.showToast(StoreSetInfoActivity.this,"上传失败");
                            dismissOptionLoading();
                        }
                    });
                }

                break;


        }
    }

    /**
     * Uploads each selected path under "store-shop/". When the number of keys equals the number of
     * paths, the first finished key is written to the field chosen by photoType.
     */
    private void singleImageUpload(int photoType){
        showOptionLoading("正在上传...");

        for(String picurl:imagePathList){
            File file1=new File(picurl);
            String filename1="store-shop/"+ UploadUtils.getFileRename(file1);
            UploadUtils.uploadFile(this, filename1, file1.getAbsolutePath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    imageUrls.add(filename1);
                    if (imageUrls.size() == imagePathList.size()) {
                        switch (photoType){
                            case 1:/*shop_head*/
                                shopInfoEntity.shop_head=imageUrls.get(0);
                                break;
                            case 2:/*shop_logo*/
                                shopInfoEntity.shop_logo=imageUrls.get(0);
                                break;
                            case 3:/*licence*/
                                shopInfoEntity.licence=imageUrls.get(0);
                                break;
                            case 4:/*shop_icard_up*/
                                shopInfoEntity.shop_icard_up=imageUrls.get(0);
                                break;
                            case 5:/*shop_icard_down*/
                                shopInfoEntity.shop_icard_down=imageUrls.get(0);
                                break;

                        }
                        // Both lists are cleared so the next slot's batch starts counting from
                        // zero; a leftover key would break the size comparison.
                        imagePathList.clear();
                        imageUrls.clear();
                        dismissOptionLoading();
                    }
                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // On failure the field keeps its old value, while the preview already shows
                    // the new local image.
                    ToastUtils.showToast(StoreSetInfoActivity.this,"上传失败");
                    dismissOptionLoading();
                }
            });
        }

    }

    /**
     * 设置门店信息
     */
    private void setStoreInfo(){
        Map<String,String> map=new LinkedHashMap<>();
        map.put("id",shopInfoEntity.id+"");
        map.put("shop_name",shopInfoEntity.shop_name);
        map.put("shop_uname",shopInfoEntity.shop_uname);
        map.put("shop_addr",shopInfoEntity.shop_addr);
        map.put("lon",!TextUtils.isEmpty(shopInfoEntity.lon)?shopInfoEntity.lon:"0.00");
        map.put("lat",!TextUtils.isEmpty(shopInfoEntity.lat)?shopInfoEntity.lat:"0.00");
        map.put("telphone",shopInfoEntity.telphone);
        map.put("open_time",shopInfoEntity.open_time);
        map.put("shop_head",shopInfoEntity.shop_head);
        map.put("shop_logo",shopInfoEntity.shop_logo);
        map.put("shop_icard_up",shopInfoEntity.shop_icard_up);
        map.put("shop_icard_down",shopInfoEntity.shop_icard_down);
        map.put("licence",shopInfoEntity.licence);
        if(!TextUtils.isEmpty(shopInfoEntity.show_vedio)){
            map.put("show_vedio",shopInfoEntity.show_vedio);
        }
        map.put("shop_category_id",shopInfoEntity.shop_category_id+"");

        for (int i = 0; i < shopInfoEntity.show_photo.size(); i++) {
            map.put("show_photo["+i+"]", shopInfoEntity.show_photo.get(i));
        }

        // On code "1" the activity returns RESULT_OK, finishes, sends a local broadcast announcing
        // the change and opens the result page with type 5. finish() only schedules closing, so
        // the calls after it still run. Any other code shows the server's message, and a network
        // error shows the dialog from dialogShow.
        newGsonRequest<BaseModel> storeInfoRequst = new newGsonRequest<BaseModel>(this,
                "/store/shop/editstoreinfo",true,
                BaseModel.class,
                map,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel model) {
                        if("1".equals(model.code)){
                            setResult(RESULT_OK);
                            finish();
                            Intent intent = new Intent("com.lu99.lailu.action_store_info_change");
                            LocalBroadcastManager.getInstance(StoreSetInfoActivity.this).sendBroadcast(intent);
                            startStatusResultPage(5);
                        }else{
                            ToastUtils.showToast(StoreSetInfoActivity.this,model.message);
                        }
                    }
                },
                error -> {
                    dialogShow(StoreSetInfoActivity.this);
                });
        Application.volleyQueue.add(storeInfoRequst);
    }


    /**
     * Opens StatusResultActivity, passing resultType under the same TYPE extra key that this
     * activity reads.
     */
    private void startStatusResultPage(int resultType){
        Intent  intent=new Intent(this, StatusResultActivity.class);
        intent.putExtra(TYPE,resultType);
        startActivity(intent);
    }

    /**
     * Handles two results: picker selections, which are previewed and then uploaded, and the map
     * screen's address and coordinates.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片、视频、音频选择结果回调
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // An empty selection changes nothing: no list is cleared and no upload starts.
                if(images.size()>0){
                    // A grid pick replaces the whole grid selection: selectList takes the returned
                    // list and uploads is rebuilt from it. Other slots leave the grid alone.
                    if(photoType==7){
                        selectList.clear();
                        selectList.addAll(images);
                        uploads.clear();
                    }
                    // Both batch lists are cleared here for every slot, because uploadImage and
                    // singleImageUpload compare their sizes to detect completion.
                    imagePathList.clear();
                    imageUrls.clear();
                    // One timestamp prefix serves the whole batch, and the index suffix keeps the
                    // keys distinct, as in "andoroid_<millis>_0_pic.png".
                    String key = "andoroid_" + new Date().getTime();
                    for (int i=0;i<images.size();i++) {
                        LocalMedia media=images.get(i);
                        QN_upload qn_upload = new QN_upload();
                        // From Android Q onward the picker's copied path from getAndroidQToPath is
                        // used; earlier versions use getPath.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            imagePathList.add(media.getAndroidQToPath());
                            if(photoType==7){
                                qn_upload.setPath(media.getAndroidQToPath());
                            }
                        }else{
                            imagePathList.add(media.getPath());
                            if(photoType==7){
                                qn_upload.setPath(media.getPath());
                            }
                        }

                        if(photoType==7){
                            qn_upload.setKey(key + "_" + i + "_pic.png");
                            qn_upload.setIs_up(false);
                            uploads.add(qn_upload);
                        }
                    }
                    // The add cell returns only under 12 items: 5 photos give 6 items, while 12
                    // photos leave no add cell.
                    if(photoType==7&&uploads.size() < 12){
                        QN_upload qn_upload = new QN_upload();
                        qn_upload.setKey("#添加#");
                        qn_upload.setProgress(0);
                        uploads.add(qn_upload);
                    }

                    // The preview shows the local file immediately; the entity field changes only
                    // when the upload succeeds.
                    switch (photoType){
                        case 1:/*shop_head*/
                            shop_head_pic.setVisibility(View.VISIBLE);
                            iv_delete_shop_head.setVisibility(View.VISIBLE);
                            shop_head_pic.loadRoundImageView(imagePathList.get(0), CommonUtils.dp2px(this,5));
                            break;
                        case 2:/*shop_logo*/
                            shop_logo_pic.setVisibility(View.VISIBLE);
                            iv_delete_shop_logo.setVisibility(View.VISIBLE);
                            shop_logo_pic.loadRoundImageView(imagePathList.get(0), CommonUtils.dp2px(this,5));
                            break;
                        case 3:/*licence*/
                            shop_licence_pic.setVisibility(View.VISIBLE);
                            iv_delete_shop_licence.setVisibility(View.VISIBLE);
                            shop_licence_pic.loadRoundImageView(imagePathList.get(0), CommonUtils.dp2px(this,5));
                            break;
                        case 4:/*shop_icard_up*/

                            shop_icard_up_pic.setVisibility(View.VISIBLE);
                            iv_delete_shop_icard_up.setVisibility(View.VISIBLE);
                            shop_icard_up_pic.loadRoundImageView(imagePathList.get(0), CommonUtils.dp2px(this,5));
                            break;
                        case 5:/*shop_icard_down*/

                            shop_icard_down_pic.setVisibility(View.VISIBLE);
                            iv_delete_shop_icard_down.setVisibility(View.VISIBLE);
                            shop_icard_down_pic.loadRoundImageView(imagePathList.get(0), CommonUtils.dp2px(this,5));
                            break;
                        case 6:/*show_vedio*/
                            shop_video.setVisibility(View.VISIBLE);
                            shop_video.setUp(imagePathList.get(0), "");
                            ImageView imageView = shop_video.posterImageView;
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            // The poster is a frame decoded from the local video file by
                            // getVideoThumb, then handed to Glide as a Bitmap.
                            Bitmap bitmap=getVideoThumb(imagePathList.get(0));
                            GlideApp.with(this)
                                    .load(bitmap)
                                    .into(imageView);
                            iv_delete_shop_video.setVisibility(View.VISIBLE);
                            break;

                        case 7:/*show_photo*/
                            imageAdapter.notifyDataSetChanged();
                            tv_shop_photo_num.setText(imagePathList.size()+"/12");
                            break;


                    }
                    // Starts the upload for the recorded slot using the paths gathered above.
                    uploadImage(photoType);

                }
                break;
            // Applies only on RESULT_OK with data; the coordinates are kept on the entity for
            // setStoreInfo to send.
            case MAP_ADDRESS_REQUEST_CODE:
                //位置选择结果
                if(resultCode==RESULT_OK&&data!=null){
                    String address=data.getStringExtra("address");
                    edit_shop_address.setText(address);
                    shopInfoEntity.lon=data.getStringExtra("longitude");
                    shopInfoEntity.lat=data.getStringExtra("latitude");

                }
                break;

        }
    }

    /**
     * getFrameAtTime() with no arguments returns a representative frame, or null when none can be
     * read. release() runs in finally, so the retriever is freed even when setDataSource throws,
     * and errors from release itself are ignored.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Releases every Jzvd player so playback stops when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Adds nothing beyond BaseActivity's behaviour.
     */
    @Override
    public void to_next() {
        super.to_next();

    }


    /**
     * Jzvd.backPress returns true when the player consumes the back key, and then the activity
     * stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();

    }

}
