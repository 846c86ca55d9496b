/*
 * Shows a space's roster as a four-column grid in which each entry can be deleted. onCreate reads
 * the space id, builds the adapter over the shared studentList, loads the list and then wires the
 * listeners. The adapter must exist before initListener registers its child clicks. The list is
 * fetched in one request and fetched again on pull-to-refresh, while load-more only shows a "no
 * more data" toast. Each deletion is sent for one student and removed from the grid at once, and
 * the confirm button closes with RESULT_OK so the caller can reload.
 */
package com.lu99.lailu.view.guanli;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.SpaceStudentDeleteItemAdapter;
import com.lu99.lailu.entity.SpaceStudentEntity;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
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

public class SpaceDeleteStudentActivity extends BaseActivity {

    @BindView(R.id.student_recy)
    RecyclerView student_recy;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;
    TextView toolbar_title;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;
    @BindView(R.id.confirm_view)
    CardView confirm_view;

    private SpaceStudentDeleteItemAdapter spaceStudentItemAdapter;
    /**
     * Owned by this activity and passed to the adapter by reference, so every change here needs
     * notifyDataSetChanged before the grid shows it.
     */
    List<SpaceStudentEntity.StudentEntity> studentList = new ArrayList<>();

    /**
     * Refresh resets page to 1 and nothing advances it, so every request asks for the first page.
     */
    int page = 1;
    /**
     * Only the first request passes true as the third newGsonRequest argument; after the first
     * successful reply, refreshes pass false.
     */
    private boolean isFirstLoad = true;
    private String space_id;

    public static final String SPACE_ID = "space_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_space_student_list);
        ButterKnife.bind(this);

        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("班级花名册");
        confirm_view.setVisibility(View.VISIBLE);
        toolbar_arrow.setOnClickListener(view -> finish());

        initData();
        initStudengtListAdapter();
        getStudentList();
        initListener();
    }

    private void initData() {
        space_id = getIntent().getStringExtra(SPACE_ID);
    }

    private void initStudengtListAdapter() {
        CommonUtils.dp2px(this, 10.0F);
        // Four columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        spaceStudentItemAdapter = new SpaceStudentDeleteItemAdapter(R.layout.item_space_student_view, studentList);
        student_recy.setLayoutManager(gridLayoutManager);
        student_recy.setAdapter(spaceStudentItemAdapter);
    }

    private void initListener() {
        ptrlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getStudentList();
            }
        });

        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends no request; it only tells the user there is nothing further and
                // stops the footer indicator.
                showToast("没有更多数据了");
                ptrlContent.finishLoadMore();
            }
        });

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        spaceStudentItemAdapter.addChildClickViewIds(R.id.iv_delete);
        spaceStudentItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The id is read before the row is removed, because removing first would
                        // shift a different student into this position. The local removal and
                        // redraw happen right away, whatever the delete request later returns.
                        deleteStudent(studentList.get(position).id);
                        studentList.remove(position);
                        spaceStudentItemAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private void getStudentList() {
        // The list is emptied before the request and again on success, so a reply with any other
        // code leaves it empty until the next successful load.
        studentList.clear();
        spaceStudentItemAdapter.notifyDataSetChanged();
        // Reads the extra into a local that shadows the field; both hold the same Intent value.
        String space_id = getIntent().getStringExtra(SPACE_ID);

        Map<String, String> map = new HashMap<>();
        map.put("space_id", space_id);
        map.put("page", page+"");
        newGsonRequest gsonRequest = new newGsonRequest<>(this, "/ljj/spacebase/getMoresSpaceMateList", isFirstLoad, SpaceStudentEntity.class, map, entity -> {
            // Only code "1" replaces the contents, and the title then shows the count, so 12
            // entries gives "班级花名册(12)". An empty data list shows the empty view instead of the
            // grid.
            if ("1".equals(entity.code)) {
                isFirstLoad = false;
                if("1".equals(entity.code)) {
                    if(studentList != null) {
                        studentList.clear();
                    }

                    if(entity.data != null && entity.data.size() > 0) {
                        toolbar_title.setText("班级花名册(" + entity.data.size() + ")");
                        studentList.addAll(entity.data);
                        llEmpty.setVisibility(View.GONE);
                        student_recy.setVisibility(View.VISIBLE);
                    } else {
                        toolbar_title.setText("班级花名册(0)");
                        llEmpty.setVisibility(View.VISIBLE);
                        student_recy.setVisibility(View.GONE);
                    }
                    spaceStudentItemAdapter.notifyDataSetChanged();
                    ptrlContent.finishRefresh();
                    ptrlContent.finishLoadMore();
                }
            } else {
                ToastUtils.showToast(this, entity.message);
                ptrlContent.finishRefresh();
            }
        }, volleyError -> {
            // On a network failure the empty view is shown and both pull gestures are turned off,
            // so this screen cannot try again until it is reopened.
            llEmpty.setVisibility(View.VISIBLE);
            student_recy.setVisibility(View.GONE);
            ptrlContent.setEnableLoadMore(false);
            ptrlContent.setEnableRefresh(false);
        });
        Application.volleyQueue.add(gsonRequest);
    }

    private void deleteStudent(String student_id) {
        Map<String, String> map = new HashMap<>();
        map.put("space_id", space_id);
        // The server takes an indexed id array; this call fills only index 0, so each request
        // deletes one student.
        map.put("classmateid[0]", student_id);
        newGsonRequest gsonRequest = new newGsonRequest<>(this, "/ljj/spacebase/delclassmate", true, BaseModel.class, map, model -> {
            if("1".equals(model.code)) {
                ToastUtils.showToast(this, model.message);
            } else {
                ToastUtils.showToast(this, model.message);
            }
        },volleyError -> {
            ToastUtils.showToast(this, "网络异常");
        });
        Application.volleyQueue.add(gsonRequest);
    }

    @Override
    public void to_next() {
        super.to_next();
        finish();
    }
}
