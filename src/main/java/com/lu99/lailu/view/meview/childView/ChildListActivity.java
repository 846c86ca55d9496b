/*
 * Shows the user's students loaded from "/ljj/home/getStudentList" and lets them add or edit
 * students. When opened with TYPE 1, it also lets them pick one student to return to the caller.
 * onCreate reads the mode, sets the toolbar and starts the first load. The response callback
 * refills the shared list, builds the adapter when none exists yet, and switches between the list
 * and the ll_no_child placeholder. The add and edit screens are launched for a result, and a
 * RESULT_OK reply under ADD_STUDENT_REQUEST_CODE reloads the list.
 */
package com.lu99.lailu.view.meview.childView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.ChildListAdapter;
import com.lu99.lailu.modle.ChildListModle;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ChildListActivity extends BaseActivity {
    /**
     * This same list instance is passed to the adapter in init_view, so updates clear it and
     * addAll into it in place and then notify the adapter, instead of assigning a new list.
     */
    private List<ChildListModle.DataBean> list = new ArrayList<ChildListModle.DataBean>();
    private View emptyView;
    public static final String TYPE = "type";
    /**
     * Stays true until a successful response has gone through init_view; after that, successful
     * loads only notify the existing adapter.
     */
    private boolean is_first = true;
    private ChildListAdapter adapter;
    private TextView to_add_txt = null;
    @BindView(R.id.childrecy)
    androidx.recyclerview.widget.RecyclerView childrecy;
    @BindView(R.id.child_add_btn)
    LinearLayout childAddBtn;
    @BindView(R.id.ll_no_child)
    LinearLayout ll_no_child;
    @BindView(R.id.operate_btn)
    LinearLayout operate_btn;
    /**
     * Only the value 1 changes behaviour: it selects the alternate toolbar title and makes a row
     * tap return that student instead of doing nothing.
     */
    private int type = 0;//0  无关联返回  1关联返回
    public static final int ADD_STUDENT_REQUEST_CODE=10001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_list);
        ButterKnife.bind(this);
        //设置透明状态栏 白底黑字
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        // A missing extra defaults to 0, the mode that never returns a student.
        type = getIntent().getIntExtra(TYPE, 0);

        LinearLayout toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        if (type == 1) {
            toolbar_title.setText("关联学生");
        }else{
            toolbar_title.setText("添改学生信息");
        }
        toolbar_arrow.setOnClickListener(v -> {
            finish();
        });
        // The load starts after ButterKnife.bind, so the bound views exist when the callback
        // changes their visibility.
        getStudentList();
    }

    /*
    获取学生列表
     */
    private void getStudentList() {
        newGsonRequest newGsonRequest = new newGsonRequest<ChildListModle>(this,
                "/ljj/home/getStudentList", ChildListModle.class, null, data -> {
            // Any code other than "1" is treated like a network failure: the list is emptied and
            // only the placeholder stays visible.
            if ("1".equals(data.code)) {
                list.clear();
                list.addAll(data.data);
                if (is_first) {
                    init_view();
                    is_first = false;
                }else{
                    adapter.notifyDataSetChanged();
                }

                // Example: a response with two students hides ll_no_child and shows the list plus
                // the bottom add button; a response with zero students hides both and shows the
                // placeholder.
                if (list != null && list.size() > 0) {
                    ll_no_child.setVisibility(View.GONE);
                    childrecy.setVisibility(View.VISIBLE);
                    childAddBtn.setVisibility(View.VISIBLE);
                } else {
                    ll_no_child.setVisibility(View.VISIBLE);
                    childrecy.setVisibility(View.GONE);
                    childAddBtn.setVisibility(View.GONE);
                }

            } else {
                list.clear();
                // The adapter does not exist yet if the very first request fails, so init_view
                // builds it here rather than calling notify on null.
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }else{
                    init_view();
                }
                ll_no_child.setVisibility(View.VISIBLE);
                childrecy.setVisibility(View.GONE);
                childAddBtn.setVisibility(View.GONE);
            }


        }, error -> {
            list.clear();
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }else{
                init_view();
            }
            ll_no_child.setVisibility(View.VISIBLE);
            childrecy.setVisibility(View.GONE);
            childAddBtn.setVisibility(View.GONE);

        });
        Application.volleyQueue.add(newGsonRequest);
    }

    private void init_view() {
        childrecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter keeps a reference to list and draws each row with child_view_item.
        adapter = new ChildListAdapter(R.layout.child_view_item, list);
        // Inflated with childrecy as parent but not attached, so its layout params resolve while
        // the adapter decides when to show it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.child_empty_view, childrecy, false);
        to_add_txt = emptyView.findViewById(R.id.add_view);
        adapter.setEmptyView(emptyView);
        to_add_txt.setOnClickListener(view -> {
            Intent intent = new Intent(this, AddChildActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 99);
        });
        childrecy.setAdapter(adapter);

        // The id must be registered before the item-child listener below will fire for taps on
        // child_text1.
        adapter.addChildClickViewIds(R.id.child_text1);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.child_text1) {
                //修改学生信息
                Intent intent = new Intent(this, AddChildActivity.class);
                intent.putExtra("type", 1);
                // The edit screen gets mode 1 and this row serialised with Gson under "json"; a
                // RESULT_OK reply makes onActivityResult reload the list.
                intent.putExtra("json", new Gson().toJson(list.get(position)));
                startActivityForResult(intent, ADD_STUDENT_REQUEST_CODE);
            }
        });

        // Whole-row taps matter only in pick mode; in mode 0 they are ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //返回关联的学生
            if (type == 1) {
                Intent intent = new Intent();
                ChildListModle.DataBean dataBean = list.get(position);
                // The caller receives the chosen student as Gson JSON under "json", and this
                // screen closes.
                intent.putExtra("json", new Gson().toJson(dataBean));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @OnClick({R.id.child_add_btn, R.id.operate_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.child_add_btn:
            // Both the bottom add button and operate_btn fall through to the same add-mode launch.
            case R.id.operate_btn:
                Intent intent = new Intent(this, AddChildActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, ADD_STUDENT_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
// Any other request code, or a cancelled result, leaves the list as it is.
if (requestCode==ADD_STUDENT_REQUEST_CODE){
    if (resultCode==RESULT_OK){
        getStudentList();
    }
}
    }
}
