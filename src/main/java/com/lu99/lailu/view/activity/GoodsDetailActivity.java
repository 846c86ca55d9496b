/*
 * Shows one product's detail after loading it from the server. onCreate binds the views and reads
 * the product id and list position from the launching Intent, then queues a detail request on
 * Application.volleyQueue. On a success code the response data is stored in productDetail and
 * init_view builds the RecyclerView from two sections: a header with banner, name, HTML
 * introduction and price, and a vertical list of the product pictures. A scroll listener switches
 * the toolbar between transparent and solid based on the scroll distance so far. The confirm
 * button returns the stored position as an OK result.
 */
package com.lu99.lailu.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.ImageTitleNumAdapter;
import com.lu99.lailu.adapter.UserImageItemApapter;
import com.lu99.lailu.entity.GoodsDetailEntity;
import com.lu99.lailu.tools.BaseAdapter;
import com.lu99.lailu.tools.BaseHolder;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.return_view)
    LinearLayout return_view;//返回按钮
    @BindView(R.id.confirm_view)
    LinearLayout confirm_view;//确定按钮
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;//基础商品列表
    @BindView(R.id.all_view)
    RelativeLayout allView;
    @BindView(R.id.toolbar_view)
    LinearLayout toolbar_view;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    private String id;//商品id
    /**
     * Index read from the Intent, -1 when the caller passed none; it is only handed back unchanged
     * in the confirm result.
     */
    private int position;
    /**
     * Null until the detail request succeeds; both section binders read it, so they must not bind
     * before it is set.
     */
    private GoodsDetailEntity.DataBean productDetail;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;

    /**
     * Reassigned from the header holder on every header bind, together with price_txt.
     */
    private Banner banner;
    private TextView price_txt;
    private String prices;

    private String size = null;

    private int type = -1;

    private List<LocalMedia> selectList = new LinkedList<>();

    private boolean isLocalPic = false;

    public static final int SELECT_PICTURE_REQUEST = 10000;

    public static final int SELECT_DESIGNER_REQUEST=10001;

    //作品列表
    public static final String PICTURE_LIST = "picture_list";

    /**
     * Extra key for the product id string read in initData.
     */
    public static final String ID = "id";

    public static final String DESIGNER_DATA = "designer_data";

    /**
     * Extra key used both to read the incoming position and to write it into the confirm result.
     */
    public static final String POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it.
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        //设置全屏
        StatusBarUtil.fullScreen(this);
        //设置沉浸
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Finds views by the same ids as the toolbar, so the title text set here is what the
        // scroll listener later shows or hides.
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("添加商品");
        toolbar_arrow.setOnClickListener(v -> finish());
        // initData must run first, because getGoodsDetail sends the id it fills in.
        initData();
        getGoodsDetail();
    }

    /**
     * Without the extras, id is null and position falls back to -1.
     */
    private void initData() {
        //获取商品id
        id = getIntent().getStringExtra(ID);
        //获取商品所在位置
        position = getIntent().getIntExtra(POSITION, -1);
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // The request sends a single parameter, the product id.
        Map<String, String> newHashMap = new HashMap<>();
        newHashMap.put("id", id);
        newGsonRequest goodsRequest = new newGsonRequest<GoodsDetailEntity>(this, "/ljj/goods/GoodsDetails", GoodsDetailEntity.class, newHashMap, response -> {
            // Only the code "1" counts as success; any other code shows the server's message and
            // leaves the list empty.
            if ("1".equals(response.code)) {
                productDetail = response.data;
                // init_view is called only after productDetail is assigned, so the binders find it
                // non-null.
                init_view();
            } else {
                ToastUtils.showToast(GoodsDetailActivity.this, response.message);
            }
        }, error -> {
            // On a network error nothing is built and only a toast is shown.
            ToastUtils.showToast(GoodsDetailActivity.this, "网络错误，请重试");
        });
        Application.volleyQueue.add(goodsRequest);
    }

    /**
     * Builds the whole list once the detail has arrived; nothing is laid out before that.
     */
    private void init_view() {
        //初始化
        layoutManager = new VirtualLayoutManager(this);
        goodsRv.setLayoutManager(layoutManager);
        // A shared pool that keeps at most 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        goodsRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        adapters = new LinkedList<>();
        // Header section with its own LinearLayoutHelper; each bind fetches the views again and
        // rebuilds the banner.
        adapters.add(new BaseAdapter(this, linearLayoutHelper, R.layout.goods_detail_head, 1) {
            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                banner = holder.getView(R.id.banner);
                TextView name = holder.getView(R.id.name);
                TextView summary = holder.getView(R.id.summary);
                price_txt = holder.getView(R.id.price);
                // Must follow the banner lookup above, since init_bnnner uses the banner field.
                init_bnnner();

                name.setText(productDetail.name);
                // introduce is parsed as HTML, so its tags render as formatting instead of raw
                // text.
                summary.setText(Html.fromHtml(productDetail.introduce));
                price_txt.setText(productDetail.price);


            }
        });
        //图片列表
        LinearLayoutHelper linearlayoutHelper = new LinearLayoutHelper();
        // Picture section; each bind creates a new layout manager and a new adapter over
        // productDetail.pics.
        adapters.add(new BaseAdapter(this, linearlayoutHelper, R.layout.goods_deities_foot, 1) {
            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RecyclerView pic_rv = holder.getView(R.id.pic_rv);
                pic_rv.setLayoutManager(new LinearLayoutManager(GoodsDetailActivity.this, RecyclerView.VERTICAL, false));
                UserImageItemApapter userImageItemApapter = new UserImageItemApapter(R.layout.picture_item, productDetail.pics);
                pic_rv.setAdapter(userImageItemApapter);
                userImageItemApapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    }
                });
            }
        });

        //代理变化数据
        delegateAdapter = new DelegateAdapter(layoutManager);
        // The sub-adapters are registered before the DelegateAdapter is attached, so the first
        // layout already has both sections.
        delegateAdapter.setAdapters(adapters);
        goodsRv.setAdapter(delegateAdapter);
        goodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // scrolledY is the running sum of every dy since the listener was attached, used as a
            // scroll offset. Example: scrolls of 150, 200 and 100 give 450, which is 400 or more, so
            // the solid toolbar and title show.
            int scrolledY=0;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls give a negative dy, so scrolling back toward the top brings the
                // sum below 400 and restores the transparent bar.
                scrolledY=scrolledY+dy;
                if(scrolledY<400){
                    toolbar_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                    toolbar_title.setVisibility(View.GONE);
                }else{
                    toolbar_view.setBackgroundResource(R.drawable.common_topbar_bg);
                    toolbar_title.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fills the banner with productDetail.pics; setAdapter returns the banner, which allows the
     * chained setIndicator call.
     */
    private void init_bnnner() {
        //初始化banner
        banner.setAdapter(new ImageTitleNumAdapter(GoodsDetailActivity.this, productDetail.pics))
                .setIndicator(new CircleIndicator(this));
    }

    /**
     * Confirm puts the position under POSITION, sets RESULT_OK and closes; return only closes, so
     * the caller gets Android's default RESULT_CANCELED.
     */
    @OnClick({R.id.return_view, R.id.confirm_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_view:
                Intent intent = new Intent();
                intent.putExtra(POSITION, position);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.return_view:
                finish();
                break;
        }
    }

    /**
     * Only passes the result on to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
