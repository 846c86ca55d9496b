/*
 * Lists the class spaces of one space as a paged, searchable list with checkboxes, and removes the
 * members selected there from that space after confirmation. getClassSpaceList is the single
 * loader: search submit, the search close button, pull to refresh and post-removal reload all
 * reset page to 1 so the list is replaced, while load more raises page so results are appended.
 * The adapter owns the selection; a check-changed callback keeps the count label and confirm
 * button in step with it. Confirm opens a dialog, and its positive button sends every selected uid
 * in one request and then reloads page 1.
 */
package com.lu99.lailu.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.SpaceRecipientListAdapter;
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

public class SpaceRecipientListActivity extends BaseActivity {

    /**
     * Intent extra key for the space whose class spaces are listed; read once in initData.
     */
    public static final String SPACE_ID = "space_id";

    @BindView(R.id.search_view)
    SearchView searchView;

    @BindView(R.id.select_space_view)
    CardView select_space_view;

    @BindView(R.id.tv_school_name)
    TextView tv_school_name;

    @BindView(R.id.space_recipient_recy)
    RecyclerView space_recipient_recy;

    @BindView(R.id.cb_all)
    CheckBox cb_all;

    @BindView(R.id.tv_select_space_num)
    TextView tv_select_space_num;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    SpaceRecipientListAdapter adapter;
    /**
     * The adapter holds this same list object, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<SpaceMemberEntity.MemberEntity> classSpaceList = new ArrayList<>();
    /**
     * One-based page number; reset to 1 by refresh, search and reload, raised by load more.
     */
    private int page = 1;
    /**
     * True until the first successful response, so only requests sent before then pass true as the
     * third request argument.
     */
    private boolean isFirstLoad = true;
    private String space_id;
    Map<String, String> deleteMemberMap = new HashMap<>();
    /**
     * Empty means no filter; getClassSpaceList sends space_name only when this is non-empty.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_recipient_list);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("选择发表空间");
        toolbar_arrow.setOnClickListener(v -> finish());
        // Order matters: initData fills space_id before any request, and initView must create the
        // adapter before initListener registers listeners on it and reads its selection.
        initData();
        init_search_view();
        initView();
        initListener();
        getClassSpaceList();
    }

    private void initData() {
        // If the extra is missing, space_id is null and is put into both requests as is.
        space_id = getIntent().getStringExtra(SPACE_ID);
    }

    private void init_search_view() {
        // Keeps the query field always expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        ImageView mag_icon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        ImageView close_btn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        mag_icon.setImageResource(R.drawable.search_icon);
        close_btn.setImageResource(R.drawable.quxiao_icon);
        View search_plate = searchView.findViewById(R.id.search_plate);
        search_plate.setBackground(null);
        searchView.setQueryHint("请输入搜索关键词");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Submitting restarts at page 1 with the new keyword, so the response replaces the
                // list instead of appending to it.
                page = 1;
                keyword = query;
                getClassSpaceList();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the text by typing only drops focus and does not reload, so the
                // previous keyword stays in effect until a submit or the close button.
                if (TextUtils.isEmpty(newText)) {
                    searchView.clearFocus();
                }
                // Returning false leaves default handling of text changes to the SearchView.
                return false;
            }
        });
        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        this.seaarchEdit = searchView.findViewById(R.id.search_src_text);
        seaarchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        seaarchEdit.setTextColor(getResources().getColor(R.color.base_txt_color));
        seaarchEdit.setHintTextColor(getResources().getColor(R.color.base_hui_txt));
        // The listener is attached only if the close button is clickable; it resets both the
        // visible text and keyword before reloading page 1, so that fetch goes out without
        // space_name.
        if (closeBtn.isClickable()) {
            closeBtn.setOnClickListener(v -> {
                searchView.clearFocus();
                seaarchEdit.setText("");
                page = 1;
                keyword = "";
                getClassSpaceList();
            });
        }
    }
    /**
     * The query input inside the SearchView, kept so the close-button listener can clear it.
     */
    EditText seaarchEdit;

    private void initView() {
        space_recipient_recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new SpaceRecipientListAdapter(R.layout.item_space_recipient_view,
                classSpaceList);

        space_recipient_recy.setAdapter(adapter);
    }

