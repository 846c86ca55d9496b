/*
 * Shows a paged list of users for one coupon, fetched through Volley from
 * "/store/voucher/getuservoucherinfos" with the coupon id, a type code and a page number taken
 * from the fragment arguments. The views are bound with ButterKnife, and the first page is
 * requested as soon as the view is built. Pull-to-refresh resets the page to 1, while load-more
 * advances it. Each successful response either replaces the list (page 1) or appends to it, and
 * the list is the same instance the adapter renders. Empty or failed results swap in an empty view
 * and turn both gestures off.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

public class CouponWriteOffListFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate; renaming one without the other
     * silently drops the argument.
     */
    private static final String ARG_PARAM_COUPON_ID = "coupon_id";
    private static final String ARG_PARAM_TYPE = "type";

    /**
     * Filled in onCreate from the arguments; both values go into every request, and type also
     * reaches the adapter and picks the empty-view icon and text.
     */
    private String coupon_id;
    private int type;

    @BindView(R.id.user_recy)
    RecyclerView user_recy;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    private CouponGetUserAdapter getUserAdapter;
    /**
     * Backing list handed to the adapter in initView; it must be changed in place (clear/addAll),
     * never reassigned, or the adapter keeps rendering the old instance.
     */
    private List<CouponGetUserEntity> couponGetUserList = new ArrayList<>();
    /**
     * One-based page sent with each request; set back to 1 on refresh and retry, and incremented
     * by load-more before its request is sent.
     */
    private int page = 1;
    private boolean isFirstLoad = true;
    private int currentSelectPosition = -1;
    private Unbinder unbinder;


    /**
     * Keeps the arguments in a Bundle so they survive the system recreating the fragment, which
     * then rebuilds them in onCreate.
     */
    public static CouponWriteOffListFragment newInstance(String coupon_id, int tye) {
        CouponWriteOffListFragment fragment = new CouponWriteOffListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_COUPON_ID, coupon_id);
        args.putInt(ARG_PARAM_TYPE, tye);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            coupon_id = getArguments().getString(ARG_PARAM_COUPON_ID);
            type = getArguments().getInt(ARG_PARAM_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_get_user, container, false);
        // Binding has to come before initView, which uses the injected views; the Unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        initView();
        // Loads whatever page currently holds, which is 1 on a first creation.
        getCouponUserList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound view fields so the fragment does not keep the destroyed hierarchy;
            // nulling unbinder stops a second unbind, which would throw.
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initView() {
        // A layout manager is only set if none exists yet.
        if (user_recy.getLayoutManager() == null) {
            user_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
            user_recy.setFocusableInTouchMode(false);
        }
        getUserAdapter = new CouponGetUserAdapter(R.layout.item_coupon_get_user, couponGetUserList, type);
        user_recy.setAdapter(getUserAdapter);

        ptrlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getCouponUserList();
            }
        });
        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getCouponUserList();
            }
        });
    }

    private void getCouponUserList() {
        Map<String, String> jsonparam = new HashMap<String, String>();
        jsonparam.put("page", "" + page);
        jsonparam.put("id", coupon_id);
        jsonparam.put("type", "" + type);
        newGsonRequest<CouponGetUserBaseEntity> request = new newGsonRequest<CouponGetUserBaseEntity>(
                getActivity(),
                "/store/voucher/getuservoucherinfos",
                true,
                CouponGetUserBaseEntity.class,
                jsonparam, response -> {
            // The callback can arrive after the fragment has lost its activity or view; returning
            // early avoids touching released views.
            if (getActivity() == null || getView() == null) {
                return;
            }
            isFirstLoad = false;
            if ("1".equals(response.code)) {
                // On page 1 the old rows are dropped before adding, so a refresh returning 3 rows
                // after 25 were shown leaves 3; later pages append, so page 2 with 10 rows after
                // 10 gives 20.
                if (page == 1) {
                    if (response.data.size() == 0) {
                        //数据为空
                        initNoDataView();
                    }
                    couponGetUserList.clear();
                    ptrlContent.finishRefresh();
                } else {
                    ptrlContent.finishLoadMore();
                }
                couponGetUserList.addAll(response.data);
                getUserAdapter.notifyDataSetChanged();

            } else {
                //请求失败
                ptrlContent.finishRefresh();
                ptrlContent.finishLoadMore();
                initNoDataView();
            }

        }, error -> {
            if (getActivity() == null || getView() == null) {
                return;
            }
            ptrlContent.finishRefresh();
            ptrlContent.finishLoadMore();
            initNetErrorView();
        });
        Application.volleyQueue.add(request);
    }

    /**
     * 空数据
     */
    private void initNoDataView() {
        // Both gestures stay off while the empty view is shown; only the retry button in
        // initNetErrorView turns them back on.
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        root_view.setBackgroundColor(Color.parseColor("#1f1f1f"));

        // Inflated against the activity's content view only for layout parameters (not attached),
        // then given to the adapter, which displays it when the list has no rows.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_data_empty_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        getUserAdapter.setEmptyView(emptyView);
        ImageView nodata_image = (ImageView) emptyView.findViewById(R.id.nodata_image);
        TextView nodata_txt = (TextView) emptyView.findViewById(R.id.nodata_txt);
        // A type outside 1 to 3 leaves the icon and text defined in the layout.
        switch (type) {
            case 1:
                nodata_image.setImageResource(R.drawable.no_get_coupon_data_icon);
                nodata_txt.setText("暂无人领取");
                break;
            case 2:
                nodata_image.setImageResource(R.drawable.no_coupon_hexiao_icon);
                nodata_txt.setText("暂无人核销");
                break;
            case 3:
                nodata_image.setImageResource(R.drawable.no_data_icon);
                nodata_txt.setText("暂无数据");
                break;
        }
    }

    private void initNetErrorView() {
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        // Same empty view as initNoDataView, but with a network-error icon and message and a
        // visible retry button.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_data_empty_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        getUserAdapter.setEmptyView(emptyView);
        ImageView nodata_image = (ImageView) emptyView.findViewById(R.id.nodata_image);
        TextView nodata_txt = (TextView) emptyView.findViewById(R.id.nodata_txt);
        nodata_image.setImageResource(R.drawable.no_net_data_icon);
        nodata_txt.setText("网络出错");
        // The retry button is present in the shared layout and is only made visible here.
        LinearLayout operate_btn = (LinearLayout) emptyView.findViewById(R.id.operate_btn);
        operate_btn.setVisibility(View.VISIBLE);
        operate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts over from page 1 and turns refresh and load-more back on.
                ptrlContent.setEnableRefresh(true);
                ptrlContent.setEnableLoadMore(true);
                page = 1;
                getCouponUserList();
            }
        });
    }


}
