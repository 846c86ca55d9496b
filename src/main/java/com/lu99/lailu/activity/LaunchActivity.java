/*
 * Splash screen that shows a skip label and then routes to the main or login screen. If the
 * launching intent carries a URI, its id query parameter is stored in GlobalConfig before anything
 * else. A one-second CountDownTimer updates the label and calls jump1 when it finishes. A tap on
 * the label calls jump1 at once. jump1 cancels the timer and opens MainActivity when an access
 * token is stored, or LoginMainActivity when it is not, then finishes this screen.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lu99.lailu.R;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class LaunchActivity extends android.app.Activity{
    @BindView(R.id.daojishi)
    TextView daojishi;
    CountDownTimer timer = null;
    private boolean is_next = false;
    private boolean is_out = false;
    private int code = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String action = intent.getScheme();
        Uri uri = intent.getData();
        if (uri != null) {

            String host = uri.toString();

            String id = uri.getQueryParameter("id");
            // getQueryParameter gives null when the URI has no id parameter, and that value is
            // passed on as is.
            GlobalConfig.setSpaceID(id);
        }

        // Total time and tick interval are both 1000 ms. Integer division turns the remaining time
        // into whole seconds, e.g. 1000 ms shows "跳过(1)" and 999 ms shows "跳过(0)".
        timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                daojishi.setText("跳过("+millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Reached only if the user did not tap first, because jump1 cancels the timer.
                daojishi.setText("正在跳过");
                is_out = true;
                jump1();
            }
        }.start();
    }
    private void jump1() {
        // Cancelling first keeps onFinish from calling jump1 a second time after a tap.
        timer.cancel();
        // A non-empty stored token counts as signed in. Null or "" goes to the login screen.
        if(!TextUtils.isEmpty(GlobalConfig.getAccess_token())){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // The transition animation is turned off only on the path to MainActivity.
            overridePendingTransition(0,0);
            finish();
        }else{
            Intent intent = new Intent(this, LoginMainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.daojishi)
    public void onViewClicked() {
        jump1();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick or finish callback runs after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
