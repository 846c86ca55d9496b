/*
 * Shows a school's classes as a paged, searchable list and reloads it after a class is added or
 * edited. The school id comes in as an intent extra. The page and keyword fields are shared state:
 * search, clear, pull-to-refresh, load-more and onActivityResult each set them before calling
 * getClassList. getClassList sends school_id, page and keyword through the app-wide Volley queue.
 * On page 1 the response replaces the rows in classEntityList and on later pages it appends to
 * them; the adapter holds that same list, so one notify redraws it. Row buttons open the edit
 * screen, an image preview or the class goods list.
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

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.ClassListAdapter;
import com.lu99.lailu.bean.ClassEntity;
import com.lu99.lailu.bean.ClassListEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.imageHelp.ImageLoadActivity;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassListForSchoolActivity extends BaseActivity {

    /**
     * Intent extra key for the school id; initData reads it once and getClassList sends it with
     * every request.
     */
    public static final String SCHOOL_ID = "school_id";

    /**
     * One request code serves both the add and the edit launch of AddClassSpaceActivity, so
     * onActivityResult checks for a single value.
     */
    public static final int ADD_EDIT_CLASS_SPACE_REQUEST_CODE = 10001;

    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.enrollment_year_view)
    CardView enrollment_year_view;
    @BindView(R.id.graduate_year_view)
    CardView graduate_year_view;
    @BindView(R.id.class_recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_root_view)
    CardView search_root_view;
    @BindView(R.id.iv_add_class)
    ImageView iv_add_class;

    /**
     * The SearchView's inner text field, found by its platform id in init_search_view; the close
     * button handler empties it.
     */
    EditText seaarchEdit;

    /**
     * Page number sent to the server, starting at 1. Search, clear, refresh and onActivityResult
     * reset it to 1. Load-more raises it, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Current search term, empty for no filter; it is always put in the request, even when empty.
     */
    private String keyword = "";
    private ClassListAdapter classListAdapter;
    private String school_id;
    /**
     * Backing list, passed to classListAdapter by reference. The response handler clears and fills
     * it in place, and row clicks index into it by adapter position.
     */
    List<ClassEntity> classEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        ((TextView) findViewById(R.id.toolbar_title)).setText("班级");

        toolbar_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Order matters: initData sets school_id before any request, and initView creates the
        // adapter that listener's callbacks and getClassList's response handler use.
        initData();
        init_search_view();
        initView();
        listener();
        getClassList();
    }

    private void initData() {
        school_id = getIntent().getStringExtra(SCHOOL_ID);
    }

    private void init_search_view() {
        // Keeps the query field always expanded instead of collapsed behind the search icon.
        searchView.setIconifiedByDefault(false);
        ImageView magImage = searchView.findViewById(R.id.search_mag_icon);
        ImageView close = searchView.findViewById(R.id.search_close_btn);
        magImage.setImageResource(R.drawable.search_icon);
        close.setImageResource(R.drawable.quxiao_icon);
        // Removing the search plate background drops the default underline under the query text.
        View v = searchView.findViewById(R.id.search_plate);
        v.setBackground(null);
        searchView.setQueryHint("搜索你想要找的班级");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchView.clearFocus();
                page = 1;
                // The keyword is stored here and getClassList sends it with the request.
                keyword = s;
                getClassList();
                // Returning true marks the submit as handled, so the SearchView does not run its
                // own submit action after this reload.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (TextUtils.isEmpty(s)) {
                    searchView.clearFocus();
                }
                // Typing never reloads; only a submit or the close button triggers a query.
                // Returning false leaves the default text-change handling in place.
                return false;
            }
        });

        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        seaarchEdit = (EditText) searchView.findViewById(R.id.search_src_text);
        seaarchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        seaarchEdit.setTextColor(getResources().getColor(R.color.base_txt_color));
        //设置提示词颜色
        seaarchEdit.setHintTextColor(getResources().getColor(R.color.base_hui_txt));

        //设置输入框清除按钮事件
        if (closeBtn.isClickable()) {
            // This listener replaces the close button's default handler, so it clears the text
            // itself, resets keyword and page, and reloads the unfiltered first page.
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchView.clearFocus();
                    seaarchEdit.setText("");
                    page = 1;
                    keyword = "";
                    getClassList();
                }
            });
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built on classEntityList itself, so adding to or clearing that list shows
        // on screen after notifyDataSetChanged.
        classListAdapter = new ClassListAdapter(R.layout.item_school_manage_view, classEntityList);
        classListAdapter.setNewInstance(classEntityList);
        recyclerView.setAdapter(classListAdapter);
        // Only taps on these three child view ids reach the child-click listener below; other taps
        // inside a row are not routed there.
        classListAdapter.addChildClickViewIds(R.id.reedit_view, R.id.see_qrcode_view, R.id.see_goods_view);
        classListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.reedit_view) {
                    Intent intent = new Intent(ClassListForSchoolActivity.this, AddClassSpaceActivity.class);
                    intent.putExtra("school_id", school_id);
                    intent.putExtra("type", 1);
                    // The edit screen gets the tapped class as JSON along with type 1, where the
                    // add button sends type 0. It uses the same request code so a saved edit
                    // reloads the list.
                    intent.putExtra("class_space_info", new Gson().toJson(classEntityList.get(position)));
                    startActivityForResult(intent, ADD_EDIT_CLASS_SPACE_REQUEST_CODE);
                } else if (view.getId() == R.id.see_qrcode_view) {
                    List<String> imageList = new ArrayList<>();
                    // Clears the global current content id, then opens ImageLoadActivity with the
                    // built list at index 0 and a number-style indicator.
                    GlobalConfig.setCurrentContentId("");
                    GPreviewBuilder.from(ClassListForSchoolActivity.this)
                            .to(ImageLoadActivity.class)
                            .setData(imageList)
                            .setCurrentIndex(0)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else if (view.getId() == R.id.see_goods_view) {
                    Intent intent = new Intent(ClassListForSchoolActivity.this, ClassGoodsListActivity.class);
                    // The class id is passed as a string extra by joining it with an empty string.
                    intent.putExtra("space_id", classEntityList.get(position).id + "");
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Hides search and turns off load-more; pull-to-refresh stays on so the user can fetch again.
     */
    private void initNoDataView() {
        search_root_view.setVisibility(View.GONE);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        // Inflating with the content view as parent but without attaching gives the empty layout
        // proper layout params; the adapter shows it only while its list is empty.
        View noView = LayoutInflater.from(this).inflate(R.layout.common_no_data_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
        classListAdapter.setEmptyView(noView);
    }

    private void listener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getClassList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; a failed later page lowers it again in
                // the response handler.
                page++;
                getClassList();
            }
        });

        iv_add_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassListForSchoolActivity.this, AddClassSpaceActivity.class);
                intent.putExtra("school_id", school_id);
                intent.putExtra("type", 0);
                // The request code lets onActivityResult reload page 1 after a class is added.
                startActivityForResult(intent, ADD_EDIT_CLASS_SPACE_REQUEST_CODE);
            }
        });
    }

    private void getClassList() {
        Map<String, String> params = new HashMap<>();
        params.put("school_id", school_id);
        params.put("page", page + "");
        params.put("keyword", keyword);
        // The request is typed to parse the response body into ClassListEntity, whose data.list
        // holds the rows of the requested page.
        newGsonRequest request = new newGsonRequest<>(this,
                "/franchisee/school/classspace",
                ClassListEntity.class,
                params,
                (Response.Listener<ClassListEntity>) response -> {
                    // Only the code "200" counts as success; any other code is handled the same
                    // way as a network error below.
                    if ("200".equals(response.code)) {
                        if (page == 1) {
                            // An empty first page without a keyword shows the empty view but
                            // still clears and notifies, so old rows go away.
                            if (response.data.list.size() == 0 && TextUtils.isEmpty(keyword)) {
                                initNoDataView();
                            }
                            // Page 1 replaces the list: clearing before addAll means a refresh
                            // that returns 20 rows shows 20, not the old rows plus 20.
                            classEntityList.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        classEntityList.addAll(response.data.list);
                        // Once any row is held, search and load-more return, undoing what
                        // initNoDataView switched off; an empty list leaves them as they were.
                        if (classEntityList.size() > 0) {
                            search_root_view.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadMore(true);
                        }
                        classListAdapter.notifyDataSetChanged();
                    } else {
                        // A failed later page finishes load-more and steps the page back.
                        if (page == 1) {
                            // On page 1 this ends the refresh and shows the empty state.
                            refreshLayout.finishRefresh();
                            initNoDataView();
                        } else {
                            refreshLayout.finishLoadMore();
                            page--;
                        }
                    }
                },
                error -> {
                    // On a network failure, page 1 ends the refresh and shows the empty view. A
                    // later page ends load-more and steps back; for example, a failed page 3
                    // leaves page at 2, so the next load-more asks for 3 again.
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                        initNoDataView();
                    } else {
                        refreshLayout.finishLoadMore();
                        page--;
                    }
                });

        // Adding to the shared queue starts the request. The callbacks read page when the response
        // arrives, not when the request was built.
        Application.volleyQueue.add(request);
    }

    @Override
    public void to_next() {
        super.to_next();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add or edit screen reloads. keyword is not reset, so the
        // reload keeps any active search filter.
        if (requestCode == ADD_EDIT_CLASS_SPACE_REQUEST_CODE && resultCode == RESULT_OK) {
            page = 1;
            getClassList();
        }
    }
}
