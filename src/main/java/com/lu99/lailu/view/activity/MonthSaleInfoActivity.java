/*
 * Shows the month sale info screen: onCreate sets the layout, binds the five header views and sets
 * up the toolbar title and back arrow. updateUserInfo sends a save request with type 1 and a phone
 * number, closes the screen with RESULT_OK on success and shows the server message in every
 * answered case.
 */
package com.lu99.lailu.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class MonthSaleInfoActivity extends BaseActivity {
    @BindView(R.id.tv_month_title)
    TextView tv_month_title;
    @BindView(R.id.iv_calendar)
    ImageView iv_calendar;
    @BindView(R.id.tv_month_sale_profit)
    TextView tv_month_sale_profit;
    @BindView(R.id.tv_sales)
    TextView tv_sales;
    @BindView(R.id.tv_cost)
    TextView tv_cost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_sale_info);
        ButterKnife.bind(this);
        //设置全屏
        StatusBarUtil.fullScreen(this);
        //设置沉浸
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("查看详情");
        toolbar_arrow.setOnClickListener(v -> finish());
    }


    /**
     * Sends type "1" and the given number under contacts_tel.
     */
    private void updateUserInfo(String mobile) {
        Map<String, String> Maps = new HashMap<>();
        Maps.put("type", "1");
        Maps.put("contacts_tel", mobile);
        newGsonRequest baseModelRequest = new newGsonRequest<BaseModel>(this, "/franchisee/user/saveinfo", true, BaseModel.class, Maps, response -> {
            // Only the code "1" sets the OK result and finishes; other codes leave the screen
            // open.
            if ("1".equals(response.code)) {
                //设置返回成功
                setResult(Activity.RESULT_OK);
                finish();
            }
            // Runs for success and failure alike, so the message is shown even after finish on
            // success.
            ToastUtils.showToast(this, response.message);
        }, error -> {
            // A network error opens the base class dialog instead of a toast.
            dialogShow(this);
        });
        Application.volleyQueue.add(baseModelRequest);
    }

    /**
     * Only defers to BaseActivity.
     */
    @Override
    public void to_next() {
        super.to_next();
    }
}
