/*
 * Shows the students of one space in a four-column grid, loaded page by page from the server, with
 * marker tiles after the students: one to add a student and, when there is at least one student,
 * one to enter delete mode. onCreate reads the space id, builds the adapter over the shared
 * userList, requests page 1 and then wires the refresh, load-more, tap and delete listeners. The
 * listeners and the response handler share page, isFirstLoad and userList: page 1 rebuilds the
 * list with fresh markers, and later pages insert their students before the markers. Confirming
 * delete mode, or a RESULT_OK from the add/edit screen, reloads from page 1.
 */
package com.lu99.lailu.view.guanli;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.SpaceStudentItemAdapter;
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

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpaceStudentListActivity extends BaseActivity {

    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;
    @BindView(R.id.student_recy)
    RecyclerView student_recy;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.confirm_view)
    CardView confirm_view;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;
    /**
     * Students followed by marker entries flagged isAddUser or isDeleteUser. The adapter reads
     * this same list, so every change needs notifyDataSetChanged. Its copy-on-write iterator walks
     * a snapshot, which lets setViewStatus remove markers while it loops over the list.
     */
    CopyOnWriteArrayList<SpaceStudentEntity.StudentEntity> userList = new CopyOnWriteArrayList<>();
    private SpaceStudentItemAdapter spaceStudentItemAdapter;
    /**
     * Page sent with each request. Refresh, confirm and activity results reset it to 1, and
     * load-more increments it.
     */
    int page = 1;
    private String space_id;
    public static final String SPACE_ID = "space_id";
    /**
     * Passed as the third request argument. It is cleared after the first response with code 1, so
     * only the requests sent before then pass true.
     */
    private boolean isFirstLoad = true;
    TextView toolbar_title;
    /**
     * Request code for the add/edit screen. onActivityResult reloads the list only when this code
     * comes back with RESULT_OK.
     */
    public static final int SPACE_ADD_EDIT_DEL_REQUEST = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_student_list);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("班级花名册");
        arrow.setOnClickListener(view -> finish());
        // The order matters: space_id must be read before the first request, and the adapter must
        // exist before getStudentList notifies it and before initListener attaches listeners to
        // it.
        initData();
        initStudengtListAdapter();
        getStudentList();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        // Read once. Every request and every add/edit intent reuses this value.
        space_id = intent.getStringExtra(SPACE_ID);
    }

    private void initStudengtListAdapter() {
        int spanCount = 4;
        CommonUtils.dp2px(this, 10);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        // The adapter is built over userList itself, so the grid shows whatever userList holds
        // after a notify.
        spaceStudentItemAdapter = new SpaceStudentItemAdapter(R.layout.item_space_student_view, userList);
        student_recy.setLayoutManager(gridLayoutManager);
        student_recy.setAdapter(spaceStudentItemAdapter);
    }

    private void initListener() {
        ptrlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getStudentList clear the list and rebuild it, marker
                // tiles included.
                page = 1;
                getStudentList();
            }
        });
        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The response handler inserts the students of later pages before the marker tiles.
                page = (page + 1);
                getStudentList();
            }
        });
        spaceStudentItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The add marker opens the add/edit screen with only the space id. The delete
                // marker enters delete mode. Any other tile opens the same screen with that
                // student's id, name and number. Both launches use the request code, so a
                // RESULT_OK reloads the list.
                if (userList.get(position).isAddUser) {
                    Intent intent = new Intent(SpaceStudentListActivity.this, SpaceAddStudentActivity.class);
                    intent.putExtra("space_id", space_id);
                    startActivityForResult(intent, SPACE_ADD_EDIT_DEL_REQUEST);
                } else if (userList.get(position).isDeleteUser) {
                    setViewStatus(true);
                } else {
                    Intent intent = new Intent(SpaceStudentListActivity.this, SpaceAddStudentActivity.class);
                    intent.putExtra("space_id", space_id);
                    intent.putExtra("space_student_id", userList.get(position).id);
                    intent.putExtra("space_student_name", userList.get(position).name);
                    intent.putExtra("space_student_number", userList.get(position).studentnumber);
                    startActivityForResult(intent, SPACE_ADD_EDIT_DEL_REQUEST);
                }
            }
        });
        spaceStudentItemAdapter.setOnChildPositionListener(new SpaceStudentItemAdapter.OnChildClickListener() {
            @Override
            public void delete(int position) {
                // The id is read before the entry is removed, and the tile disappears at once
                // without waiting for the server. While delete mode has removed the markers,
                // userList.size() equals the number of students left.
                deleteStudent(userList.get(position).id);
                userList.remove(position);
                spaceStudentItemAdapter.notifyDataSetChanged();
                toolbar_title.setText("班级花名册(" + userList.size() + ")");
            }
        });
        confirm_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving delete mode reloads page 1, which brings back the marker tiles with
                // fresh entries.
                setViewStatus(false);
                page = 1;
                getStudentList();
            }
        });
    }

    /**
     * true marks every entry isCheck, removes the marker tiles and shows the confirm card. false
     * only hides the card, and the isCheck flags stay set until a reload replaces the entries.
     */
    private void setViewStatus(boolean isShow) {
        if (isShow) {
            for (SpaceStudentEntity.StudentEntity entity : userList) {
                entity.isCheck = true;
            }
            for (SpaceStudentEntity.StudentEntity entity : userList) {
                entity.isCheck = true;
                if (entity.isAddUser) {
                    // Removing inside the for-each loop does not throw, because the loop iterates
                    // over a snapshot.
                    userList.remove(entity);
                }
                if (entity.isDeleteUser) {
                    userList.remove(entity);
                }
            }
            confirm_view.setVisibility(View.VISIBLE);

        } else {
            confirm_view.setVisibility(View.GONE);
        }
        spaceStudentItemAdapter.notifyDataSetChanged();
    }

    /**
     * For page 1, clears the list before sending, so the grid is empty until the response arrives
     * or stays empty if it fails.
     */
    private void getStudentList() {
        if (page == 1) {
            userList.clear();
            spaceStudentItemAdapter.notifyDataSetChanged();
        }
        Map<String, String> params = new HashMap();
        params.put("space_id", space_id);
        params.put("page", page + "");
        newGsonRequest<SpaceStudentEntity> newGsonRequest = new newGsonRequest<SpaceStudentEntity>
                (this, "/ljj/spacebase/getMoresSpaceMateList",
                        isFirstLoad,
                        SpaceStudentEntity.class, params,
                        entity -> {
                            // A code of "1" counts as success. Any other code is handled in the
                            // else branch below.
                            if ("1".equals(entity.code)) {
                                isFirstLoad = false;
                                if (page == 1) {
                                    // The list is cleared again when the response arrives, so a
                                    // page 1 result replaces anything added to the list after the
                                    // request was sent.
                                    userList.clear();
                                    if (entity.data != null && entity.data.size() > 0) {
                                        // For page 1 the count in the title is the number of
                                        // students returned, not counting the markers.
                                        toolbar_title.setText("班级花名册(" + entity.data.size() + ")");
                                        userList.addAll(entity.data);
                                    } else {
                                        toolbar_title.setText("班级花名册(0)");
                                    }
                                    // Three students give a list of five entries: the students,
                                    // the add tile and the delete tile. With no students only the
                                    // add tile is added, so delete mode cannot be entered on an
                                    // empty roster.
                                    if (userList.size() > 0) {
                                        SpaceStudentEntity.StudentEntity addStudentEntity = new SpaceStudentEntity.StudentEntity();
                                        addStudentEntity.isAddUser = true;
                                        userList.add(addStudentEntity);
                                        SpaceStudentEntity.StudentEntity deleteStudentEntity = new SpaceStudentEntity.StudentEntity();
                                        deleteStudentEntity.isDeleteUser = true;
                                        userList.add(deleteStudentEntity);
                                    } else {
                                        SpaceStudentEntity.StudentEntity addStudentEntity = new SpaceStudentEntity.StudentEntity();
                                        addStudentEntity.isAddUser = true;
                                        userList.add(addStudentEntity);
                                    }
                                    spaceStudentItemAdapter.notifyDataSetChanged();
                                    // The grid is shown even with zero students, because the add
                                    // tile is always present after a page 1 success.
                                    llEmpty.setVisibility(View.GONE);
                                    student_recy.setVisibility(View.VISIBLE);
                                    // This re-enables load-more, which the error handler turns
                                    // off.
                                    ptrlContent.setEnableLoadMore(true);
                                    ptrlContent.finishRefresh();
                                    ptrlContent.finishLoadMore();
                                } else {
                                    // A later page with no students changes nothing except
                                    // finishing the load-more.
                                    if (entity.data != null && entity.data.size() > 0) {
                                        int insertAt = 0;
                                        // This finds the first marker. For [s1, s2, add, del] and
                                        // a page with two new students, insertAt is 2, the list
                                        // becomes [s1, s2, n1, n2, add, del] and the title shows
                                        // 4. With no markers, insertAt equals the size and the
                                        // students are appended.
                                        while (insertAt < userList.size() && !userList.get(insertAt).isAddUser
                                                && !userList.get(insertAt).isDeleteUser) {
                                            insertAt++;
                                        }
                                        userList.addAll(insertAt, entity.data);
                                        toolbar_title.setText("班级花名册(" + (insertAt + entity.data.size()) + ")");
                                        spaceStudentItemAdapter.notifyDataSetChanged();
                                    }
                                    ptrlContent.finishLoadMore();
                                }
                            } else {
                                // For a non-success code, both indicators are finished and the
                                // grid's visibility is left as it was. The empty view is shown
                                // only for page 1.
                                ptrlContent.finishRefresh();
                                ptrlContent.finishLoadMore();
                                if (page == 1) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }, error -> {
            // A network error hides the grid and disables load-more. Only a successful page 1
            // turns both back on.
            llEmpty.setVisibility(View.VISIBLE);
            student_recy.setVisibility(View.GONE);
            ptrlContent.setEnableLoadMore(false);
            ptrlContent.finishRefresh();
            ptrlContent.finishLoadMore();
                });
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * studentId is the student to remove; this.space_id is the space. The id is sent as the first
     * element of a classmateid array.
     */
    private void deleteStudent(String studentId) {
        Map<String, String> params = new HashMap();
        params.put("space_id", this.space_id);
        params.put("classmateid[0]", studentId);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<BaseModel>
                (this, "/ljj/spacebase/delclassmate", true,
                        BaseModel.class, params,
                        entity -> {
                            // On success nothing more is done, because the caller has already
                            // removed the tile. On failure the server's message is shown, and the
                            // tile stays removed until the next reload.
                            if ("1".equals(entity.code)) {
                            } else {
                                ToastUtils.showToast(this, entity.message);
                            }
                        }, error -> {
                    // Shown when the request fails at the network level.
                    ToastUtils.showToast(this, "网络异常");
                });
        Application.volleyQueue.add(newGsonRequest);
    }

    @Override
    public void to_next() {
        super.to_next();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add/edit screen reloads from page 1. Any other result leaves
        // the list as it is.
        if (requestCode == SPACE_ADD_EDIT_DEL_REQUEST && resultCode == RESULT_OK) {
            page = 1;
            getStudentList();
        }
    }
}
