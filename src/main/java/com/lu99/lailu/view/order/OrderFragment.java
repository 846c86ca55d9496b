/*
 * One page of OrdertListActivity: the orders of one status (0 all, 2 paid, 3 shipped, 4 done),
 * paged from /franchisee/order/list with pull to refresh and load more. Tapping an order opens
 * OrderDetailActivity.
 */
package com.lu99.lailu.view.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.OrderAdapter;
import com.lu99.lailu.entity.OrderListEntity;
import com.lu99.lailu.tools.base.BaseFragment;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_STATUS = "status";

    /**
     * Order status sent to the server; 0 lists every order.
     */
    private int status;
    /**
     * One-based page to request. Load more advances it before the request, and a failed later page
     * steps it back.
     */
    private int page = 1;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView orderRecy;
    private OrderAdapter adapter;
    /**
     * The same list instance is passed to the adapter, so clearing or appending here and calling
     * notifyDataSetChanged refreshes the rows.
     */
    private final List<OrderListEntity.OrderEntity> orderList = new ArrayList<>();

    /**
     * The title goes into the arguments, but only the status is read back in this fragment.
     */
    public static OrderFragment newInstance(String title, int status) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, status stays 0.
            status = getArguments().getInt(ARG_STATUS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        orderRecy = view.findViewById(R.id.order_recy);
        initView();
        // Resets paging when the view is recreated; the page-1 response then clears whatever
        // orderList still holds.
        page = 1;
        getOrderList();
        return view;
    }

    private void initView() {
        orderRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new OrderAdapter(R.layout.item_order_list_view, orderList);
        orderRecy.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            // The position indexes orderList directly, because the adapter shows that same list.
            intent.putExtra(OrderDetailActivity.ORDER_ID, orderList.get(position).id);
            startActivity(intent);
        });
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getOrderList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // A failed request undoes this increment, so the next pull-up asks for the same page
            // again.
            page++;
            getOrderList();
        });
    }

    private void initNoDataView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_data_empty_view, orderRecy, false);
        // The adapter shows this view only while its list is empty.
        adapter.setEmptyView(view);
    }

    private void getOrderList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("status", status + "");
        newGsonRequest<OrderListEntity> request = new newGsonRequest<>(getActivity(), "/franchisee/order/list", OrderListEntity.class, params, response -> {
            if ("1".equals(response.code) && response.data != null) {
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    orderList.clear();
                    refreshLayout.finishRefresh();
                    if (response.data.size() == 0) {
                        initNoDataView();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
                orderList.addAll(response.data);
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page == 1) {
                    initNoDataView();
                } else {
                    page--;
                    showToast(response.message);
                }
            }
        }, error -> {
            // Both finishes are called because the fragment does not track whether a refresh or a
            // load more was running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Page 1 is never stepped back, so it stays at its minimum.
            if (page > 1) {
                page--;
            }
            dialogShow(getActivity());
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Implemented by the host (OrdertListActivity); the page sends nothing through it yet.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
