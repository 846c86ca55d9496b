/*
 * Shows one coupon the user holds: the shop image, name and address, the coupon title and expiry,
 * a QR code and the code text. The coupon arrives as a serializable extra named collectionBean. If
 * the extras or that entry are missing, no view is filled. Status 1 draws a black QR code from the
 * code joined with the current user's uid. Any other status draws a grey code from the code alone
 * with the title colour, and statuses 2 and 3 add a used or expired stamp.
 */
package com.lu99.lailu.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.MyCouponModel;
import com.lu99.lailu.tools.ZXingUtils;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class CouponDetailsActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.products_img)
    ImageView productsImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_code_title)
    TextView tvCodeTitle;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_overdue)
    ImageView ivOverdue;
    @BindView(R.id.tv_time_end)
    TextView tv_time_end; //有效期
    /**
     * The coupon being shown; it stays null when the extra is absent, and init_view then never
     * runs.
     */
    private MyCouponModel.DataBean.CollectionBean collectionBean;
    /**
     * QR image built in init_view and shown in ivCode.
     */
    private Bitmap erweimaBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Inflates the black back view into the top bar as its left back item; tapping it closes
        // the screen.
        View inflate = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(inflate, R.id.qmui_topbar_item_left_back);
        inflate.setOnClickListener(v -> finish());

        init_data();
    }

    private void init_data() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            collectionBean = (MyCouponModel.DataBean.CollectionBean) bundle.getSerializable("collectionBean");
        }
        if (collectionBean != null) {
            init_view();
        }
    }

    private void init_view() {
        // If the shop's top image fails to load, the fallback drawable base_img1 is shown.
        GlideApp.with(CouponDetailsActivity.this).load(collectionBean.getJuan_detail().getShop().getTop_img())
                .error(R.drawable.base_img1).into(productsImg);

        tvName.setText(collectionBean.getJuan_detail().getShop().getName());
        tvContent.setText(collectionBean.getJuan_detail().getTitle());
        tvAddress.setText(collectionBean.getJuan_detail().getShop().getAddress().trim());
        tv_time_end.setText("有效期至"+collectionBean.getJuan_detail().getExpired_time());

        if (collectionBean.getStatus() == 1) {
            // The QR content joins the code and the user's uid with "&". For example, code 123456
            // and uid 88 give "123456&88". The image is drawn at size 210 by 210.
            erweimaBitmap = ZXingUtils.createQRImage(collectionBean.getCode() + "&" + GlobalConfig.getUserDetailInfo().data.uid, 210, 210, Color.BLACK);
            tvCodeTitle.setTextColor(ContextCompat.getColor(this, R.color.textCode));
            tvCode.setTextColor(ContextCompat.getColor(this, R.color.textCode));
            ivOverdue.setVisibility(View.GONE);
        } else {
            // The same size, but with an opaque grey colour value and the code alone, without the
            // uid.
            erweimaBitmap = ZXingUtils.createQRImage(collectionBean.getCode(), 210, 210, 0xffd3d3d3);
            tvCodeTitle.setTextColor(ContextCompat.getColor(this, R.color.textCodeTitle));
            tvCode.setTextColor(ContextCompat.getColor(this, R.color.textCodeTitle));
            // A status other than 1, 2 or 3 gets the grey code but no stamp, and ivOverdue keeps
            // the visibility set in the layout.
            if (collectionBean.getStatus() == 2) {
                ivOverdue.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(R.drawable.coupon_used).into(ivOverdue);
            } else if (collectionBean.getStatus() == 3) {
                ivOverdue.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(R.drawable.coupon_expired).into(ivOverdue);
            }
        }
        ivCode.setImageBitmap(erweimaBitmap);

        // Splits the first six characters into two groups of three, so "123456" shows as "123
        // 456". The code must have at least six characters for these substring bounds.
        tvCode.setText(collectionBean.getCode().substring(0, 3) + " " + collectionBean.getCode().substring(3, 6));
    }
}
