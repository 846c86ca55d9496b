/*
 * Lists schools page by page with pull-to-refresh, load-more and a keyword search. A search
 * submit, clearing the search, a refresh, a load-more and a successful edit all change the shared
 * page and keyword fields before calling getSchoolList. getSchoolList either replaces the rows
 * with page 1 or appends later pages. Tapping a row opens its classes; tapping its edit icon opens
 * an editor for a result, and the right toolbar text opens the audit list. The search card is
 * shown once rows exist and hidden again whenever the empty view is installed.
 */
package com.lu99.lailu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.SchoolListAdapter;
import com.lu99.lailu.bean.SchoolEntity;
import com.lu99.lailu.bean.SchoolListEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolManageListActivity extends BaseActivity {
    @BindView(R.id.school_recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.right_view)
    TextView right_view;
    /**
     * One-based page number sent with each request; every new query resets it to 1, and load-more
     * raises it before requesting.
     */
    private int page = 1;
    /**
     * Keyword sent with every request: set by a search submit and reset to empty by the close
     * button.
     */
    private String keyword = "";
    private SchoolListAdapter schoolListAdapter;
    List<SchoolEntity> schoolEntityList = new ArrayList<>();
    public static final int ADD_EDIT_SCHOOL_REQUEST_CODE = 10001;
    @BindView(R.id.search_view)
    SearchView searchView;
    /**
     * The SearchView's inner text field, looked up in init_search_view and used to style the field
     * and clear it.
     */
    EditText seaarchEdit;
    @BindView(R.id.search_root_view)
    CardView search_root_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_manage);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView title_txt = findViewById(R.id.toolbar_title);
        right_view.setText("审核");
        title_txt.setText("学校管理");
        toolbar_arrow.setOnClickListener(v -> finish());
        init_search_view();
        initView();
        listener();
        getSchoolList();
    }

    private void init_search_view() {

        // With false the search box stays expanded instead of collapsing to an icon.
        searchView.setIconifiedByDefault(false); //设置搜索框是否缩小，false 表示不缩小，直接显示搜索框
        ImageView imageView = searchView.findViewById(R.id.search_mag_icon);
        ImageView close_imageView = searchView.findViewById(R.id.search_close_btn);
        imageView.setImageResource(R.drawable.search_icon);
        close_imageView.setImageResource(R.drawable.quxiao_icon);
        // Clears the background of the SearchView's inner plate so the box shows only the
        // surrounding card.
        searchView.findViewById(R.id.search_plate).setBackground(null);

        searchView.setQueryHint("搜索你想要找的学校");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing focus hides the keyboard; the query then becomes the keyword and
                // loading restarts at page 1.
                searchView.clearFocus();
                page = 1;
                keyword = query;
                getSchoolList();
                // True tells SearchView the submit was handled here, so it does no default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the text only drops focus; it does not reload, so the last keyword
                // stays in effect until a submit or a close-button tap.
                if (TextUtils.isEmpty(newText)) {
                    searchView.clearFocus();

                }

                // False lets SearchView apply its default handling to text changes.
                return false;
            }
        });


        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);


        seaarchEdit = searchView.findViewById(R.id.search_src_text);

        seaarchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        seaarchEdit.setTextColor(getResources().getColor(R.color.base_txt_color));
        seaarchEdit.setHintTextColor(getResources().getColor(R.color.base_hui_txt));

        boolean closeButtonClickable = closeButton.isClickable();

        if (closeButtonClickable) {
            // Replaces SearchView's own close handling: it empties the field, resets the keyword
            // and page, and reloads the unfiltered list.
            closeButton.setOnClickListener(v -> {

                searchView.clearFocus();
                seaarchEdit.setText("");
                page = 1;
                //请求接口
                keyword = "";
                getSchoolList();

            });


        }


    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        schoolListAdapter = new SchoolListAdapter(R.layout.item_school_manage_view, schoolEntityList);
        // The adapter holds the same list instance as schoolEntityList, so changes to that field
        // followed by notifyDataSetChanged update the rows.
        schoolListAdapter.setNewInstance(schoolEntityList);
        recyclerView.setAdapter(schoolListAdapter);

        // Child clicks are reported only for registered ids, so this call is needed for the edit
        // icon to reach the listener below.
        schoolListAdapter.addChildClickViewIds(R.id.iv_edit_school);
        schoolListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_edit_school) {
                    Intent intent = new Intent(SchoolManageListActivity.this, AddSchoolActivity.class);
                    // Type 1 and the school serialized as JSON tell AddSchoolActivity which school
                    // to edit; a RESULT_OK from it reloads the list through onActivityResult.
                    intent.putExtra("type", 1);
                    intent.putExtra("school_info", new Gson().toJson(schoolEntityList.get(position)));
                    startActivityForResult(intent, ADD_EDIT_SCHOOL_REQUEST_CODE);
                }
            }
        });

        schoolListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                Intent intent = new Intent(SchoolManageListActivity.this, ClassListForSchoolActivity.class);
                // The id is sent as a string extra; for example, a school with id 15 is sent as
                // "15".
                intent.putExtra("school_id", schoolEntityList.get(position).id + "");
                startActivity(intent);
            }
        });


    }

    private void initNoDataView() {
        // Hides the search card along with disabling both gestures, so an empty or failed first
        // page leaves only the empty view.
        search_root_view.setVisibility(View.GONE);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        View view = LayoutInflater.from(this).inflate(R.layout.common_no_data_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
        schoolListAdapter.setEmptyView(view);
    }

    private void listener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getSchoolList();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, after page 2 this requests page 3; a failed request sets page back to
            // 2.
            page++;
            getSchoolList();
        });

        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SchoolManageListActivity.this, SchoolAuditListActivity.class);
                startActivity(intent);
            }
        });

    }


    private void getSchoolList() {


        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", page + "");

        newGsonRequest<SchoolListEntity> request = new newGsonRequest<>(this, "/franchisee/school/list", SchoolListEntity.class, params, schoolListEntity -> {
            // Success is the string code "200"; any other code takes the same steps as a network
            // error.
            if ("200".equals(schoolListEntity.code)) {
                if (page == 1) {
                    // An empty first page without a keyword shows the empty view before the list
                    // is cleared and the refresh ends.
                    if (schoolListEntity.data.list.size() == 0 && TextUtils.isEmpty(keyword)) {
                        initNoDataView();
                    }
                    // Clearing only when page 1 arrives keeps the old rows visible during refresh
                    // or a new search.
                    schoolEntityList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Appends for every page; on page 1 the list was just cleared, so this replaces
                // its contents.
                schoolEntityList.addAll(schoolListEntity.data.list);
                // Shows the search card again once any rows exist, even after an earlier empty
                // result had hidden it.
                if (schoolEntityList.size()>0){
                    search_root_view.setVisibility(View.VISIBLE);
                }
                schoolListAdapter.notifyDataSetChanged();
            } else {
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    initNoDataView();
                } else {
                    // Undoes the load-more increment so the next load-more retries the same page.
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
        // Volley delivers the response or error callbacks above on the main thread, where the
        // views are updated.
        Application.volleyQueue.add(request);


    }


    @Override
    public void to_next() {
        super.to_next();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the edit screen reloads from page 1, and it keeps the current
        // keyword.
        if (requestCode == ADD_EDIT_SCHOOL_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                page = 1;
                getSchoolList();
            }
        }
    }
}