    private void initListener() {

        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more asks for the next page; a successful response appends it behind the
                // rows already shown.
                page++;
                getClassSpaceList();
            }
        });
        ptrlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getClassSpaceList();
            }
        });


        // Sets the footer's starting state from the current selection, using the same rule as
        // onItemCheckChange below; for example, with 3 items selected the label reads 已选中3个班级空间
        // and confirm is enabled in white, while with none it is disabled and greyed.
        if (adapter.getWillCheckDataSet().size() > 0) {
            tv_confirm.setEnabled(true);
            tv_select_space_num.setText("已选中" + adapter.getWillCheckDataSet().size() + "个班级空间");
            tv_confirm.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv_select_space_num.setText("已选中0个班级空间");
            tv_confirm.setEnabled(false);
            tv_confirm.setTextColor(getResources().getColor(R.color.text_yzm_hui));
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled when nothing is selected; this toast covers any click
                // that still arrives with an empty selection.
                if (adapter.getWillCheckDataSet().size() > 0) {

                    deleteMemberDialog();
                } else {
                    ToastUtils.showToast(SpaceRecipientListActivity.this,"请先选择班级空间");
                }

            }
        });
        adapter.addChildClickViewIds(R.id.ll_edit);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });
        // Recomputes the footer on every selection change reported by the adapter, so the label
        // count always matches the size of the selection set.
        adapter.setOnItemCheckChangedListener(new SpaceRecipientListAdapter.OnItemCheckChangedListener() {
            @Override
            public void onItemCheckChange() {
                if (adapter.getWillCheckDataSet().size() > 0) {
                    tv_select_space_num.setText("已选中" + adapter.getWillCheckDataSet().size() + "个班级空间");
                    tv_confirm.setEnabled(true);
                    tv_confirm.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_select_space_num.setText("已选中0个班级空间");
                    tv_confirm.setEnabled(false);
                    tv_confirm.setTextColor(getResources().getColor(R.color.text_yzm_hui));
                }
            }
        });
        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selects or clears every item through the adapter; this listener itself does not
                // update the count label or the confirm button.
                if (isChecked) {
                    adapter.checkAllData();
                } else {
                    adapter.clearWillCheckDataSet();
                }
            }
        });

    }

    /**
     * Fetches one page of class spaces for space_id and merges it into classSpaceList: page 1
     * replaces the list, later pages append. For example, a refresh sends page 1 and its 10
     * results replace the list; a load more then sends page 2 and its results are added behind
     * those 10.
     */
    private void getClassSpaceList() {
        Map<String, String> map = new HashMap<>();
        map.put("space_id", space_id);
        map.put("page", page + "");
        // 搜索的关键词
        if (!TextUtils.isEmpty(keyword)) {
            map.put("space_name", keyword);
        }
        newGsonRequest<SpaceMemberEntity> request = new newGsonRequest<SpaceMemberEntity>(this,
                "/franchisee/school/classspace",
                isFirstLoad,
                SpaceMemberEntity.class,
                map,
                rootBean -> {
                    if ("1".equals(rootBean.code)) {
                        isFirstLoad = false;
                        // Page 1 means a refresh or new search, so old rows are dropped and the
                        // refresh indicator is ended; any other page ends the load-more indicator.
                        if (page == 1) {
                            classSpaceList.clear();
                            ptrlContent.finishRefresh();
                        } else {
                            ptrlContent.finishLoadMore();
                        }
                        // An empty page adds nothing, but the indicator has already been ended and
                        // the adapter is still notified.
                        if (rootBean.data.size() > 0) {
                            classSpaceList.addAll(rootBean.data);
                        }
                        adapter.notifyDataSetChanged();

                    } else {
                        // The request does not record which gesture started it, so both indicators
                        // are ended.
                        ptrlContent.finishRefresh();
                        ptrlContent.finishLoadMore();
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showToast(this, rootBean.message);
                    }
                }, volleyError -> {
                    // After a network error the list is hidden and both pull to refresh and load
                    // more are switched off, so neither gesture can fetch again on this screen.
                    space_recipient_recy.setVisibility(View.GONE);
                    ptrlContent.finishRefresh();
                    ptrlContent.finishLoadMore();
                    ptrlContent.setEnableLoadMore(false);
                    ptrlContent.setEnableRefresh(false);
                });
        Application.volleyQueue.add(request);
    }

    /**
     * Sends the uid of every selected item, with space_id, as indexed form keys, then reloads page
     * 1 on success. The LinkedHashMap keeps insertion order, so the keys run uidarr[0], uidarr[1]
     * and so on before space_id; for example, selected uids 5 and 9 become uidarr[0]=5 and
     * uidarr[1]=9.
     */
    private void deleteMember() {
        Map<String, String> map = new LinkedHashMap<>();
        int i = 0;
        for (SpaceMemberEntity.MemberEntity item :
                adapter.getWillCheckDataSet()) {
            map.put("uidarr[" + i + "]", item.uid + "");
            i++;
        }
        map.put("space_id", space_id);
        // A network failure shows a generic toast and leaves the list and selection unchanged.
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(this, "/ljj/spacebase/moveSpaceblacklist",
                true,
                BaseModel.class,
                map,
                rootBean -> {
                    if ("1".equals(rootBean.code)) {
                        ToastUtils.showToast(SpaceRecipientListActivity.this, rootBean.message);
                        // Marks the result OK but keeps the screen open; the page-1 reload then
                        // replaces the list with what the server returns now.
                        setResult(RESULT_OK);
                        page = 1;
                        getClassSpaceList();
                    } else {
                        ToastUtils.showToast(SpaceRecipientListActivity.this, rootBean.message);
                    }
                }, volleyError -> ToastUtils.showToast(SpaceRecipientListActivity.this, "网络异常"));
        Application.volleyQueue.add(request);
    }

    /**
     * Asks for confirmation first; only the positive button calls deleteMember, and both buttons
     * dismiss the dialog before acting.
     */
    private void deleteMemberDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("删除后TA就不能再进群空间了？")
                .setPositive("确认删除").setSingle(false)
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

    @Override
    public void to_next() {
        super.to_next();
    }
}
