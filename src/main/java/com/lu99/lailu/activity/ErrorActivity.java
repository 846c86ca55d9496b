/*
 * Shows a rule-violation screen that offers to dial a phone number or to close. The number comes
 * from the PHONE intent extra; if that extra is empty or absent, the service number from string
 * resources is used. Dialing goes through callPhone, which opens the dialer with the number filled
 * in rather than placing the call.
 */
package com.lu99.lailu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.R;
import com.lu99.lailu.tools.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class ErrorActivity extends FragmentActivity {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.operate_btn)
    LinearLayout operate_btn;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_arrow)
    LinearLayout toolbar_arrow;
    private String phone;
    /**
     * Intent extra key that callers use to pass the number to dial.
     */
    public static final String PHONE = "PHONE";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        // Binding must come before the toolbar lines below, which use the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        toolbar_title.setText("操作违规");
        toolbar_arrow.setOnClickListener(v -> finish());
        initData();
    }

    private void initData() {
        // The extra is read once here. A later intent does not change it.
        phone = getIntent().getStringExtra(PHONE);
        operate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty is true both for a missing extra (null) and for "", and both fall back
                // to R.string.service_tel.
                if (TextUtils.isEmpty(phone)) {
                    callPhone(getResources().getString(R.string.service_tel));
                } else {
                    callPhone(phone);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void callPhone(String phone){
        // ACTION_DIAL only fills in the dialer, and the user must still start the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to the tel: scheme unchanged, e.g. "12345" gives "tel:12345".
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
