/*
 * Shows the app version and, when view1 or view2 is tapped, opens the agreement or privacy page in
 * BaseWebActivity. onCreate binds the views and sets up the toolbar, and onViewClicked builds each
 * page URL from the configured base request URL.
 */
package com.lu99.lailu.view.meview.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseWebActivity;
import com.lu99.lailu.tools.net.MyHelp;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view2)
    TextView view2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        //设置透明状态栏 白底黑字
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("关于我们");
        toolbar_arrow.setOnClickListener(v -> {
            finish();
        });

        // The label is the fixed prefix followed by whatever MyHelp.getAppVersion returns for this
        // context.
        version.setText("当前版本  "+ MyHelp.getAppVersion(this));
    }

    @OnClick({R.id.view1, R.id.view2})
    public void onViewClicked(View view) {
        // One intent is prepared up front, and each case adds its own "url" extra before starting
        // it, so a tap on any other id starts nothing.
        Intent intent = new Intent(this, BaseWebActivity.class);
        switch (view.getId()) {
            case R.id.view1:
                // The path is appended to Constant.getBaseRequestUrl(), so the page comes from
                // whichever server that method returns.
                intent.putExtra("url", Constant.getBaseRequestUrl()+"/index/agreement/index");
                startActivity(intent);
                break;
            case R.id.view2:
                intent.putExtra("url", Constant.getBaseRequestUrl()+"/index/agreement/privacy");
                startActivity(intent);
                break;
        }
    }
}
