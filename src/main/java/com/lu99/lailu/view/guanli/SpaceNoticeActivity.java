/*
 * Notices of one space (extras space_id, is_admin_user), paged from /ljj/spacebase/spaceAdviseList.
 * The space admin (is_admin_user 1) can add a notice and edit one (both in SpaceNewNoticeActivity)
 * or delete one (/ljj/spacebase/delSpaceAdvise); every change reloads the list and is reported to
 * the caller with RESULT_OK.
 */
package com.lu99.lailu.view.guanli;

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

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.SpaceNoticeItemAdapter;
import com.lu99.lailu.entity.SpaceNoticeEntity;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceNoticeActivity extends BaseActivity {
    public static final String SPACE_ID = "space_id";
    /**
     * This is an intent extra key. The value is read as an int with default 0, and only 1 shows
     * the add button and is passed to the adapter.
     */
    public static final String IS_ADMIN_USER = "is_admin_user";
    /**
     * Add and edit share one request code, and onActivityResult treats both the same way.
     */
    public static final int ADD_EDIT_NOTICE_REQUEST_CODE = 10001;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView noticeRecy;
    private SpaceNoticeItemAdapter adapter;
    private final List<SpaceNoticeEntity.NoticeEntity> noticeList = new ArrayList<>();
    private String space_id;
    /**
     * The value is 1 for the space admin. The adapter receives it once, at creation, so later
     * changes to this field would not reach the adapter.
     */
    private int is_admin_user;
    /**
     * The page for the next request, starting at 1. Refresh resets it to 1 and load more
     * increments it before asking. Failures on later pages step it back down.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_notice);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        TextView right_view = findViewById(R.id.right_view);
        toolbar_title.setText("空间公告");
        toolbar_arrow.setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refreshLayout);
        noticeRecy = findViewById(R.id.notice_recy);

        space_id = getIntent().getStringExtra(SPACE_ID);
        is_admin_user = getIntent().getIntExtra(IS_ADMIN_USER, 0);
        right_view.setVisibility(is_admin_user == 1 ? View.VISIBLE : View.GONE);
        // Add opens SpaceNewNoticeActivity with only the space id; the edit path below also passes
        // the notice id and content.
        right_view.setOnClickListener(v -> {
            Intent intent = new Intent(this, SpaceNewNoticeActivity.class);
            intent.putExtra(SpaceNewNoticeActivity.SPACE_ID, space_id);
            startActivityForResult(intent, ADD_EDIT_NOTICE_REQUEST_CODE);
        });
        initView();
        getNoticeList();
    }

    private void initView() {
        noticeRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SpaceNoticeItemAdapter(R.layout.item_space_notice_view, noticeList, is_admin_user);
        noticeRecy.setAdapter(adapter);
        // Both icons are registered for child clicks; without this registration the listener below
        // would not fire for them.
        adapter.addChildClickViewIds(R.id.iv_edit_notice, R.id.iv_delete_notice);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The notice is captured at tap time, so deleteNotice gets the tapped notice's id even
            // if the list reloads before the user confirms.
            SpaceNoticeEntity.NoticeEntity notice = noticeList.get(position);
            if (view.getId() == R.id.iv_edit_notice) {
                Intent intent = new Intent(this, SpaceNewNoticeActivity.class);
                intent.putExtra(SpaceNewNoticeActivity.SPACE_ID, space_id);
                intent.putExtra(SpaceNewNoticeActivity.NOTICE_ID, notice.id);
                intent.putExtra(SpaceNewNoticeActivity.NOTICE_CONTENT, notice.space_advise);
                startActivityForResult(intent, ADD_EDIT_NOTICE_REQUEST_CODE);
            } else if (view.getId() == R.id.iv_delete_notice) {
                // Delete asks for confirmation first. Only the positive button sends the request,
                // and both buttons dismiss the dialog.
                CommonDialog dialog = new CommonDialog(this);
                dialog.setMessage("确定删除这条公告吗？")
                        .setPositive("删除")
                        .setSingle(false)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                deleteNotice(notice.id);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getNoticeList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getNoticeList();
        });
    }

    private void initNoDataView() {
        View view = LayoutInflater.from(this).inflate(R.layout.common_no_data_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
        adapter.setEmptyView(view);
    }

    /**
     * Loads one page of notices; here data is the list itself. A successful page 1 replaces the
     * list and later pages append. A failed code on page 1 clears the list and shows the empty
     * view. On a later page, a failed code undoes the increment and shows the server message.
     * Network errors end both animations, step the page back when it is above 1, and call
     * dialogShow.
     */
    private void getNoticeList() {
        Map<String, String> params = new HashMap<>();
        params.put("space_id", space_id);
        params.put("page", page + "");
        newGsonRequest<SpaceNoticeEntity> request = new newGsonRequest<>(this, "/ljj/spacebase/spaceAdviseList", SpaceNoticeEntity.class, params, response -> {
            // Success needs code "1" and non-null data. An empty later page simply appends
            // nothing.
            if ("1".equals(response.code) && response.data != null) {
                if (page == 1) {
                    noticeList.clear();
                    refreshLayout.finishRefresh();
                    if (response.data.size() == 0) {
                        initNoDataView();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
                noticeList.addAll(response.data);
                adapter.notifyDataSetChanged();
            } else {
                // Both finish calls are made because this branch cannot tell whether a refresh or
                // a load more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page == 1) {
                    // Clearing here means a failed reload after an edit or delete does not leave
                    // old notices on screen.
                    noticeList.clear();
                    adapter.notifyDataSetChanged();
                    initNoDataView();
                } else {
                    // For example, load more from page 2 asks for page 3. A failure sets page back
                    // to 2, so the next load more asks for page 3 again.
                    page--;
                    ToastUtils.showToast(this, response.message);
                }
            }
        }, error -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (page > 1) {
                page--;
            }
            dialogShow(this);
        });
        Application.volleyQueue.add(request);
    }

    /**
     * The server message is shown whatever the code. On success, RESULT_OK tells the caller that
     * the notices changed, and the list reloads from page 1 because positions have shifted.
     */
    private void deleteNotice(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        newGsonRequest<BaseModel> request = new newGsonRequest<>(this, "/ljj/spacebase/delSpaceAdvise", true, BaseModel.class, params, response -> {
            ToastUtils.showToast(this, response.message);
            if ("1".equals(response.code)) {
                setResult(RESULT_OK);
                page = 1;
                getNoticeList();
            }
        }, error -> dialogShow(this));
        Application.volleyQueue.add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from either add or edit is passed up to this screen's caller and triggers a
        // reload from page 1. A cancelled return changes nothing.
        if (requestCode == ADD_EDIT_NOTICE_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            page = 1;
            getNoticeList();
        }
    }
}
