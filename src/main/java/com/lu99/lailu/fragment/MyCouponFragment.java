/*
 * Shows a paged, pull-to-refresh list of the user's vouchers of one type. The list is fetched from
 * the "/store/voucher/voucherlist" endpoint through the shared Volley queue. The type comes from
 * the arguments set by newInstance, is sent with every list request and is passed to the adapter.
 * getCouponList is the one loader: refresh, load-more, the add-coupon broadcast, the retry button,
 * and a successful delete or pin-to-top all reset or advance page and then call it. Its callback
 * either replaces couponList (page 1) or appends to it. A select mode, opened by operate_btn and
 * closed by back_btn, marks one row in currentSelectPosition, and confirm_btn sends that row to
 * the refresh endpoint.
 */
package com.lu99.lailu.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.activity.CouponDetailInfoActivity;
import com.lu99.lailu.adapter.MyCouponAdapter;
import com.lu99.lailu.entity.MyCouponEntity;
import com.lu99.lailu.entity.MyCouponListEntity;
import com.lu99.lailu.receiver.CouponChangeReceiver;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.base.BaseFragment;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponFragment extends BaseFragment {

    @BindView(R.id.coupon_recy)
    RecyclerView coupon_recy;

    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.operate_btn)
    LinearLayout operate_btn;

    @BindView(R.id.tv_operate)
    TextView tv_operate;

    @BindView(R.id.more_operate_view)
    LinearLayout more_operate_view;

    @BindView(R.id.back_btn)
    LinearLayout back_btn;

    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    /**
     * Passed to the adapter in init_view and only cleared and refilled in place, never reassigned,
     * so adapter callback positions index straight into it.
     */
    private List<MyCouponEntity> couponList = new ArrayList<>();

    private static final String ARG_PARAM_TYPE = "type";
    private MyCouponAdapter myCouponAdapter;
    /**
     * List category read from the arguments, defaulting to 1. Only type 1 shows operate_btn once
     * data arrives, and only type 1 sends status 1 to the detail screen.
     */
    private int type = 1;
    /**
     * 1-based page number sent with the next list request; page 1 means replace the list, and
     * higher values append to it.
     */
    private int page = 1;
    /**
     * Passed to the list request only until the first response of any code arrives, which sets it
     * to false for every later reload.
     */
    private boolean isFirstLoad = true;

    /**
     * Stores type in the argument bundle so that onCreate can read it back, including when the
     * fragment is recreated from saved state.
     */
    public static MyCouponFragment newInstance(int type) {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 1.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_coupon_my, container, false);
        ButterKnife.bind(this, rootView);

        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());

        IntentFilter addCouponSuccess = new IntentFilter("com.lu99.lailu.action_add_coupon_success");
        // Unregistering before registering keeps the same receiver from being registered twice if
        // the view is created again while the fragment lives on, since removal happens only in
        // onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addCouponSuccessReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addCouponSuccessReceiver, addCouponSuccess);

        // The request is only queued here, and its callback uses myCouponAdapter, so init_view
        // must have run before any response is handled.
        init_data();
        init_view();
        return rootView;
    }

    private void init_view() {
        if(type == 1){
            operate_btn.setVisibility(View.GONE);
        } else {
            operate_btn.setVisibility(View.GONE);
        }
        // Guarded so that a layout manager already set on the RecyclerView is kept.
        if (coupon_recy.getLayoutManager() == null) {
            coupon_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
            coupon_recy.setFocusableInTouchMode(false);
        }
        // A new adapter is built each time the view is created, always over the same couponList.
        myCouponAdapter = new MyCouponAdapter(R.layout.my_coupon_item, couponList, type);
        coupon_recy.setAdapter(myCouponAdapter);
        myCouponAdapter.setOnItemCheckChangedListener(new MyCouponAdapter.OnItemClickChangedListener() {
            @Override
            public void onItemCheckChange(int position) {
                // The adapter holds the single selection, and reading it back keeps
                // currentSelectPosition in step with whatever the adapter accepted.
                myCouponAdapter.setSelPos(position);
                myCouponAdapter.notifyDataSetChanged();
                currentSelectPosition = myCouponAdapter.getSelPos();
            }

            @Override
            public void onItemClick(int position) {
                // When notTwoClick returns false, the tap is ignored.
                if(!ButtonClickUtils.notTwoClick()){
                    return;
                }
                Intent intent = new Intent(getActivity(), CouponDetailInfoActivity.class);
                intent.putExtra("type", 1);
                // coupon_id is sent as a string built from the item's id; status is 1 for type 1
                // and 0 for any other type.
                intent.putExtra("coupon_id", "" + couponList.get(position).id);
                if (type == 1) {
                    intent.putExtra("status", 1);
                } else {
                    intent.putExtra("status", 0);
                }
                startActivity(intent);
            }

            @Override
            public void onItemDelete(int position) {
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setMessage("确认删除该免费券？").setPositive("确认")
                        .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The dialog is dismissed first and the delete is sent afterwards; on
                        // success deleteCoupon reloads from page 1.
                        dialog.dismiss();
                        deleteCoupon("" + couponList.get(position).id);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        ptrlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down restarts at page 1, which makes the callback clear couponList before
                // adding the response.
                page = 1;
                getCouponList();
            }
        });
        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request so the callback appends the next page to
                // couponList.
                page++;
                getCouponList();
            }
        });

        operate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ButtonClickUtils.notTwoClick()){
                    return;
                }
                // Entering select mode makes every loaded item show its check box, and the
                // multi-operation bar replaces operate_btn.
                for (MyCouponEntity item : couponList) {
                    item.isShowCheck = true;
                }
                myCouponAdapter.notifyDataSetChanged();
                more_operate_view.setVisibility(View.VISIBLE);
                operate_btn.setVisibility(View.GONE);
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ButtonClickUtils.notTwoClick()){
                    return;
                }
                more_operate_view.setVisibility(View.GONE);
                for (MyCouponEntity item : couponList) {
                    item.isShowCheck = false;
                }
                // Leaving select mode clears the selection in both the adapter and
                // currentSelectPosition, so confirm_btn cannot act on an old row.
                myCouponAdapter.setSelPos(-1);
                currentSelectPosition = -1;
                myCouponAdapter.notifyDataSetChanged();
                operate_btn.setVisibility(View.VISIBLE);
                tv_operate.setText("刷新\n置顶");
            }
        });

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ButtonClickUtils.notTwoClick()){
                    return;
                }
                // -1 means nothing is selected; otherwise the selected row's id is sent to be
                // pinned to the top.
                if (currentSelectPosition != -1) {
                    refreshCoupon("" + couponList.get(currentSelectPosition).id);
                } else {
                    ToastUtils.showToast(getActivity(), "请先选择要刷新的免费券");
                }
            }
        });
    }

    /**
     * Index into couponList of the row chosen in select mode, or -1 for none. It is set from the
     * adapter on check changes and reset by back_btn and by a successful refreshCoupon.
     */
    private int currentSelectPosition = -1;

    /**
     * Reloads from page 1 whenever a local broadcast with the add-coupon-success action arrives.
     * It is registered in onCreateView and removed in onDestroy.
     */
    CouponChangeReceiver addCouponSuccessReceiver = new CouponChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getCouponList();
        }
    };

    private void init_data() {
        getCouponList();
    }

    /**
     * Posts page and type. On code "1", the page-1 path clears couponList and ends the refresh
     * animation, while later pages only append. Load-more stays on unless the page came back empty
     * or allpage is 1. Example: page 1 returns 10 items with allpage 3, so they are shown and
     * load-more stays on; pulling up sends page 2 and appends it; a page 4 with no items turns
     * load-more off.
     */
    public void getCouponList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("type", "" + type);
        newGsonRequest request = new newGsonRequest<MyCouponListEntity>(getActivity(),
                "/store/voucher/voucherlist", isFirstLoad, MyCouponListEntity.class, map, new Response.Listener<MyCouponListEntity>() {
            @Override
            public void onResponse(MyCouponListEntity response) {
                // Cleared on any response, so only the very first request passes true.
                isFirstLoad = false;
                if ("1".equals(response.code)) {
                    llEmpty.setVisibility(View.GONE);
                    // Each success turns load-more on before the page-specific checks below may
                    // turn it off again.
                    ptrlContent.setEnableLoadMore(true);
                    // Turns pull-to-refresh back on after an earlier error or empty page.
                    ptrlContent.setEnableRefresh(true);
                    if (page == 1) {
                        if (response.data.list.size() == 0) {
                            // An empty first page shows llEmpty and disables both gestures. After
                            // that, only the broadcast, a delete or a pin can start a reload, and
                            // its success turns refresh back on.
                            initNoDataView();
                            ptrlContent.setEnableLoadMore(false);
                        } else {
                            ptrlContent.setEnableLoadMore(true);
                        }

                        // Cleared only after the response arrives, so the old rows stay visible
                        // during a pull-to-refresh.
                        couponList.clear();
                        ptrlContent.finishRefresh();
                    } else {
                        if (response.data.list.size() == 0) {
                            ptrlContent.setEnableLoadMore(false);
                        } else {
                            ptrlContent.setEnableLoadMore(true);
                        }
                    }
                    // Called on both paths because the same callback serves refresh and load-more.
                    ptrlContent.finishLoadMore();
                    couponList.addAll(response.data.list);
                    // Removes any network-error view set earlier by initNetErrorView so that the
                    // rows show again.
                    myCouponAdapter.removeEmptyView();
                    myCouponAdapter.notifyDataSetChanged();

                    if (type == 1) {
                        if (myCouponAdapter.getData().size() > 0) {
                            operate_btn.setVisibility(View.VISIBLE);
                        } else {
                            operate_btn.setVisibility(View.GONE);
                        }
                    } else {
                        operate_btn.setVisibility(View.GONE);
                    }

                    // allpage of 1 means the first page is the whole list, which overrides the
                    // non-empty check above.
                    if (response.data.allpage == 1) {
                        ptrlContent.setEnableLoadMore(false);
                    }
                } else {
                    // On a non-"1" code, both animations stop, load-more is turned off when the
                    // response's list is empty, and a failed first page shows the empty layout.
                    ptrlContent.finishRefresh();
                    ptrlContent.finishLoadMore();
                    if (response.data.list.size() == 0) {
                        ptrlContent.setEnableLoadMore(false);
                    }
                    if (page == 1) {
                        initNoDataView();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure, both animations are stopped and the adapter gets the
                // network-error view with its retry button.
                ptrlContent.finishRefresh();
                if (myCouponAdapter.getData().size() == 0) {
                    ptrlContent.finishLoadMore();
                    ptrlContent.setEnableLoadMore(false);
                } else {
                    ptrlContent.setEnableLoadMore(true);
                    ptrlContent.finishLoadMore();
                }
                initNetErrorView();
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Sends the selected coupon id to the pin-to-top endpoint. On success it leaves select mode,
     * reloads from page 1 and clears the selection; with any server code it toasts the server's
     * message. A network failure only shows a toast.
     */
    private void refreshCoupon(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        newGsonRequest request = new newGsonRequest<BaseModel>(getActivity(),
                "/store/voucher/pushheadlist", true, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if ("1".equals(response.code)) {
                    more_operate_view.setVisibility(View.GONE);
                    operate_btn.setVisibility(View.VISIBLE);
                    page = 1;
                    getCouponList();
                    myCouponAdapter.setSelPos(-1);
                    currentSelectPosition = -1;
                    ToastUtils.showToast(getActivity(), response.message);
                } else {
                    ToastUtils.showToast(getActivity(), response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(getActivity(), "网络出错");
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * On success it reloads from page 1 with no toast. A server-side refusal toasts its message,
     * and a network failure shows the retry view.
     */
    private void deleteCoupon(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        newGsonRequest request = new newGsonRequest<BaseModel>(getActivity(),
                "/store/voucher/delvoucher", true, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if ("1".equals(response.code)) {
                    page = 1;
                    getCouponList();
                } else {
                    ToastUtils.showToast(getActivity(), response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                initNetErrorView();
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Hides both operation controls and disables refresh and load-more; the next successful
     * getCouponList turns refresh back on.
     */
    private void initNoDataView() {
        more_operate_view.setVisibility(View.GONE);
        operate_btn.setVisibility(View.GONE);
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        llEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the error layout against the activity's content root for layout parameters without
     * attaching it, then hands it to the adapter as its empty view. It reuses that layout's own
     * operate_btn as a retry that reloads page 1. The local operate_btn shadows the field, so the
     * fragment's own button stays hidden.
     */
    private void initNetErrorView() {
        more_operate_view.setVisibility(View.GONE);
        operate_btn.setVisibility(View.GONE);
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_data_empty_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        myCouponAdapter.setEmptyView(view);
        ImageView iv_empty_view = view.findViewById(R.id.nodata_image);
        TextView nodata_txt = view.findViewById(R.id.nodata_txt);
        iv_empty_view.setImageResource(R.drawable.no_net_data_icon);
        nodata_txt.setText("网络出错");
        LinearLayout operate_btn = view.findViewById(R.id.operate_btn);
        operate_btn.setVisibility(View.VISIBLE);
        operate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                getCouponList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so the receiver stops reloading the list
        // once the fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addCouponSuccessReceiver);
    }
}
