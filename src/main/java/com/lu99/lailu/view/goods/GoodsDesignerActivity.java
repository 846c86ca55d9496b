/*
 * Fetches the full designer list, shows it, and returns the chosen designer to the screen that
 * started it. Tapping a row's like_btn turns that row's data into JSON, puts it under
 * DESIGNER_DATA with RESULT_OK, and closes the screen.
 */
package com.lu99.lailu.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.adapter.DesignerItemAdapter;
import com.lu99.lailu.modle.StyleList;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.net.MyHelp;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GoodsDesignerActivity extends FragmentActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrl_content)
    SmartRefreshLayout ptrlContent;
    private DesignerItemAdapter adapter;
    /**
     * The latest server data. The click handler indexes into it by adapter position.
     */
    List<StyleList.DataBean> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_designer);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(GoodsDesignerActivity.this);
        QMUIStatusBarHelper.setStatusBarDarkMode(GoodsDesignerActivity.this);
        LinearLayout back_btn = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("选择设计师");
        back_btn.setOnClickListener(view -> {
            finish();
        });
        refresh();
        getStylist();
    }

    /**
     * Pull-to-refresh fetches the whole list again. Load-more ends its loading state at once and
     * requests nothing.
     */
    private void refresh(){
        ptrlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getStylist();
            }
        });
        ptrlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ptrlContent.finishLoadMore();
            }
        });
    }

    /**
     * Sends a GET with no parameters. Only error code 0 is treated as success: it stores the list,
     * stops both refresh indicators and rebuilds the adapter. Otherwise both indicators end as failed.
     */
    private void getStylist(){
        newGsonRequest newGsonRequest = new newGsonRequest<StyleList>(GoodsDesignerActivity.this,
                MyHelp.get_type,
                "/stylelist/get_all",
                StyleList.class,
                null,
                response -> {
                    if (response.getErrorCode()==0){
                        list = response.getData();
                        ptrlContent.finishRefresh();
                        ptrlContent.finishLoadMore();
                        initViewData(list);
                    } else {
                        ptrlContent.finishRefresh(false);
                        ptrlContent.finishLoadMore(false);
                    }

                },
                error -> {
                    ptrlContent.finishRefresh(false);
                    ptrlContent.finishLoadMore(false);
                });
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Creates a new adapter and layout manager on every call, so a refresh replaces the adapter
     * instead of updating the old one.
     */
    private void initViewData(List<StyleList.DataBean> list){
        adapter = new DesignerItemAdapter(R.layout.item_designer_view,list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Only like_btn clicks reach the child click listener; taps elsewhere on a row do nothing
        // here.
        adapter.addChildClickViewIds(R.id.like_btn);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.like_btn){
                    StyleList.DataBean dataBean = list.get(position);
                    // Reuses the launching intent to carry the result. GoodsDeitiesActivity reads
                    // DESIGNER_DATA only when the result code is RESULT_OK.
                    Intent intent = getIntent();
                    intent.putExtra(GoodsDeitiesActivity.DESIGNER_DATA,new Gson().toJson(dataBean));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }
}
