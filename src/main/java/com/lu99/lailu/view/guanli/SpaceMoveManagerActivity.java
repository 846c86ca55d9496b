/*
 * Shows the members of one group space as a single-choice list and hands the space's management
 * right to the chosen member. onCreate reads the space id from the intent, builds the list and its
 * adapter, wires the listeners, then requests page 1 of members. The response fills
 * spaceMemberList, which the adapter shares by reference. Picking a row stores its index in
 * currentSelectPosition and enables the toolbar's right-hand text button. Tapping that button
 * opens a confirm dialog whose positive button sends the transfer request with that member's uid,
 * and on success the activity returns RESULT_OK and closes.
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
import com.lu99.lailu.adapter.SpaceMoveManagerListAdapter;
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

/**
 * 描述：转让管理列表
 */
public class SpaceMoveManagerActivity extends BaseActivity {
    @BindView(R.id.space_member_recy)
    RecyclerView space_member_recy;
    /**
     * Pull-to-refresh container; the member request only ends its refresh or load-more animation,
     * and no refresh or load-more listener is attached in this class.
     */
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;
    /**
     * Toolbar text button that starts the transfer; it stays disabled and grey until a row is
     * picked.
     */
    @BindView(R.id.right_view)
    TextView right_view;

    private String space_id;//群空间id

    /**
     * Intent extra key under which callers pass the space id read in initData.
     */
    public static final String SPACE_ID = "space_id";
    /**
     * Page number sent with the member request; the response treats 1 as a fresh load
     * (finishRefresh) and any other value as a load-more (finishLoadMore).
     */
    private int page = 1;
    /**
     * Passed to the list request as its third argument; it becomes false after the first
     * successful response, so later loads of this list pass false.
     */
    private boolean isFirstLoad = true;

    /**
     * Index into spaceMemberList of the chosen member, or -1 while nothing is picked; moveManager
     * reads the uid at this index.
     */
    private int currentSelectPosition = -1;

    SpaceMoveManagerListAdapter adapter;
    /**
     * Handed to the adapter by reference, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    List<SpaceMemberEntity.MemberEntity> spaceMemberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_member_manger_list);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(SpaceMoveManagerActivity.this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        right_view.setText("转让");
        toolbar_title.setText("转让管理权限");
        toolbar_arrow.setOnClickListener(view -> finish());
        // Order matters: initData sets space_id before the request uses it, and init_view creates
        // the adapter before initListener attaches to it.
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
        adapter = new SpaceMoveManagerListAdapter(R.layout.item_space_member_single_view, spaceMemberList);
        space_member_recy.setAdapter(adapter);

        // Runs while currentSelectPosition is still -1, so the button starts disabled and grey.
        setMoveButtonStatus();
    }

    /**
     * 设置转让按钮的点击状态
     */
    private void setMoveButtonStatus(){
        if (currentSelectPosition != -1){
            right_view.setEnabled(true);
            right_view.setTextColor(getResources().getColor(R.color.white));
        } else {
            right_view.setEnabled(false);
            right_view.setTextColor(getResources().getColor(R.color.text_yzm_hui));
        }
    }

    private void initListener() {
        adapter.setOnItemCheckChangedListener(new SpaceMoveManagerListAdapter.OnItemCheckChangedListener() {
            @Override
            public void onItemCheckChange(int position) {
                // The adapter keeps the selected position itself; a full refresh rebinds every
                // row, not just the tapped one.
                adapter.setSelPos(position);
                adapter.notifyDataSetChanged();
                //在记录当前选择框的位置
                currentSelectPosition = adapter.getSelPos();
                // Enables the button directly, with the same effect as the non -1 branch of
                // setMoveButtonStatus.
                right_view.setEnabled(true);
                right_view.setTextColor(getResources().getColor(R.color.white));
            }
        });

        //转让权限
        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transfer runs only after the user confirms in the dialog.
                moveManageDialog();
            }
        });
    }

    private void getSpaceMemberList() {
        // Empties the shared list before the request is sent; the adapter is not notified at this
        // point.
        spaceMemberList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("space_id", space_id);
        map.put("page", "" + page);

        newGsonRequest<SpaceMemberEntity> newGsonRequest = new newGsonRequest<>(SpaceMoveManagerActivity.this
                , "/ljj/spacebase/getSpaceUserlist", isFirstLoad
                , SpaceMemberEntity.class, map, new Response.Listener<SpaceMemberEntity>() {
            @Override
            public void onResponse(SpaceMemberEntity response) {
                // The server marks success with code "1"; any other code stops both indicators and
                // shows the server's message.
                if ("1".equals(response.code)) {
                    isFirstLoad = false;
                    if (page == 1) {
                        spaceMemberList.clear();
                        ptrlContent.finishRefresh();
                    } else {
                        ptrlContent.finishLoadMore();
                    }

                    // An empty data list adds nothing and skips the adapter refresh.
                    if (response.data.size() > 0) {
                        spaceMemberList.addAll(response.data);
                        adapter.notifyDataSetChanged();

                    }
                } else {
                    ptrlContent.finishRefresh();
                    ptrlContent.finishLoadMore();
                    ToastUtils.showToast(SpaceMoveManagerActivity.this, response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure hides the list, turns off pull-to-refresh and load-more, and
                // shows a message.
                space_member_recy.setVisibility(View.GONE);
                ptrlContent.setEnableLoadMore(false);
                ptrlContent.setEnableRefresh(false);
                ToastUtils.showToast(SpaceMoveManagerActivity.this, "网络异常");
            }
        });
        // Queued on the app-wide Volley queue; the listeners run later, when the response arrives.
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * 转让管理权限
     */
    private void moveManager() {
        Map<String, String> map = new HashMap<>();
        map.put("space_id", space_id);
        // Needs currentSelectPosition to point into spaceMemberList; a row pick sets it and also
        // enables the button that leads here. Example: a pick at position 2 sends that member's
        // uid as a string.
        map.put("set_uid", spaceMemberList.get(currentSelectPosition).uid + "");

        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<>(SpaceMoveManagerActivity.this,
                "/ljj/spacebase/transferPowerSpaceOp",
                true, BaseModel.class, map, new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if ("1".equals(response.code)) {
                    ToastUtils.showToast(SpaceMoveManagerActivity.this,response.message);
                    //通知页面更改
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(SpaceMoveManagerActivity.this,response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(SpaceMoveManagerActivity.this,"网络异常");
            }
        });
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * 是否转让权限Dialog
     */
    private void moveManageDialog() {
        CommonDialog dialog = new CommonDialog(SpaceMoveManagerActivity.this);
        dialog.setMessage("是否将群空间权限转让给TA？")
                .setPositive("确定")
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The dialog closes first; the toast and finish come later from the
                        // request's response.
                        dialog.dismiss();
                        moveManager();

                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Only defers to BaseActivity; unlike the notice screen, this screen does not finish here.
     */
    @Override
    public void to_next() {
        super.to_next();
    }

}
