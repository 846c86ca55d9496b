/*
 * Shows a paged, pull-to-refresh list of school audit entries loaded from the server. onCreate
 * sets up the toolbar, attaches an adapter to a shared list, installs the refresh and load-more
 * handlers, and requests page 1. Every load goes through getSchoolAuditList, which reads the page
 * and keyword fields. Its callbacks replace the list on page 1 or append on later pages, and end
 * whichever refresh or load-more animation is running. An empty or failed first page shows an
 * empty view and switches off both gestures, and nothing in this class switches them back on.
 */
package com.lu99.lailu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.SchoolAuditListAdapter;
import com.lu99.lailu.bean.SchoolAuditEntity;
import com.lu99.lailu.bean.SchoolAuditListEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolAuditListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each request. Refresh resets it to 1 and load-more raises it
     * before requesting, so a failed load-more must lower it again.
     */
    private int page = 1;
    /**
     * Sent as the keyword parameter; nothing in this class changes it, so every request here sends
     * an empty keyword.
     */
    private String keyword = "";
    private SchoolAuditListAdapter schoolAuditListAdapter;
    List<SchoolAuditEntity> schoolAuditEntityList = new ArrayList<>();
    /**
     * Request code checked in onActivityResult; a matching RESULT_OK reloads the list.
     */
    public static final int ADD_EDIT_SCHOOL_REQUEST_CODE = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_audit_list);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView title_txt = findViewById(R.id.toolbar_title);
        title_txt.setText("审核列表");
        toolbar_arrow.setOnClickListener(v -> finish());
        initView();
        listener();
        getSchoolAuditList();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        schoolAuditListAdapter = new SchoolAuditListAdapter(R.layout.item_school_audit_view, schoolAuditEntityList);
        // The adapter works on the same list instance as schoolAuditEntityList, so clearing and
        // filling that field and then calling notifyDataSetChanged is what updates the screen.
        schoolAuditListAdapter.setNewInstance(schoolAuditEntityList);
        recyclerView.setAdapter(schoolAuditListAdapter);


    }

    /**
     * Disabling refresh and load-more stops the user from pulling again once nothing could be
     * shown. The content root is passed only to supply layout params, and false leaves the
     * inflated view unattached so the adapter can place it.
     */
    private void initNoDataView() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        View view = LayoutInflater.from(this).inflate(R.layout.common_no_data_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
        schoolAuditListAdapter.setEmptyView(view);
    }

    private void listener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getSchoolAuditList();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, with page 3 loaded this requests page 4, and if that load fails the
            // callback sets page back to 3.
            page++;
            getSchoolAuditList();
        });


    }


    private void getSchoolAuditList() {


        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", page + "");

        newGsonRequest<SchoolAuditListEntity> request = new newGsonRequest<>(this, "/franchisee/school/list", SchoolAuditListEntity.class, params, schoolListEntity -> {
            // Success is the string code "200"; any other code takes the same steps as a network
            // error.
            if ("200".equals(schoolListEntity.code)) {
                if (page == 1) {
                    // An empty first page switches to the empty view before the list is cleared.
                    if (schoolListEntity.data.list.size()==0){
                        initNoDataView();
                    }
                    // Clearing only once page 1 arrives keeps the old rows on screen while the
                    // refresh is running.
                    schoolAuditEntityList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Appends on every page; on page 1 the list was just cleared, so this replaces its
                // contents.
                schoolAuditEntityList.addAll(schoolListEntity.data.list);
                schoolAuditListAdapter.notifyDataSetChanged();
            } else {
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    initNoDataView();
                } else {
                    // Undoes the increment from the load-more handler so the next load-more asks
                    // for the same page again.
                    page--;
                    refreshLayout.finishLoadMore();
                }
            }
        }, error -> {
            if (page == 1) {
                refreshLayout.finishRefresh();
                initNoDataView();
            } else {
                page--;
                refreshLayout.finishLoadMore();
            }
        });
        // Sends the request on the app-wide Volley queue; Volley delivers the response or error
        // callbacks above on the main thread.
        Application.volleyQueue.add(request);


    }


    /**
     * Only calls BaseActivity's to_next.
     */
    @Override
    public void to_next() {
        super.to_next();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request code reloads from page 1; other codes and results are
        // passed to the superclass and otherwise ignored.
        if (requestCode == ADD_EDIT_SCHOOL_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                page = 1;
                getSchoolAuditList();
            }
        }
    }


}
