/*
 * Lets the user pick photos from their collected images in a paged four-column grid and returns
 * the chosen file URLs to the caller. onCreate sets up the grid, then the listeners, then loads
 * page 1. Load-more increments page and fetches again, appending to pictureList, which the adapter
 * shares. The adapter tracks the checked items. Each change in the selection enables or greys out
 * the done button, and tapping the button returns the file URLs as a JSON array extra named
 * picture_list with RESULT_OK.
 */
package com.lu99.lailu.view.goods.DetailPicture;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.SelectPictureForCollectListAdapter;
import com.lu99.lailu.entity.SpaceUserCollectEntitity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.GlobalConfig;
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

public class SelectPictureForCollectActivity extends BaseActivity {

    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;

    @BindView(R.id.right_view)
    TextView right_view;

    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;

    /**
     * Shared with the adapter; cleared on page 1 and appended to for later pages.
     */
    private List<SpaceUserCollectEntitity.ImageEntity> pictureList;
    private SelectPictureForCollectListAdapter adapter;
    /**
     * Filled with the file URLs of the selected items only when the done button is tapped.
     */
    private List<String> selectPictureList;
    private int page = 1;

    public SelectPictureForCollectActivity() {
        pictureList = new ArrayList<>();
        selectPictureList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_submit_picyure);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(SelectPictureForCollectActivity.this);
        QMUIStatusBarHelper.setStatusBarDarkMode(SelectPictureForCollectActivity.this);

        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);

        right_view.setText("完成");
        toolbar_title.setText("选择照片");

        toolbar_arrow.setOnClickListener(view -> {
            finish();
        });
        // initListener later installs the listener that does the work, replacing this one.
        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // initView must run before initListener, which reads the adapter's selection and registers
        // a listener on it.
        initView();

        initListener();

        getPictureList();
    }


    private void initView() {
        pictureRecy.setLayoutManager(new GridLayoutManager(SelectPictureForCollectActivity.this, 4));
        adapter = new SelectPictureForCollectListAdapter(R.layout.picture_select_item, pictureList);
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_common_view, pictureRecy, false);
        adapter.addHeaderView(headerView);
        adapter.setNewInstance(pictureList);
        pictureRecy.setAdapter(adapter);
    }

    private void initListener() {
        // Only load-more is wired here. No refresh listener is set, so page 1 is fetched only from
        // onCreate.
        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page += 1;
                getPictureList();
            }
        });

        // Sets the done button's starting state from the adapter's selection at setup time, before
        // any data has arrived; the listener below keeps it in step afterwards.
        if (adapter.getWillSelectDataSet().size() > 0) {
            right_view.setEnabled(true);
            right_view.setTextColor(getResources().getColor(R.color.white));
        } else {
            right_view.setEnabled(false);
            right_view.setTextColor(getResources().getColor(R.color.text_yzm_hui));
        }


        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with two pictures checked, picture_list becomes a JSON array of those
                // two fileurl strings, in the order the adapter's selection set yields them.
                if (adapter.getWillSelectDataSet().size() > 0) {
                    for (SpaceUserCollectEntitity.ImageEntity entity : adapter.getWillSelectDataSet()) {
                        selectPictureList.add(entity.fileurl);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("picture_list", new Gson().toJson(selectPictureList));
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    ToastUtils.showToast(SelectPictureForCollectActivity.this, "请先选择照片");
                }

            }
        });
        adapter.setOnSelectItemCheckChangedListener(new SelectPictureForCollectListAdapter.OnSelectItemCheckChangedListener() {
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

    private void getPictureList() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from the stored user details; ordertype is sent as 1 for every page.
        map.put("uid", "" + GlobalConfig.getUserDetailInfo().data.uid);
        map.put("ordertype", "1");
        map.put("page", "" + page);

        newGsonRequest<SpaceUserCollectEntitity> userCollectRequest = new newGsonRequest<SpaceUserCollectEntitity>(this, "/ljj/home/usergetCollention", SpaceUserCollectEntitity.class
                , map, entitity -> {
            // Success is signalled by code "1". Any other code, on any page, stops both spinners
            // and shows the empty view.
            if ("1".equals(entitity.code)) {
                // An empty first page shows the empty view. The list is still cleared and
                // refilled, so later pages append to a fresh list.
                if (page == 1) {
                    if (entitity.data.size() == 0) {
                        initNoDataView();
                    }
                    pictureList.clear();
                    ptrlContent.finishRefresh();
                } else {
                    ptrlContent.finishLoadMore();
                }
                pictureList.addAll(entitity.data);
                adapter.notifyDataSetChanged();
            } else {
                ptrlContent.finishRefresh();
                ptrlContent.finishLoadMore();
                initNoDataView();
            }
        }, error -> {
            // A network error stops the refresh and load-more animations. The list stays as
            // it was, and page steps back if the failed request was a load-more.
            if (page > 1) {
                page -= 1;
            }
            ptrlContent.finishRefresh();
            ptrlContent.finishLoadMore();
        });
        Application.volleyQueue.add(userCollectRequest);
    }

    /**
     * Disables both gestures so that no more pages are requested, and gives the adapter an empty
     * view inflated against the content root without attaching it there.
     */
    private void initNoDataView() {
        ptrlContent.setEnableLoadMore(false);
        ptrlContent.setEnableRefresh(false);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_no_data_empty_view,
                findViewById(android.R.id.content),false);
        adapter.setEmptyView(emptyView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
}
