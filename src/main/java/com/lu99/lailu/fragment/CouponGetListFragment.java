/*
 * Lists the users for one coupon, filtered by a type argument, with pull-to-refresh and paged
 * load-more. The coupon id and type come from the arguments. onCreateView sets up an adapter over
 * the shared couponGetUserList, then fetches page 1 from /store/voucher/getuservoucher. Refresh
 * resets page to 1, and load-more increments it, before calling the same fetch; its reply either
 * replaces the list or appends to it. An empty first page, a code other than "1", or a network
 * error installs an empty view and disables both gestures; only the error view's retry button
 * turns them back on.
 */
package com.lu99.lailu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.CouponGetUserAdapter;
import com.lu99.lailu.entity.CouponGetUserBaseEntity;
import com.lu99.lailu.entity.CouponGetUserEntity;
import com.lu99.lailu.tools.base.BaseFragment;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券领取/未领取用户
 */
public class CouponGetListFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM_COUPON_ID = "coupon_id";
    private static final String ARG_PARAM_TYPE = "type";
    @BindView(R.id.user_recy)
    RecyclerView user_recy;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;
    @BindView(R.id.root_view)
    LinearLayout root_view;

    private String coupon_id;
    private int type; //类型 0 已领取 1 未领取

    /**
     * The adapter holds this same list object, so it is cleared and filled in place rather than
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<CouponGetUserEntity> couponGetUserList = new ArrayList<>();
    private CouponGetUserAdapter getUserAdapter;
    /**
     * Page number sent with each request, starting at 1. Refresh and retry reset it to 1, and
     * load-more advances it.
     */
    private int page = 1;

    private boolean isFirstLoad = true;
    private int currentSelectPosition = -1;


    public static CouponGetListFragment newInstance(String coupon_id, int type) {
        CouponGetListFragment fragment = new CouponGetListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_COUPON_ID, coupon_id);
        args.putInt(ARG_PARAM_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            coupon_id = getArguments().getString(ARG_PARAM_COUPON_ID);
            type = getArguments().getInt(ARG_PARAM_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_get_user, container, false);
        ButterKnife.bind(this, view);
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        initView();
        getCouponUserList();
        return view;
    }

    private void initView() {
        // A LinearLayoutManager, vertical by default, is set only when the RecyclerView has none
        // yet.
        if (user_recy.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            user_recy.setLayoutManager(linearLayoutManager);
            user_recy.setFocusableInTouchMode(false);
        }

        // The adapter receives the type as well as the shared list.
        getUserAdapter = new CouponGetUserAdapter(R.layout.item_coupon_get_user, couponGetUserList, type);
        user_recy.setAdapter(getUserAdapter);

        ptrlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting from page 1 makes the reply clear the old rows before adding the new
                // ones.
                page = 1;
                getCouponUserList();
            }
        });

        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so the reply is handled as an append; for
                // example, page 1 becomes 2.
                page++;
                getCouponUserList();
            }
        });

    }


    /**
     * Sends page, id and type as strings; for example, page 2 with type 1 sends page="2" and
     * type="1". Page 1 means replace, and any higher page means append.
     */
    private void getCouponUserList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("id", coupon_id);
        params.put("type", type + "");
        newGsonRequest request = new newGsonRequest<>(getActivity(), "/store/voucher/getuservoucher", true, CouponGetUserBaseEntity.class, params,
                response -> {
                    isFirstLoad = false;
                    if ("1".equals(response.code)) {
                        // On page 1 the old rows are cleared and the refresh spinner stops; an
                        // empty page 1 also installs the no-data view. Later pages only stop the
                        // load-more indicator.
                        if (page == 1) {
                            if(response.data.size()==0){
                                initNoDataView();
                            }
                            couponGetUserList.clear();
                            ptrlContent.finishRefresh();
                        } else {
                            ptrlContent.finishLoadMore();
                        }

                        // Runs for every page, so an empty later page adds no rows and leaves
                        // load-more enabled.
                        couponGetUserList.addAll(response.data);
                        getUserAdapter.notifyDataSetChanged();

                    } else {
                        // Both indicators are finished because either a refresh or a load-more may
                        // have started this request.
                        ptrlContent.finishRefresh();
                        ptrlContent.finishLoadMore();
                        initNoDataView();
                    }
                }, volleyError -> {
            // Finishes both indicators for the same reason as above, then shows the error view
            // with its retry button.
            ptrlContent.finishRefresh();
            ptrlContent.finishLoadMore();
            initNetErrorView();
        });
        Application.volleyQueue.add(request);

    }

    /**
     * 初始化无数据视图
     */
    private void initNoDataView() {
        // Both gestures are disabled, and nothing on this no-data path re-enables them.
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        // Inflated with the activity's content view as parent for layout params but not attached,
        // then handed to the adapter as its empty view.
        View empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_data_empty_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        getUserAdapter.setEmptyView(empty_view);
        // Only the no-data path changes the root background; the error view leaves it unchanged.
        root_view.setBackgroundColor(Color.parseColor("#1f1f1f"));
        ImageView nodata_image = (ImageView) empty_view.findViewById(R.id.nodata_image);
        TextView nodata_txt = (TextView) empty_view.findViewById(R.id.nodata_txt);
        nodata_image.setImageResource(R.drawable.no_get_coupon_data_icon);
        nodata_txt.setText("暂无人领取");
    }

    /**
     * 初始化网络错误视图
     */
    private void initNetErrorView() {
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        View empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_data_empty_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        getUserAdapter.setEmptyView(empty_view);
        ImageView nodata_image = (ImageView) empty_view.findViewById(R.id.nodata_image);
        TextView nodata_txt = (TextView) empty_view.findViewById(R.id.nodata_txt);
        nodata_image.setImageResource(R.drawable.no_net_data_icon);
        nodata_txt.setText("网络出错");
        LinearLayout operate_btn = (LinearLayout) empty_view.findViewById(R.id.operate_btn);
        // Unlike the no-data view, the error view shows the operate button, which is the way to
        // retry.
        operate_btn.setVisibility(View.VISIBLE);
        operate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gestures are restored before reloading because initNetErrorView turned them
                // off; the page is then reset to 1 so the reply replaces the list.
                ptrlContent.setEnableLoadMore(true);
                ptrlContent.setEnableRefresh(true);
                page = 1;
                getCouponUserList();
            }
        });
    }

}
