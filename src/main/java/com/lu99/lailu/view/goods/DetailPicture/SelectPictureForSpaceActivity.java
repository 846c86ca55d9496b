/*
 * Lets the user pick photos from their own space in a four-column grid and returns the picks to
 * the caller as a JSON string list. onCreate binds the views, builds the grid adapter over
 * pictureList, wires the listeners, and then requests page 1. Each later page is fetched by the
 * load-more gesture through the same getPictureList, which appends the server results to the
 * shared pictureList and refreshes the adapter. The Done button's enabled state follows the
 * adapter's will-select set through its check-change callback, and a click on it packs that set
 * into the result Intent under "picture_list".
 */
package com.lu99.lailu.view.goods.DetailPicture;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.SelectPictureForSpaceListAdapter;
import com.lu99.lailu.entity.SpaceImageEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPictureForSpaceActivity extends BaseActivity {

    @BindView(R.id.right_view)
    TextView right_view;

    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;

    private SelectPictureForSpaceListAdapter adapter;

    /**
     * Backing list shared with the adapter: getPictureList clears it on page 1 and appends each
     * page's data, so the grid shows all loaded pages in order.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * Filled only at the moment Done is clicked, then serialized with Gson into the result Intent.
     */
    private List<String> selectPictureList = new ArrayList<>();

    /**
     * Page number sent to the server; starts at 1 and changes only through load-more and the error
     * rollback.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_submit_picyure);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout arrow_left = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        right_view.setText("完成");
        toolbar_title.setText("选择照片");

        arrow_left.setOnClickListener(v -> finish());
        // 占位监听，在 initListener 中被替换
        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // initView must run before initListener, because initListener reads and registers on the
        // adapter that initView creates; the request is sent last, once the adapter exists to
        // receive its data.
        initView();
        initListener();
        getPictureList();
    }

    private void initView() {
        pictureRecy.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SelectPictureForSpaceListAdapter(R.layout.picture_select_item, pictureList);

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_common_view, pictureRecy, false);
        adapter.addHeaderView(headerView);
        // The adapter is handed the same pictureList object that getPictureList later clears and
        // appends to before calling notifyDataSetChanged.
        adapter.setNewInstance(pictureList);
        pictureRecy.setAdapter(adapter);
    }

    private void initListener() {
        //加载更多
        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request and rolled back on a network error, so a failed
                // load-more asks for the same page on the next attempt.
                page++;
                getPictureList();
            }
        });

        //确定按钮的监听
        if (adapter.getWillSelectDataSet().size() > 0) {
            right_view.setEnabled(true);
            right_view.setTextColor(getResources().getColor(R.color.white));
        } else {
            right_view.setEnabled(false);
            right_view.setTextColor(getResources().getColor(R.color.text_yzm_hui));
        }

        right_Button();
        //是否可选的监听；
        adapter.setOnSelectItemCheckChangedListener(new SelectPictureForSpaceListAdapter.OnSelectItemCheckChangedListener() {
            @Override
            public void onDeleteItemCheckChange() {
                if (adapter.getWillSelectDataSet().size() > 0) {
                    right_view.setEnabled(true);
                    right_view.setTextColor(getResources().getColor(R.color.white));
                } else {
                    right_view.setEnabled(false);
                    right_view.setTextColor(getResources().getColor(R.color.text_yzm_hui));
                }
            }
        });
    }

    /**
     * 右上方选中按钮点击的逻辑
     */
    private void right_Button() {
        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies every entry of the will-select set into selectPictureList, serializes it
                // as a JSON array string under "picture_list", returns RESULT_OK and closes; with
                // an empty set it only shows a toast and stays open.
                if (adapter.getWillSelectDataSet().size() > 0) {
                    for (String str : adapter.getWillSelectDataSet()) {
                        selectPictureList.add(str);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("picture_list", new Gson().toJson(selectPictureList));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToast(SelectPictureForSpaceActivity.this, "请先选择照片");
                }
            }
        });
    }


    /**
     * 获取我的空间的照片
     */
    private void getPictureList() {
        Map<String, String> params = new HashMap<>();
        // The page is sent as a decimal string, e.g. page 3 becomes "3".
        params.put("page", page + "");
        newGsonRequest<SpaceImageEntity> myRequest = new newGsonRequest<SpaceImageEntity>(SelectPictureForSpaceActivity.this, "/ljj/home/getMySpaceImages", SpaceImageEntity.class,
                params, s -> {
            // Code "1" means success. On page 1 the list is cleared before appending, so a first
            // load never stacks on old rows, and the refresh indicator is closed; on later pages
            // only the load-more indicator is closed. Example: page 2 with 20 items appends them
            // after page 1's items.
            if ("1".equals(s.code)) {
                if (page == 1) {
                    // An empty first page also switches to the empty view and turns off refresh
                    // and load-more; the empty data is still appended afterwards.
                    if (s.data.size() == 0) {
                        initNoDataView();
                    }
                    pictureList.clear();
                    ptrlContent.finishRefresh();
                } else {
                    ptrlContent.finishLoadMore();
                }
                pictureList.addAll(s.data);
                adapter.notifyDataSetChanged();
            } else {
                // Any code other than "1" ends both indicators and shows the empty view, which
                // also turns off further paging.
                ptrlContent.finishRefresh();
                ptrlContent.finishLoadMore();
                initNoDataView();
            }
        }, volleyError -> {
            // Page 1 is left as is, so the counter never drops below 1; e.g. a failed page 3
            // leaves page at 2, and the next load-more asks for 3 again.
            if (page > 1) {
                page--;
            }
            ptrlContent.finishRefresh();
            ptrlContent.finishLoadMore();
        });
        Application.volleyQueue.add(myRequest);
    }

    /**
     * 加载没有数据时
     */
    private void initNoDataView() {
        // Both gestures are turned off so an empty or failed result cannot trigger more requests;
        // the empty layout is inflated against the content root only for its layout params,
        // without attaching, and is then handed to the adapter.
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        View view = LayoutInflater.from(this).inflate(R.layout.common_no_data_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
        adapter.setEmptyView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
