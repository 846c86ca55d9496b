/*
 * Lists a space's members page by page and moves checked members to that space's blacklist.
 * onCreate reads the space id, builds the adapter over spaceMemberList, wires pull-to-refresh,
 * load-more and the delete button, and then fetches page 1. Pull-down resets page to 1 and pull-up
 * increments it. Each fetch then either replaces the shared list (page 1) or appends to it. A
 * delete goes through a confirm dialog, posts the checked uids, sets RESULT_OK for the caller, and
 * reloads page 1.
 */
package com.lu99.lailu.view.guanli;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.SpaceMemberListAdapter;
import com.lu99.lailu.entity.SpaceMemberEntity;
import com.lu99.lailu.tools.CommonDialog;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpaceMemberManagerActivity extends BaseActivity {

    public static final String SPACE_ID = "space_id";

    @BindView(R.id.space_member_recy)
    RecyclerView space_member_recy;
    List<SpaceMemberEntity.MemberEntity> spaceMemberList = new ArrayList<>();
    SpaceMemberListAdapter adapter;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;
    @BindView(R.id.right_view)
    TextView right_view;
    private String space_id;
    /**
     * Page requested next. Load-more increments it; refresh and a successful delete reset it to 1;
     * a failed later page steps it back.
     */
    private int page = 1;
    private boolean isFirstLoad = true;
    Map<String, String> deleteMemberMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_member_manger_list);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout arrow = findViewById(R.id.toolbar_arrow);
        TextView title = findViewById(R.id.toolbar_title);
        right_view.setText("删除");
        title.setText("成员管理");
        arrow.setOnClickListener(v -> finish());
        // initData must set space_id before the fetch, and initView must create the adapter before
        // initListener registers a listener on it.
        initData();
        initView();
        initListener();
        getSpaceMemberList();

    }

    private void initData() {
        space_id = getIntent().getStringExtra(SPACE_ID);
    }

    private void initView() {
        space_member_recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new SpaceMemberListAdapter(R.layout.item_space_member_view, spaceMemberList);
        space_member_recy.setAdapter(adapter);
    }

    private void initListener() {
        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. For example, from 2 to 3, so the fetch
                // asks for page 3 and the success path appends its rows.
                page++;
                getSpaceMemberList();
            }
        });

        ptrlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1, so the success path clears the list before
                // adding rows.
                page = 1;
                getSpaceMemberList();
            }
        });

        // Sets the starting state of the delete button: enabled and white when the adapter's
        // checked set is non-empty, disabled and grey otherwise.
        if (adapter.getWillDeletedDataSet().size() > 0) {
            right_view.setEnabled(true);
            right_view.setTextColor(getResources().getColor(R.color.white));
        } else {
            right_view.setEnabled(false);
            right_view.setTextColor(getResources().getColor(R.color.text_yzm_hui));
        }
        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the confirm dialog only when members are checked; otherwise a toast asks
                // the user to choose some first.
                if (adapter.getWillDeletedDataSet().size() > 0) {
                    deleteMemberDialog();
                } else {
                    ToastUtils.showToast(SpaceMemberManagerActivity.this, "请先选择要删除的成员");
                }
            }
        });

        // Re-applies the enable and colour rule each time the adapter reports a change in checked
        // items.
        adapter.setOnDeleteItemCheckChangedListener(new SpaceMemberListAdapter.OnDeleteItemCheckChangedListener() {
            @Override
            public void onDeleteItemCheckChange() {
                if (adapter.getWillDeletedDataSet().size() > 0) {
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
     * 获取数据
     */
    private void getSpaceMemberList() {
        String url = "/ljj/spacebase/getSpaceUserlist";
        Map map = new HashMap();
        map.put("space_id", space_id);
        map.put("page", "" + page);
        newGsonRequest<SpaceMemberEntity> request = new newGsonRequest<>(this, url, isFirstLoad, SpaceMemberEntity.class, map, new Response.Listener<SpaceMemberEntity>() {
            @Override
            public void onResponse(SpaceMemberEntity entity) {
                // A code of "1" means success. This path shows the list again and re-enables both
                // gestures, reversing what the error listener turns off.
                if ("1".equals(entity.code)) {
                    isFirstLoad = false;
                    space_member_recy.setVisibility(View.VISIBLE);
                    ptrlContent.setEnableLoadMore(true);
                    ptrlContent.setEnableRefresh(true);
                    // Page 1 clears the list and ends the refresh; later pages keep the existing
                    // rows and end load-more.
                    if (page == 1) {
                        spaceMemberList.clear();
                        ptrlContent.finishRefresh();
                    } else {
                        ptrlContent.finishLoadMore();
                    }
                    if (entity.data.size() > 0) {
                        spaceMemberList.addAll(entity.data);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ptrlContent.finishRefresh();
                    ptrlContent.finishLoadMore();
                    // This undoes the increment made on load-more. For example, if page 3 is
                    // rejected, page returns to 2 and the next pull-up asks for 3 again; page 1 is
                    // never lowered.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.showToast(SpaceMemberManagerActivity.this, entity.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                space_member_recy.setVisibility(View.GONE);
                // After a network error, refresh and load-more stay disabled and the list stays
                // hidden until a later load succeeds.
                ptrlContent.setEnableLoadMore(false);
                ptrlContent.setEnableRefresh(false);
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * 删除成员
     */
    private void deleteMember() {
        String url = "/ljj/spacebase/moveSpaceblacklist";
        // A LinkedHashMap keeps insertion order, so the entries iterate as uidarr[0] through
        // uidarr[n-1] and then space_id. For example, checked uids 5 and 8 give uidarr[0]=5,
        // uidarr[1]=8, space_id.
        Map map = new LinkedHashMap();
        int index = 0;
        for (SpaceMemberEntity.MemberEntity item : adapter.getWillDeletedDataSet()) {
            map.put("uidarr[" + index + "]", "" + item.uid);
            index++;
        }
        map.put("space_id", space_id);
        // Passes true as the third argument regardless of isFirstLoad.
        newGsonRequest<BaseModel> request = new newGsonRequest<>(this, url, true, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel model) {
                if ("1".equals(model.code)) {
                    ToastUtils.showToast(SpaceMemberManagerActivity.this, model.message);
                    // Reports RESULT_OK to an activity that started this one for a result; it
                    // stays set until something else calls setResult.
                    setResult(RESULT_OK);
                    // Reloads from page 1 so the moved members disappear from the list.
                    page = 1;
                    getSpaceMemberList();
                } else {
                    ToastUtils.showToast(SpaceMemberManagerActivity.this, model.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showToast(SpaceMemberManagerActivity.this, "网络异常");
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * 删除成员操作弹框
     */
    private void deleteMemberDialog() {
        // The positive button dismisses the dialog and then sends the delete request; the negative
        // button only dismisses it.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("删除后TA就不能再进群空间了？")
                .setPositive("确认删除")
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        deleteMember();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Overrides to_next only to delegate to the BaseActivity version.
     */
    @Override
    public void to_next() {
        super.to_next();
    }
}
