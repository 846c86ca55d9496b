/*
 * Shows the blacklisted members of one space and lets the user restore the ones they check.
 * onCreate reads the space id from the intent, builds the list and adapter, wires the restore
 * button, and then fetches page 1 of the blacklist. The activity and the adapter share
 * spaceMemberList. Each successful fetch clears or extends that list and then notifies the
 * adapter. A restore goes through a confirm dialog, posts the checked members' uids, and on
 * success reloads page 1 so the restored members drop out of the list.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceMemberBlackListActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the space id; initData reads it before the first
     * fetch needs it.
     */
    public static final String SPACE_ID = "space_id";

    @BindView(R.id.space_member_recy)
    RecyclerView space_member_recy;
    /**
     * Handed to the adapter in init_view; fetches clear and refill this same instance and then
     * call notifyDataSetChanged.
     */
    List<SpaceMemberEntity.MemberEntity> spaceMemberList = new ArrayList<>();
    SpaceMemberListAdapter adapter;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;
    @BindView(R.id.right_view)
    TextView right_view;
    private String space_id;
    private String currentSelectUserId;
    /**
     * Page number sent with each fetch. In this activity it starts at 1, and the only assignment,
     * in memberRecover, also sets it to 1.
     */
    private int page = 1;
    /**
     * Stays true until the first successful fetch and is passed to newGsonRequest as its third
     * argument; later fetches pass false.
     */
    private boolean isFirstLoad = true;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_member_manger_list);
        // Binding has to follow setContentView so the annotated views exist; right_view is used a
        // few lines below.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout arrow = findViewById(R.id.toolbar_arrow);
        TextView title = findViewById(R.id.toolbar_title);
        right_view.setText("恢复");
        title.setText("黑名单");
        arrow.setOnClickListener(v -> finish());
        // The order matters: initData sets space_id before the fetch sends it, and init_view
        // creates the adapter before initListener calls methods on it.
        initData();
        init_view();
        initListener();
        getSpaceMemberList();

    }

    private void initData() {
        space_id = getIntent().getStringExtra(SPACE_ID);
    }

    private void init_view() {
        space_member_recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new SpaceMemberListAdapter(R.layout.item_space_member_view, spaceMemberList);
        space_member_recy.setAdapter(adapter);
    }

    private void initListener() {
        // Sets the button's starting state from the adapter's checked set: enabled and white when
        // the set is non-empty, disabled and grey otherwise.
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
                // Opens the confirm dialog only when at least one member is checked; with none
                // checked it shows a toast asking the user to choose first.
                if (adapter.getWillDeletedDataSet().size() > 0) {
                    memberRecoverDialog();
                } else {
                    ToastUtils.showToast(SpaceMemberBlackListActivity.this, "请先选择要恢复的成员");
                }
            }
        });

        // Each time the adapter reports a change in checked items, the button is re-evaluated by
        // the same rule as its starting state.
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
        String url = "/ljj/spacebase/getSpaceUserBacklist";
        Map map = new HashMap();
        map.put("space_id", space_id);
        map.put("page", "" + page);
        // Posts space_id and page to the blacklist endpoint and parses the reply into
        // SpaceMemberEntity; the request only runs once it is added to the queue below.
        newGsonRequest<SpaceMemberEntity> request = new newGsonRequest<>(this, url, isFirstLoad, SpaceMemberEntity.class, map, new Response.Listener<SpaceMemberEntity>() {
            @Override
            public void onResponse(SpaceMemberEntity entity) {
                // A code of "1" means success; any other code ends both indicators and shows the
                // server's message.
                if ("1".equals(entity.code)) {
                    isFirstLoad = false;
                    // Page 1 replaces the list and ends the pull-down refresh; any other page
                    // appends and ends load-more.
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
                    // An empty result shows the empty view and hides the restore button, since
                    // there is nothing left to check.
                    if (spaceMemberList.size() > 0) {
                        space_member_recy.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        right_view.setVisibility(View.VISIBLE);
                    } else {
                        right_view.setVisibility(View.GONE);
                        space_member_recy.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Both indicators are finished because either one may be running; the empty
                    // view is forced only for page 1.
                    ptrlContent.finishRefresh();
                    ptrlContent.finishLoadMore();
                    if (page == 1) {
                        llEmpty.setVisibility(View.VISIBLE);
                        right_view.setVisibility(View.GONE);
                    }
                    ToastUtils.showToast(SpaceMemberBlackListActivity.this, entity.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure hides the list and the restore button, shows the empty view,
                // and turns off both pull gestures.
                space_member_recy.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                right_view.setVisibility(View.GONE);
                ptrlContent.setEnableLoadMore(false);
                ptrlContent.setEnableRefresh(false);
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * 恢复成员
     */
    private void memberRecover() {
        String url = "/ljj/spacebase/removeSpaceblacklist";
        Map map = new HashMap();
        map.put("space_id", space_id);
        // Numbers the uid parameters in the order the checked set yields them. For example,
        // checked uids 12 and 40 give uidarr[0]=12 and uidarr[1]=40, alongside space_id.
        int index = 0;
        for (SpaceMemberEntity.MemberEntity item : adapter.getWillDeletedDataSet()) {
            map.put("uidarr[" + index + "]", "" + item.uid);
            index++;
        }
        // Passes true as the third argument regardless of isFirstLoad.
        newGsonRequest<BaseModel> request = new newGsonRequest<>(this, url, true, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel model) {
                if ("1".equals(model.code)) {
                    ToastUtils.showToast(SpaceMemberBlackListActivity.this, model.message);
                    // On success the activity goes back to page 1 and refetches, so the list
                    // matches the server after the restore.
                    page = 1;
                    getSpaceMemberList();
                } else {
                    ToastUtils.showToast(SpaceMemberBlackListActivity.this, model.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showToast(SpaceMemberBlackListActivity.this, "网络异常");
            }
        });
        Application.volleyQueue.add(request);
    }

    /**
     * 恢复成员操作弹框
     */
    private void memberRecoverDialog() {
        // The positive button dismisses the dialog and then starts the restore request; the
        // negative button only dismisses it.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("恢复后TA可再次进入群空间")
                .setPositive("恢复")
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        memberRecover();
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
