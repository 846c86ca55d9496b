/*
 * Shows a read-only preview of a coupon before it is published. The coupon fields come in the
 * launching Intent as JSON, and the store's profile is fetched from the server. onCreate parses
 * the extras through init_data and then calls getStoreDetailInfo. When that reply carries code "1"
 * and a non-null store, init_view fills the header, coupon details, description panels, photo list
 * and optional video. Confirming calls publish, which posts to the edit endpoint when a coupon id
 * was passed and to the add endpoint otherwise; on success it closes the editor, broadcasts the
 * result and opens the result page. The mute toggle and onPause/onResume share
 * shopInfoEntity.isCloseVoice.
 */
package com.lu99.lailu.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.CouponInforAdapter;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.AddCouponResultEntity;
import com.lu99.lailu.entity.CouponInfoEntity;
import com.lu99.lailu.entity.ShopBaseInfoEntity;
import com.lu99.lailu.entity.ShopInfoEntity;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.MyJzvdStd;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.imageHelp.ImageLoadActivity;
import com.lu99.lailu.tools.imageHelp.UserViewInfo;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.image_view.CircularImageView;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CouponInfoPreviewActivity extends BaseActivity {

    /**
     * Intent extra key for the id of an existing coupon; when it is absent or empty, publish
     * creates a new coupon instead of editing one.
     */
    public static final String COUPON_ID = "coupon_id";
    /**
     * Intent extra key for the whole coupon as a JSON string, which init_data parses into
     * couponInfoEntity.
     */
    public static final String COUPON_DATA = "coupon_data";
    @BindView(R.id.ll_image)
    CardView llImage;
    @BindView(R.id.coupon_head_info)
    RelativeLayout coupon_head_info;
    @BindView(R.id.shop_logo)
    CircularImageView shop_logo;
    @BindView(R.id.shop_name_top)
    TextView shop_name_top;
    @BindView(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_expiry_date)
    TextView tv_expiry_date;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_coupon_des)
    TextView tv_coupon_des;

    @BindView(R.id.coupon_des_view)
    LinearLayout coupon_des_view;
    @BindView(R.id.tv_shop_desc)
    TextView tv_shop_desc;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.products_btn)
    TextView products_btn;

    @BindView(R.id.home_media_view)
    MyJzvdStd home_media_view;
    @BindView(R.id.voice_view)
    LinearLayout voice_view;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.tv_get_num)
    TextView tv_get_num;
    @BindView(R.id.ll_vedio)
    CardView llVedio;
    @BindView(R.id.shop_des_view)
    CardView shop_des_view;
    @BindView(R.id.back_btn)
    LinearLayout back_btn;

    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    /**
     * Backs the photo adapter; init_view replaces its contents and calls notifyDataSetChanged, so
     * the adapter must be built on this same instance.
     */
    private List<String> list = new ArrayList<>();
    private String coupon_id;

    private CouponInforAdapter couponInforAdapter;
    /**
     * Null until the store request succeeds, which is why onPause and onResume check it before
     * reading isCloseVoice.
     */
    private ShopInfoEntity shopInfoEntity;
    private CouponInfoEntity couponInfoEntity;

    /**
     * Reused for every photo tap and cleared first, so earlier taps leave no duplicate entries.
     */
    ArrayList<UserViewInfo> userViewInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_infor);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title =  findViewById(R.id.toolbar_title);
        toolbar_title.setText("预览");
        toolbar_arrow.setOnClickListener(view -> {
            finish();
        });

        // Must come before the request, because init_view reads couponInfoEntity as soon as the
        // store reply arrives.
        init_data();
        getStoreDetailInfo();
    }

    public void getStoreDetailInfo() {
        // Queues a request to the store endpoint with no parameter map; the reply is parsed into
        // ShopBaseInfoEntity and the loading indicator is dismissed on both success and error.
        newGsonRequest request = new newGsonRequest<ShopBaseInfoEntity>(this, "/store/shop/getstore", false, ShopBaseInfoEntity.class, null, entity -> {
            dismissOptionLoading();

            // Only code "1" with a non-null store fills the page; any other reply or an error
            // leaves the views as inflated, because init_view never runs.
            if ("1".equals(entity.code)) {
                if (entity.data.store != null) {
                    shopInfoEntity = entity.data.store;
                    init_view();
                }
            }

        }, error -> {
            dismissOptionLoading();

        });

        Application.volleyQueue.add(request);
    }

    /**
     * Needs both shopInfoEntity and couponInfoEntity set; it writes the store fields, the coupon
     * fields and the media sections into the bound views.
     */
    private void init_view() {
        coupon_head_info.setVisibility(View.VISIBLE);
        // The layout manager is installed only once, but a new adapter is created on every call.
        if (rvContent.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvContent.setLayoutManager(layoutManager);
            rvContent.setFocusableInTouchMode(false);
        }
        couponInforAdapter = new CouponInforAdapter(R.layout.couponinfor_item, list);
        rvContent.setAdapter(couponInforAdapter);


        couponInforAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The preview list is rebuilt from show_photo rather than from list; positions
                // still match because list is copied from show_photo below. Each path gets the
                // base image URL in front, so "a.jpg" becomes BASE_IMAGE_URL() + "a.jpg".
                userViewInfos.clear();
                for (String str : shopInfoEntity.show_photo) {
                    userViewInfos.add(new UserViewInfo(Constant.BASE_IMAGE_URL() + str));
                }
                GlobalConfig.setIs_Normal_Image(true);
                // Opens the image viewer at the tapped position with a numeric page indicator.
                GPreviewBuilder.from(CouponInfoPreviewActivity.this).to(ImageLoadActivity.class).setData(userViewInfos).setCurrentIndex(position).setType(GPreviewBuilder.IndicatorType.Number).start();
            }
        });

        shop_name_top.setText(shopInfoEntity.shop_name);
        shop_name.setText(shopInfoEntity.shop_name);
        // Loads the logo from the base URL plus the stored path, falling back to the bundled round
        // logo if loading fails.
        GlideApp.with(this).load(Constant.BASE_IMAGE_URL() + shopInfoEntity.shop_logo).error(R.drawable.logo_round_blue_bg_icon).into(shop_logo);
        tv_coupon_title.setText(couponInfoEntity.title);

        // Address and phone are written only when non-empty; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(shopInfoEntity.shop_addr)) {
            tv_address.setText(shopInfoEntity.shop_addr);
        }

        if (!TextUtils.isEmpty(shopInfoEntity.telphone)) {
            tv_phone.setText("电话：" + shopInfoEntity.telphone);
        }
        tv_get_num.setText("" + couponInfoEntity.person_nums);
        // Joins the start and end times with the fixed prefix and separator, giving one validity
        // line.
        tv_expiry_date.setText("· 有效期：" + couponInfoEntity.starttime + "至" + couponInfoEntity.endtime);
        tv_service_time.setText(couponInfoEntity.coupon_udes);
        tv_type.setText(couponInfoEntity.type);

        // The coupon description panel and the shop description panel below are each shown only
        // when their text is non-empty, and hidden with GONE otherwise.
        if (!TextUtils.isEmpty(couponInfoEntity.coupon_des)){
            coupon_des_view.setVisibility(View.VISIBLE);
            tv_coupon_des.setText(couponInfoEntity.coupon_des);
        }else {
            coupon_des_view.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(shopInfoEntity.shop_des)) {
            shop_des_view.setVisibility(View.GONE);
        } else {
            shop_des_view.setVisibility(View.VISIBLE);
            tv_shop_desc.setText(shopInfoEntity.shop_des);
        }
        // In the preview the claim button is always enabled, with a fixed label, background and
        // white text.
        products_btn.setEnabled(true);
        products_btn.setText("免费领取");
        products_btn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.login_btn, null));
        products_btn.setTextColor(ContextCompat.getColor(this, R.color.white));

        // The video card appears only when show_vedio is set; the player and its poster image both
        // load from the same base-plus-path URL.
        if (!TextUtils.isEmpty(shopInfoEntity.show_vedio)) {
            llVedio.setVisibility(View.VISIBLE);
            home_media_view.setUp(Constant.BASE_IMAGE_URL() + shopInfoEntity.show_vedio, "");
            home_media_view.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideApp.with(this).load(Constant.BASE_IMAGE_URL() + shopInfoEntity.show_vedio).into(home_media_view.posterImageView);
            voice_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips isCloseVoice and shows the matching icon; onPause and onResume read
                    // this flag to decide whether to touch the stream.
                    if (!shopInfoEntity.isCloseVoice) {//静音
                        shopInfoEntity.isCloseVoice = true;
                        ImageView iv_voice = v.findViewById(R.id.iv_voice);
                        iv_voice.setImageResource(R.drawable.voice_close_icon);
                    } else {
                        ImageView iv_voice = v.findViewById(R.id.iv_voice);
                        iv_voice.setImageResource(R.drawable.voice_open_icon);
                        shopInfoEntity.isCloseVoice = false;
                    }
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    // ADJUST_TOGGLE_MUTE flips mute on the whole music stream, not just this
                    // player, so onPause undoes it and onResume applies it again.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_TOGGLE_MUTE, AudioManager.FLAG_PLAY_SOUND);
                }
            });
        } else {
            llVedio.setVisibility(View.GONE);
        }
        // A null or empty show_photo hides the photo card; otherwise list is refilled and the
        // adapter is refreshed.
        if (shopInfoEntity.show_photo != null && shopInfoEntity.show_photo.size() > 0) {
            llImage.setVisibility(View.VISIBLE);
            list.clear();
            list.addAll(shopInfoEntity.show_photo);
            couponInforAdapter.notifyDataSetChanged();
        } else {
            llImage.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the coupon id and parses COUPON_DATA into couponInfoEntity, the source of every coupon
     * field shown and published.
     */
    private void init_data() {
        coupon_id = getIntent().getStringExtra(COUPON_ID);
        String couponData = getIntent().getStringExtra(COUPON_DATA);
        couponInfoEntity = new Gson().fromJson(couponData, CouponInfoEntity.class);
    }


    /**
     * The binding class routes five views here, but only back, confirm and phone have cases;
     * products_btn and tv_address match no case and do nothing.
     */
    @OnClick({R.id.products_btn, R.id.tv_phone, R.id.tv_address, R.id.back_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        // Returns early when notTwoClick reports false, dropping rapid repeat taps.
        if (!ButtonClickUtils.notTwoClick()) return;
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.confirm_btn:
                publish(coupon_id);
                break;
            case R.id.tv_phone:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL); // android系统为我们提供了专门用于打电话UI的意图

                // 调用系统给我们提供的打电话界面，用于填写号码
                if (TextUtils.isEmpty(shopInfoEntity.telphone)) break;
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and does
                // not place the call.
                intent.setData(Uri.parse("tel:" + shopInfoEntity.telphone));

                startActivity(intent);
                break;
        }
    }

    /**
     * The LinkedHashMap keeps insertion order, so when editing "id" is sent first; numeric fields
     * become strings through + "".
     */
    private void publish(String coupon_id) {
        String uri;
        Map<String,String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(coupon_id)) {//编辑
            map.put("id",coupon_id);
            uri = "/store/voucher/editvoucher";
        } else {
            uri = "/store/voucher/addvoucher";
        }
        map.put("title", couponInfoEntity.title);
        map.put("getstarttime", couponInfoEntity.getstarttime);
        map.put("getendtime", couponInfoEntity.getendtime);
        map.put("couponnums", couponInfoEntity.couponnums + "");
        map.put("person_nums", couponInfoEntity.person_nums + "");
        map.put("coupon_des", couponInfoEntity.coupon_des);
        map.put("coupon_type", couponInfoEntity.coupon_type + "");
        map.put("starttime", couponInfoEntity.starttime);
        map.put("endtime", couponInfoEntity.endtime);
        map.put("coupon_udes", couponInfoEntity.coupon_udes);
        map.put("couponimg", couponInfoEntity.couponimg);

        // On code "1" it closes the editor screen if its static instance is set, sends the local
        // success broadcast, finishes this screen and opens result page type 6. Any other code
        // shows the server message, and a network error shows a fixed failure toast.
        newGsonRequest request = new newGsonRequest<AddCouponResultEntity>(this, uri, true, AddCouponResultEntity.class, map, entity -> {
            if ("1".equals(entity.code)) {
                if (AddEditCouponInfoActivity.instance != null) {
                    AddEditCouponInfoActivity.instance.finish();
                }
                Intent mIntent = new Intent("com.lu99.lailu.action_add_coupon_success");
                LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
                // finish only marks this activity to close, so the startActivity in the next call
                // still runs from it, and the preview leaves the back stack.
                finish();
                startStatusResultPage(6);
            } else {
                ToastUtils.showToast(this, entity.message);
            }

        }, error -> {
            ToastUtils.showToast(this, "发布失败，请重试");
        });

        Application.volleyQueue.add(request);
    }

    /**
     * The result page reads its mode from the "type" extra.
     */
    private void startStatusResultPage(int type) {
        Intent mIntent = new Intent(this, StatusResultActivity.class);
        mIntent.putExtra("type", type);
        startActivity(mIntent);
    }

    @Override
    public void onBackPressed() {
        // When the video player uses the back press itself (for example to leave full screen), the
        // activity stays open.
        if (MyJzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every video player when the screen leaves the foreground.
        MyJzvdStd.releaseAllVideos();
        // Uses an explicit ADJUST_UNMUTE rather than a toggle, so repeated pauses can't flip the
        // stream back to muted; flag 0 shows no volume UI and plays no sound.
        if (shopInfoEntity != null && shopInfoEntity.isCloseVoice) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the mute with an explicit ADJUST_MUTE, so a resume without an earlier pause
        // does not flip the stream.
        if (shopInfoEntity != null && shopInfoEntity.isCloseVoice) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        }
    }
}
