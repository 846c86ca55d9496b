/*
 * Shows one notice. The notice id from the intent is sent to /store/Notice/readNotice through the
 * app-wide Volley queue, and a response with code "200" fills the title, content and time views.
 * onCreate binds the views and toolbar first, then reads the id and starts the request, in that
 * order.
 */
package com.lu99.lailu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.NoticeBaseEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_notice_title)
    TextView tv_notice_title;
    @BindView(R.id.tv_notice_content)
    TextView tv_notice_content;
    @BindView(R.id.tv_notice_time)
    TextView tv_notice_time;
    //公告ID
    public static final String NOTICE_ID = "notice_id";
    //公告ID
    private String notice_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout back_ll = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView title_tv = (TextView) findViewById(R.id.toolbar_title);
        title_tv.setText("公告详情");
        back_ll.setOnClickListener((View.OnClickListener) view -> {
            finish();
        });
        initData();
        // Must follow initData, because the request puts notice_id into its parameters; without
        // the extra the id parameter is null.
        getNoticeDetail();
    }

    private void initData() {
        notice_id = getIntent().getStringExtra(NOTICE_ID);
    }

    /**
     * Adds nothing to BaseActivity's behaviour; it only calls the super method.
     */
    @Override
    public void to_next() {
        super.to_next();
    }

    /**
     * 获取公告详情
     */
    private void getNoticeDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", notice_id);
        newGsonRequest<NoticeBaseEntity> getOrderDetailRequest = new newGsonRequest<NoticeBaseEntity>(this, "/store/Notice/readNotice", true,
                NoticeBaseEntity.class, params, gsonObject -> {
            // Any code other than "200" leaves the three views as they were and shows nothing;
            // only the error listener calls dialogShow.
            if ("200".equals(gsonObject.code)) {
                tv_notice_title.setText(gsonObject.data.title);
                tv_notice_content.setText(gsonObject.data.content);
                tv_notice_time.setText(gsonObject.data.add_time);
            }

        }, error -> dialogShow(NoticeDetailActivity.this));
        // Nothing is sent until the request is added to the queue; the callbacks above run when it
        // completes.
        Application.volleyQueue.add(getOrderDetailRequest);
    }
}
