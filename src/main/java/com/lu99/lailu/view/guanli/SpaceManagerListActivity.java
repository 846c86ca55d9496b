/*
 * Shows the user's spaces in two lists, the ones the user created and the ones the user joined,
 * and lets the user open or leave each one. onCreate binds views, sets up the toolbar, builds both
 * adapters in init_view and then fetches the data with getSpaceMyList. That method's callback
 * refills the two shared ArrayLists in place and notifies the adapters. Leaving goes through a
 * confirmation dialog and a quitSpace request. A created space of type pid 2 with more than one
 * member is sent to SpaceMoveManagerActivity first, and a successful transfer triggers a refetch
 * through onActivityResult.
 */
package com.lu99.lailu.view.guanli;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.SpaceListAdapter;
import com.lu99.lailu.entity.MySpaceListEntity;
import com.lu99.lailu.entity.SpaceInfoEntity;
import com.lu99.lailu.tools.CommonDialog;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceManagerListActivity extends BaseActivity {

    /**
     * Request code for the transfer screen; onActivityResult compares against it to decide whether
     * to refetch.
     */
    public static final int SPACE_MOVE_MANAGE_REQUEST = 10001;

    @BindView(R.id.create_space_recy)
    RecyclerView create_space_recy;

    @BindView(R.id.join_space_recy)
    RecyclerView join_space_recy;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.create_space_view)
    LinearLayout create_space_view;
    @BindView(R.id.join_space_view)
    LinearLayout join_space_view;

    /**
     * The code relies on the adapters reading these same list objects. The response callback only
     * clears, refills and calls notifyDataSetChanged, so the list fields must never be reassigned.
     */
    SpaceListAdapter createSpaceAdapter;

    List<SpaceInfoEntity> createSpaceList = new ArrayList<>();

    SpaceListAdapter joinSpaceAdapter;

    List<SpaceInfoEntity> joinSpaceList = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, which looks up the @BindView ids in the
        // installed layout.
        setContentView(R.layout.activity_space_manger_list);
        ButterKnife.bind(this);


        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(SpaceManagerListActivity.this);
        LinearLayout to_back = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("我的空间");

        to_back.setOnClickListener(v -> finish());

        // init_view must come before getSpaceMyList because the response callback notifies
        // createSpaceAdapter and joinSpaceAdapter, which are null until init_view runs.
        init_view();
        getSpaceMyList();
    }

    /**
     * Fetches both lists with no parameters and rebuilds them from scratch. It is called on open,
     * after quitting a created space and after a successful transfer.
     */
    private void getSpaceMyList(){
        newGsonRequest<MySpaceListEntity> newGsonRequest = new newGsonRequest<>(SpaceManagerListActivity.this, "/ljj/index/myCenterSpaceList",
                MySpaceListEntity.class, null, new com.android.volley.Response.Listener<MySpaceListEntity>() {
            @Override
            public void onResponse(MySpaceListEntity response) {
                // Only code "1" counts as success. The literal comes first in the comparison, so a
                // null code falls to the failure branch instead of throwing.
                if("1".equals(response.code)){
                    // Both lists are emptied before refilling so that a refetch never duplicates
                    // entries.
                    createSpaceList.clear();
                    joinSpaceList.clear();
                    createSpaceAdapter.notifyDataSetChanged();
                    joinSpaceAdapter.notifyDataSetChanged();
                    if(response.data != null) {
                        if(response.data.personSpace.size() == 0){
                            create_space_view.setVisibility(View.GONE);
                        } else {
                            for(SpaceInfoEntity info : response.data.personSpace){
                                // isCreate records which list an entry came from: personSpace
                                // entries get true and joininSpace entries get false, whatever the
                                // server sent.
                                info.isCreate = true;
                            }
                            create_space_view.setVisibility(View.VISIBLE);
                            createSpaceList.addAll(response.data.personSpace);
                            createSpaceAdapter.notifyDataSetChanged();
                        }
                        // Each section is hidden on its own when its list is empty. For example, 2
                        // created and 0 joined spaces shows only the created section, with 2 rows,
                        // and ll_empty stays hidden.
                        if(response.data.joininSpace.size() == 0){
                            join_space_view.setVisibility(View.GONE);
                        } else {
                            for(SpaceInfoEntity info : response.data.joininSpace){
                                info.isCreate = false;
                            }
                            join_space_view.setVisibility(View.VISIBLE);
                            joinSpaceList.addAll(response.data.joininSpace);
                            joinSpaceAdapter.notifyDataSetChanged();
                        }
                        // ll_empty is shown only when both lists are empty, when the server
                        // returns a non-success code, or when the request fails.
                        if(response.data.personSpace.size() == 0 && response.data.joininSpace.size() == 0){
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }
                    } else {
                        create_space_view.setVisibility(View.GONE);
                        join_space_view.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a non-success code the server's message is shown as a toast along with
                    // the empty view.
                    ll_empty.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(SpaceManagerListActivity.this, response.message);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or parse errors show the empty view without any message.
                ll_empty.setVisibility(View.VISIBLE);
            }
        });

        // The request is queued on the app-wide Volley queue; the callbacks run later on the main
        // thread, after onCreate has returned.
        Application.volleyQueue.add(newGsonRequest);
    }



    /**
     * Sets up both vertical lists and their click handling. Both adapters use the same row layout,
     * so the created and joined sections differ only in the handlers attached below.
     */
    private void init_view() {

        create_space_recy.setLayoutManager(new LinearLayoutManager(SpaceManagerListActivity.this, RecyclerView.VERTICAL, false));
        createSpaceAdapter = new SpaceListAdapter(R.layout.item_space_view,createSpaceList);
        create_space_recy.setAdapter(createSpaceAdapter);

        join_space_recy.setLayoutManager(new LinearLayoutManager(SpaceManagerListActivity.this, RecyclerView.VERTICAL, false));
        joinSpaceAdapter = new SpaceListAdapter(R.layout.item_space_view,joinSpaceList);
        join_space_recy.setAdapter(joinSpaceAdapter);


        // Only clicks on these two child ids inside a row reach the listener; position is the
        // row's index within createSpaceList.
        createSpaceAdapter.addChildClickViewIds(R.id.ll_delete,R.id.rl_item);
        createSpaceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rl_item:
                        Intent intent = new Intent(SpaceManagerListActivity.this,SpaceManagerActivity.class);
                        // space_type_pid is turned into a string by prefixing "", while space_id
                        // is put with its own type. The joined branch below sends no
                        // space_type_pid.
                        intent.putExtra("space_type_pid",""+createSpaceList.get(position).space_type_pid);
                        intent.putExtra("space_id",createSpaceList.get(position).space_id);
                        startActivity(intent);
                        break;
                    case R.id.ll_delete:
                        // Leaving is held back for a created space whose space_type_pid is 2 and
                        // that has more than one member. Example: pid 2 with 3 people opens the
                        // transfer prompt, while pid 2 with 1 person, or any other pid, goes to
                        // the delete confirmation.
                        if(createSpaceList.get(position).space_type_pid == 2 && createSpaceList.get(position).space_people_number > 1){
                            CommonDialog dialog = new CommonDialog(SpaceManagerListActivity.this);
                            dialog.setMessage("请转让空间管理权限")
                                    .setPositive("去转让")
                                    .setSingle(false)
                                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            dialog.dismiss();
                                            Intent intent = new Intent(SpaceManagerListActivity.this,SpaceMoveManagerActivity.class);
                                            intent.putExtra("space_id",createSpaceList.get(position).space_id);
                                            // Started for a result so that onActivityResult can
                                            // refetch the list once the transfer returns
                                            // RESULT_OK.
                                            startActivityForResult(intent,SPACE_MOVE_MANAGE_REQUEST);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            CommonDialog dialog = new CommonDialog(SpaceManagerListActivity.this);
                            dialog.setMessage("是否删除并退出该空间同时清除您在该空间的数据？")
                                    .setSingle(false)
                                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            dialog.dismiss();
                                            // position is the index captured when the row was
                                            // clicked; exitCreateSpace reads it again to get the
                                            // space_id.
                                            exitCreateSpace(position);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                        break;
                }
            }
        });


        // Joined spaces have no transfer rule, so the delete button always goes straight to the
        // confirmation dialog.
        joinSpaceAdapter.addChildClickViewIds(R.id.ll_delete,R.id.rl_item);
        joinSpaceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rl_item:
                        Intent intent = new Intent(SpaceManagerListActivity.this,SpaceManagerActivity.class);
                        intent.putExtra("space_id",joinSpaceList.get(position).space_id);
                        startActivity(intent);
                        break;
                    case R.id.ll_delete:
                        CommonDialog dialog = new CommonDialog(SpaceManagerListActivity.this);
                        dialog.setMessage("是否删除并退出该空间同时清除您在该空间的数据？")
                                .setSingle(false)
                                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialog.dismiss();
                                        exitJoinSpace(position);
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                }).show();
                        break;
                }
            }
        });

    }

    /**
     * Sends quitSpace for the created space at position. On success it shows the server message,
     * refetches the list and sends the space-list-change local broadcast. A network error shows a
     * toast and the list stays as it is.
     */
    private void exitCreateSpace(int position){
        Map<String,String> param = new HashMap<>();
        param.put("space_id",""+createSpaceList.get(position).space_id);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<>(SpaceManagerListActivity.this, "/ljj/spacebase/quitSpace",
                BaseModel.class, param, new com.android.volley.Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if("1".equals(response.code)){
                    ToastUtils.showToast(SpaceManagerListActivity.this, response.message);
                    //重新请求数据
                    getSpaceMyList();

                    // Any receiver registered with LocalBroadcastManager for this action is
                    // notified after the quit succeeds; the broadcast does not leave the app.
                    Intent intent = new Intent("com.tll.lujiujiu.action_space_list_change");
                    LocalBroadcastManager.getInstance(SpaceManagerListActivity.this).sendBroadcast(intent);
                } else {
                    ToastUtils.showToast(SpaceManagerListActivity.this, response.message);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(SpaceManagerListActivity.this, "网络异常，请稍后重试");
            }
        });

        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Sends the same quitSpace call for a joined space. As in exitCreateSpace, success shows the
     * message, refetches the list and sends the broadcast.
     */
    private void exitJoinSpace(int position){
        Map<String,String> param = new HashMap<>();
        param.put("space_id",""+joinSpaceList.get(position).space_id);
        newGsonRequest<BaseModel> newGsonRequest = new newGsonRequest<>(SpaceManagerListActivity.this, "/ljj/spacebase/quitSpace",
                BaseModel.class, param, new com.android.volley.Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if("1".equals(response.code)){
                    ToastUtils.showToast(SpaceManagerListActivity.this, response.message);
                    getSpaceMyList();
                    Intent intent = new Intent("com.tll.lujiujiu.action_space_list_change");
                    LocalBroadcastManager.getInstance(SpaceManagerListActivity.this).sendBroadcast(intent);
                } else {
                    ToastUtils.showToast(SpaceManagerListActivity.this, response.message);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(SpaceManagerListActivity.this, "网络异常，请稍后重试");
            }
        });

        Application.volleyQueue.add(newGsonRequest);
    }


    @Override
    public void to_next() {
        super.to_next();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from SpaceMoveManagerActivity refetches; any other result code
        // leaves the list unchanged.
        if (requestCode == SPACE_MOVE_MANAGE_REQUEST && resultCode == RESULT_OK){
            //移交成功，重新刷新界面，重新获取数据
            getSpaceMyList();
        }
    }
}
