/*
 * Shows one kind of notification list, chosen by an integer type passed through newInstance, in a
 * RecyclerView inside a SmartRefreshLayout that supports pull-to-refresh and load-more paging.
 * Creating the view binds the widgets, builds the adapter over messageList, installs the refresh
 * listeners and requests page 1. getMessageList sends page and type to the server through the
 * Volley queue. Its success callback replaces or extends messageList and toggles paging, while its
 * error callback rolls page back and can swap in a network-error view whose retry button starts
 * over at page 1. Taps on a row's confirm button or title open other activities, depending on
 * type.
 */
package com.lu99.lailu.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.lu99.lailu.activity.CouponDetailInfoActivity;
import com.lu99.lailu.activity.StoreSetInfoActivity;
import com.lu99.lailu.adapter.MessageAdapter;
import com.lu99.lailu.entity.MessageBaseEntity;
import com.lu99.lailu.entity.MessageEntity;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.base.BaseFragment;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment {
    private static final String ARG_PARAM_TYPE = "type";
    /**
     * Read in onCreate from the arguments; it stays 0 if the fragment was created without
     * newInstance.
     */
    private int type;
    /**
     * True until the first response with code "1"; passed to each request.
     */
    private boolean is_first = true;
    /**
     * Next page to fetch, starting at 1. Refresh resets it, load-more raises it before requesting,
     * and a failed request above page 1 lowers it back.
     */
    private int page = 1;
    /**
     * Filled in place by getMessageList; positions in the click callback index into it.
     */
    public List<MessageEntity> messageList = new ArrayList<>();
    private MessageAdapter adapter;

    @BindView(R.id.message_recy)
    RecyclerView messageRecy;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;


    public MessageFragment() {
        // Required empty public constructor
    }

    /**
     * Putting type in the arguments bundle lets it survive the system recreating the fragment,
     * since onCreate reads it back from there.
     */
    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Binding must come before initView and the request, because both use messageRecy and
        // ptrlContent.
        ButterKnife.bind(this, view);
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        initView();
        initListener();
        // Starts the first load as soon as the view exists; the response arrives later.
        getMessageList();
        return view;
    }

    private void initView() {
        // 通知
        messageRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MessageAdapter(type);
        // The adapter is handed messageList itself; getMessageList later changes that list and
        // calls notifyDataSetChanged instead of giving the adapter new data.
        adapter.setNewInstance(messageList);
        messageRecy.setAdapter(adapter);
        // Only these two child ids produce child clicks, so the listener below needs no other
        // branch.
        adapter.addChildClickViewIds(R.id.confirm_btn, R.id.title_view);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // When notTwoClick returns false, the tap is dropped.
            if (!ButtonClickUtils.notTwoClick()) return;
            if (view.getId() == R.id.confirm_btn) {
                Intent intent = new Intent(getActivity(), StoreSetInfoActivity.class);
                // The confirm button ignores position and always opens the same screen with type
                // 1.
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (view.getId() == R.id.title_view) {
                // 跳券活动
                if (type != 1) {
                    Intent intent = new Intent(getActivity(), CouponDetailInfoActivity.class);
                    intent.putExtra("type", 1);
                    // business_id is sent as a string. For example, type 2 at position 0 with
                    // business_id 57 sends coupon_id "57" and status -1, while types other than 2
                    // and 3, such as 0, send no status extra.
                    intent.putExtra("coupon_id", "" + messageList.get(position).business_id);
                    if (type == 2) {
                        intent.putExtra("status", -1);
                    } else if (type == 3) {
                        intent.putExtra("status", -1);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    private void initListener() {
        ptrlContent.setOnRefreshListener((refreshLayout) -> {
            // Refresh restarts from page 1 so the success handler clears the list before adding
            // rows.
            page = 1;
            getMessageList();
        });
        ptrlContent.setOnLoadMoreListener((refreshLayout) -> {
            // page is raised before the request; the error callback lowers it again, so a failed
            // load-more retries the same page.
            page++;
            getMessageList();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getMessageList() {
        Map<String, String> map = new HashMap<String, String>();
        // Both parameters go as strings, for example page=2 and type=3.
        map.put("page", "" + page);
        map.put("type", "" + type);
        newGsonRequest<MessageBaseEntity> request = new newGsonRequest<MessageBaseEntity>(
                getActivity(),
                "/store/index/getmessage",
                is_first,
                MessageBaseEntity.class,
                map,
                data -> {
                    // Only code "1" counts as success; any other code is handled as an empty
                    // result and leaves page unchanged.
                    if ("1".equals(data.code)) {
                        is_first = false;
                        ptrlContent.setEnableRefresh(true);
                        ptrlContent.setEnableLoadMore(true);
                        if (page == 1) {
                            // On page 1 the old rows are cleared before the new ones are appended
                            // below, which is how a refresh replaces the list.
                            messageList.clear();
                            if (data.list.size() == 0) {
                                // initNoDataView also turns refresh off, overriding the
                                // setEnableRefresh(true) above, so after an empty first page
                                // pull-to-refresh stays off.
                                initNoDataView();
                                ptrlContent.setEnableLoadMore(false);
                            } else {
                                ptrlContent.setEnableLoadMore(true);
                            }
                            ptrlContent.finishRefresh();
                        } else {
                            // An empty later page means there is no more data, so load-more is
                            // switched off; for example, page 4 returning zero items stops further
                            // page increments.
                            if (data.list.size() == 0) {
                                ptrlContent.setEnableLoadMore(false);
                            } else {
                                ptrlContent.setEnableLoadMore(true);
                            }
                        }
                        // The same callback serves both refresh and load-more, so both finish
                        // calls run.
                        ptrlContent.finishLoadMore();
                        messageList.addAll(data.list);
                        // A full notify is used because one response may have cleared rows and
                        // appended new ones.
                        adapter.notifyDataSetChanged();
                    } else {
                        ptrlContent.finishRefresh();
                        ptrlContent.finishLoadMore();
                        // After a failed code, load-more stays on if the response still carried
                        // rows.
                        if (data.list.size() == 0) {
                            ptrlContent.setEnableLoadMore(false);
                        }
                        if (page == 1) {
                            initNoDataView();
                        }
                    }
                },
                error -> {
                    ptrlContent.finishRefresh();
                    // Rolling back keeps page equal to the last page actually loaded; for example,
                    // a failed page 3 leaves page at 2. Page 1 is never lowered to 0.
                    if (page > 1) {
                        page--;
                    }
                    // With nothing on screen, the error view replaces the list; when rows are
                    // already shown they stay, and load-more remains available for another try.
                    if (adapter.getData().size() == 0) {
                        ptrlContent.finishLoadMore();
                        ptrlContent.setEnableLoadMore(false);
                        initNetErrorView();
                    } else {
                        ptrlContent.setEnableLoadMore(true);
                        ptrlContent.finishLoadMore();
                    }
                });
        // The request runs asynchronously, so the callbacks above fire after onCreateView has
        // returned.
        Application.volleyQueue.add(request);
    }

    private void initNoDataView() {
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        // The view is inflated against the activity content root only for layout parameters
        // (attachToRoot false) and becomes the adapter's empty view; refresh and load-more are
        // both disabled, and this view offers no retry.
        View nodataView = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_data_empty_view,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        adapter.setEmptyView(nodataView);
        ImageView nodataImage = nodataView.findViewById(R.id.nodata_image);
        TextView nodataNoteTxt = nodataView.findViewById(R.id.nodata_txt);
        nodataImage.setImageResource(R.drawable.no_message_notice_icon);
        nodataNoteTxt.setText("暂无通知");
    }

    /**
     * Uses the same empty view as initNoDataView, but with the retry button shown.
     */
    private void initNetErrorView() {
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        View nodataView = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_data_empty_view,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        adapter.setEmptyView(nodataView);
        ImageView nodataImage = nodataView.findViewById(R.id.nodata_image);
        TextView nodataNoteTxt = nodataView.findViewById(R.id.nodata_txt);
        nodataImage.setImageResource(R.drawable.no_net_data_icon);
        nodataNoteTxt.setText("网络出错");
        LinearLayout operateLayout = nodataView.findViewById(R.id.operate_btn);
        operateLayout.setVisibility(View.VISIBLE);
        operateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts again at page 1; refresh stays disabled until a successful response
                // re-enables it.
                page = 1;
                getMessageList();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
