/*
 * Shows one product's details from the server in a scrolling list with two sections, lets the user
 * pick photos and a designer, and then opens the order screen with those choices. onCreate reads
 * the product id and sends a single request. Only a successful response fills productDetail and
 * builds the list, so every binder and the order step depend on that field being set. The header
 * row's binder stores views such as goodCount and type_text2 in fields, and onActivityResult
 * updates those fields when a picker screen returns. pictureList and isLocalPic hold the current
 * selection, and toCreateOrder reads both.
 */
package com.lu99.lailu.view.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.ImageTitleNumAdapter;
import com.lu99.lailu.adapter.UserImageItemApapter;
import com.lu99.lailu.entity.GoodsDetailEntity;
import com.lu99.lailu.modle.StyleList;
import com.lu99.lailu.tools.BaseAdapter;
import com.lu99.lailu.tools.BaseHolder;
import com.lu99.lailu.tools.Dialogchoosephoto;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.goods.DetailPicture.SelectPictureForCollectActivity;
import com.lu99.lailu.view.goods.DetailPicture.SelectPictureForSpaceActivity;
import com.lu99.lailu.view.order.OrderMasterActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GoodsDeitiesActivity extends BaseActivity {
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.zixun_view)
    LinearLayout zixun_view;
    @BindView(R.id.buy_view)
    LinearLayout buy_view;
    @BindView(R.id.all_view)
    RelativeLayout allView;
    /**
     * Not filled by an annotation: assigned from the header row each time that row is bound, so it
     * stays null until the detail request succeeds and the list binds its first row.
     */
    Banner banner;
    TextView price_txt;
    @BindView(R.id.toolbar_view)
    LinearLayout toolbar_view;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    TextView type_text1;
    TextView type_text2;
    private VirtualLayoutManager layoutManager;
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    private String id;
    TextView goodCount;
    /**
     * The current photo selection. Each picker result replaces it completely, and an empty list
     * stops the buy button in onClick.
     */
    List<String> pictureList = new ArrayList<>();
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The collect
     * and space pickers share SELECT_PICTURE_REQUEST, so their results are handled the same way.
     */
    public static final int SELECT_PICTURE_REQUEST = 10000;
    public static final int SELECT_DESIGNER_REQUEST = 10001;

    /**
     * Intent extra keys. PICTURE_LIST is read from picker results and written into the order
     * intent, DESIGNER_DATA is read from GoodsDesignerActivity's result, and ID brings the product
     * id in.
     */
    public static final String PICTURE_LIST = "picture_list";
    public static final String DESIGNER_DATA = "designer_data";
    public static final String ID = "id";
    /**
     * Null until getGoodsDetail receives a success code. Both list sections and toCreateOrder
     * dereference it.
     */
    GoodsDetailEntity.DataBean productDetail;
    StyleList.DataBean dataBean = null;
    private String size = null;
    private String prices;
    private int type = -1;
    /**
     * Passed to base_open_picture and refilled from every result handled under
     * PictureConfig.CHOOSE_REQUEST.
     */
    List<LocalMedia> selectList = new LinkedList<>();
    /**
     * True only when the latest selection came from the device gallery. It is cleared when a
     * collect or space pick returns, and toCreateOrder adds is_upload_picture only when it is
     * true.
     */
    private boolean isLocalPic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_deities);
        // Must run after setContentView, because binding looks views up in the window's content;
        // it fills goodsRv, toolbar_view and the other annotated fields.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout back_btn = (LinearLayout) findViewById(R.id.toolbar_arrow);
        // A local lookup of the same view id that the bound toolbar_title field already holds.
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("商品详情");
        back_btn.setOnClickListener(view -> {
            finish();
        });
        // Order matters: initData must set id before getGoodsDetail puts it in the request map.
        initData();
        getGoodsDetail();
    }

    private void initData() {
        id = getIntent().getStringExtra(ID);
    }

    /**
     * Sends the product id to the detail endpoint through the shared Volley queue. Only code "1"
     * counts as success: the data is stored and the list is built. Any other code shows the server
     * message as a toast. A network error shows a toast too, and the list is not built.
     */
    private void getGoodsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        newGsonRequest newGsonRequest = new newGsonRequest<GoodsDetailEntity>(this,
                "/ljj/goods/GoodsDetails",
                GoodsDetailEntity.class
                , map
                , response -> {
            // Calling equals on the literal avoids a null dereference when the response has no
            // code.
            if ("1".equals(response.code)) {
                productDetail = response.data;
                init_view();
            } else {
                ToastUtils.showToast(this, response.message);
            }

        }, error -> {
            ToastUtils.showToast(this, "网络错误，请重试");
        });
        Application.volleyQueue.add(newGsonRequest);

    }


    /**
     * Builds the list from two single-item sections, header then footer, on a
     * VirtualLayoutManager. It runs once per successful detail response.
     */
    private void init_view() {
        layoutManager = new VirtualLayoutManager(this);
        this.goodsRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        this.goodsRv.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled holders for view type 0 in this list's pool.
        viewPool.setMaxRecycledViews(0, 10);
        //设置适配器
        //默认按添加顺序显示Delegate，这里使用一个LinkedList来维护需要显示的Delegate
        LinearLayoutHelper linearLayoutHelper0 = new LinearLayoutHelper();
        //线性布局
        adapters = new LinkedList<>();
        // Header section with one item. Each bind re-reads productDetail, rebuilds the banner,
        // re-attaches the click listeners and refreshes the view fields that onActivityResult
        // writes to later.
        BaseAdapter baseAdapter = new BaseAdapter(this, linearLayoutHelper0, R.layout.goods_deities_head, 1) {
            @Override
            public void onBindViewHolder(final BaseHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                banner = (Banner) holder.getView(R.id.banner);
                TextView name = (TextView) holder.getView(R.id.name);
                TextView summary = (TextView) holder.getView(R.id.summary);
                price_txt = (TextView) holder.getView(R.id.price);
                init_bnnner();
                name.setText(productDetail.name);
                // The introduce text holds HTML markup, rendered through Html.fromHtml rather than
                // shown as raw tags.
                summary.setText(Html.fromHtml(productDetail.introduce));
                price_txt.setText(productDetail.price);
                goodCount = (TextView) holder.getView(R.id.goods_count);
                type_text1 = (TextView) holder.getView(R.id.type_text1);
                type_text2 = (TextView) holder.getView(R.id.type_text2);
                // Opens a dialog with three sources. The collect and space choices start their
                // screens under SELECT_PICTURE_REQUEST.
                holder.getView(R.id.select_picture_view)
                        .setOnClickListener(v -> {
                            new Dialogchoosephoto(GoodsDeitiesActivity.this, false) {
                                @Override
                                public void collectSelect() {
                                    Intent intent = new Intent(GoodsDeitiesActivity.this, SelectPictureForCollectActivity.class);
                                    startActivityForResult(intent, SELECT_PICTURE_REQUEST);
                                }

                                @Override
                                public void spaceSelect() {
                                    Intent intent = new Intent(GoodsDeitiesActivity.this, SelectPictureForSpaceActivity.class);
                                    startActivityForResult(intent, SELECT_PICTURE_REQUEST);
                                }

                                @Override
                                public void gallerySelect() {
                                    // Gallery results do not come back under
                                    // SELECT_PICTURE_REQUEST; onActivityResult reads them through
                                    // PictureSelector under PictureConfig.CHOOSE_REQUEST.
                                    base_open_picture(99, selectList);
                                }
                            }.show();
                        });
                holder.getView(R.id.select_type_view)
                        .setOnClickListener(v -> {
                            Intent intent = new Intent(GoodsDeitiesActivity.this, GoodsDesignerActivity.class);
                            startActivityForResult(intent, SELECT_DESIGNER_REQUEST);
                        });
                // Recomputed from pictureList on every bind, so a row rebound after scrolling
                // still shows the current count, for example "已选择3张" for three photos.
                goodCount.setText("已选择" + pictureList.size() + "张");
                // Type 1 labels this row as a designer choice; every other type labels it as a
                // size choice.
                if (productDetail.type == 1) {
                    type_text1.setText("选择设计师");
                    type_text2.setText("请选择设计师");
                } else {
                    type_text1.setText("选择尺寸");
                    type_text2.setText("请选择尺寸");
                }
            }
        };
        adapters.add(baseAdapter);

        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        // Footer section that lists productDetail.pics in a nested vertical RecyclerView. A new
        // layout manager and adapter are created on each bind.
        BaseAdapter baseAdapter1 = new BaseAdapter(this, linearLayoutHelper1, R.layout.goods_deities_foot, 1) {
            @Override
            public void onBindViewHolder(final BaseHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RecyclerView pic_rv = (RecyclerView) holder.getView(R.id.pic_rv);
                pic_rv.setLayoutManager(new LinearLayoutManager(GoodsDeitiesActivity.this, LinearLayoutManager.VERTICAL, false));
                UserImageItemApapter userImageItemApapter = new UserImageItemApapter(
                        R.layout.picture_item, productDetail.pics);
                pic_rv.setAdapter(userImageItemApapter);
                userImageItemApapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    }
                });
            }
        };
        adapters.add(baseAdapter1);

        // The DelegateAdapter shows sections in the order of the adapters list, so the header
        // always comes before the footer.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        goodsRv.setAdapter(delegateAdapter);
        goodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll in pixels since the listener was added. dy is
            // positive going down and negative going up, so the sum tracks the distance from the
            // top. Example: scrolling down 250 then 200 gives 450, which is at least 400, so the
            // toolbar gets its background and title. Scrolling back up 100 gives 350, and the
            // toolbar turns transparent again.
            int scrolledY = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrolledY += dy;
                if (scrolledY < 400) {
                    toolbar_view.setBackgroundColor(getResources().getColor(R.color.transparent));//设置最上方导航栏背景透明
                    toolbar_title.setVisibility(View.GONE);
                } else {
                    toolbar_view.setBackgroundResource(R.drawable.common_topbar_bg);
                    toolbar_title.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Needs banner to be assigned and productDetail to be set; the header binder calls it only
     * after both hold.
     */
    final void init_bnnner() {
        banner.setAdapter(new ImageTitleNumAdapter(this, productDetail.pics))
                .setIndicator(new CircleIndicator(this));
    }


    /**
     * Reached through the debouncing listeners installed by the binding class for these two ids.
     */
    @OnClick({R.id.buy_view, R.id.zixun_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zixun_view:
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call, so no call permission is needed.
                String mobile = getResources().getString(R.string.service_tel);
                callPhone(mobile);
                break;
            case R.id.buy_view:
                // With no photos selected, a toast is shown and no order screen opens.
                if (pictureList == null || pictureList.size() == 0) {
                    ToastUtils.showToast(this, "请选择需要制作的照片！");
                    return;
                } else {
                    toCreateOrder();
                }
                break;
        }
    }

    /**
     * Passes the product and the photo list to the order screen as JSON strings, and the chosen
     * designer's name as the style. The "is_upload_picture" extra is present only for gallery
     * picks, so the order screen can tell local files from picked URLs by whether the extra exists.
     */
    private void toCreateOrder() {
        Intent intent = new Intent(this, OrderMasterActivity.class);
        intent.putExtra("type", 11);
        intent.putExtra("goods_data", new Gson().toJson(productDetail));
        intent.putExtra(PICTURE_LIST, new Gson().toJson(pictureList));
        intent.putExtra("style", dataBean == null ? "" : dataBean.getName());
        intent.putExtra("size", size);
        intent.putExtra("price", productDetail.price);
        if (isLocalPic) {
            intent.putExtra("is_upload_picture", 1);
        }
        startActivityForResult(intent, 99);
    }

    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PICTURE_REQUEST) {
            // A cancelled picker leaves the previous selection untouched.
            if (resultCode == RESULT_OK) {
                isLocalPic = false;
                if (data != null) {
                    String picture_list = data.getStringExtra(PICTURE_LIST);
                    Type mType = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    pictureList.clear();
                    // Clearing first empties the old list object, and the assignment then replaces
                    // it with the newly parsed list.
                    pictureList = new Gson().fromJson(picture_list, mType);
                    if (goodCount != null) {
                        goodCount.setText("已选择" + pictureList.size() + "张");
                    }
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
            // An empty result keeps the previous selection and the isLocalPic flag as they were.
            if (obtainMultipleResult.size() > 0) {
                isLocalPic = true;
                pictureList.clear();
                selectList.clear();
                selectList.addAll(obtainMultipleResult);
                for (LocalMedia localMedia : obtainMultipleResult) {
                    // On Android 10 (Q) and later the path comes from getAndroidQToPath; on older
                    // versions it comes from getPath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        pictureList.add(localMedia.getAndroidQToPath());
                    }else {
                        pictureList.add(localMedia.getPath());
                    }
                }
                if (goodCount != null) {
                    goodCount.setText("已选择" + pictureList.size() + "张");
                }
            }
        } else if (requestCode == SELECT_DESIGNER_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String space_data = data.getStringExtra(DESIGNER_DATA);
                    // Decodes the designer JSON returned by GoodsDesignerActivity and shows its
                    // name in the type row. A null decode leaves the label unchanged.
                    StyleList.DataBean selectDataBean = new Gson().fromJson(space_data, StyleList.DataBean.class);
                    dataBean = selectDataBean;
                    if (dataBean != null && type_text2 != null) {
                        String desc = dataBean.getName();
                        type_text2.setText(desc);
                    }
                }
            }
        }
    }
}
