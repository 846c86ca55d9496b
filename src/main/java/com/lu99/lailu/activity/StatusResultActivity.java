/*
 * Shows a one-off result page whose title, message and icon are chosen from the integer TYPE extra
 * of the launching intent. The only input is that extra, read once in initData after ButterKnife
 * has bound the views. Both the toolbar back arrow and the confirm button simply close the page.
 * No data is sent or stored.
 */
package com.lu99.lailu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.R;
import com.lu99.lailu.tools.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 状态结果显示（用户结果提示页面）
 * 扫码核销
 * 输入code核销
 * 申请成功（申请提交之后）
 */

public class StatusResultActivity extends FragmentActivity {

    /**
     * Read from the TYPE extra in initData; it is 0 when the extra is missing.
     */
    private int type; //1.扫码核销成功 2.扫码核销失败 3.输入核销码成功 4.输入核销码失败 5. 商铺信息提交成功 6.免费券提交成功
    /**
     * Key that callers must use when putting the type into the intent.
     */
    public static final String TYPE = "type";
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status_text)
    TextView tv_status_text;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_result);
        ButterKnife.bind(this);
        //沉浸状态栏
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        toolbar_arrow.setOnClickListener(view -> finish());

        // Must run after ButterKnife.bind, because every case writes to bound views.
        initData();
    }

    private void initData() {
        type = getIntent().getIntExtra(TYPE, 0);
        // Type picks the title, then success or failure picks the text and icon. For example, type
        // 4 gives the title 验证码核销, the text 核销失败 and the fail icon. Any value outside 1–6,
        // including the missing-extra 0, matches no case, so the three views keep what the layout
        // gives them.
        switch (type) {
            case 1:
                toolbar_title.setText("二维码核销");
                tv_status_text.setText("核销成功");
                iv_status.setImageResource(R.drawable.success_big_icon);
                break;
            case 2:
                toolbar_title.setText("二维码核销");
                tv_status_text.setText("核销失败");
                iv_status.setImageResource(R.drawable.fail_big_icon);
                break;

            case 3:
                toolbar_title.setText("验证码核销");
                tv_status_text.setText("核销成功");
                iv_status.setImageResource(R.drawable.success_big_icon);
                break;
            case 4:
                toolbar_title.setText("验证码核销");
                tv_status_text.setText("核销失败");
                iv_status.setImageResource(R.drawable.fail_big_icon);
                break;
            case 5:
                toolbar_title.setText("商铺信息提交");
                tv_status_text.setText("提交成功！工作人员正在审核");
                iv_status.setImageResource(R.drawable.success_big_icon);
                break;
            case 6:
                toolbar_title.setText("免费券提交");
                tv_status_text.setText("添加成功！");
                iv_status.setImageResource(R.drawable.success_big_icon);
                break;
        }
        // Set after the switch, so the button closes the page for every type, including unknown
        // ones.
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
