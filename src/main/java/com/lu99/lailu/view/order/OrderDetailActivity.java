/*
 * Shows one order's details. onCreate reads an integer order id from the intent, 0 if absent, and
 * getOrderDetail posts it to /franchisee/order/view. A code 1 response is stored in dataBean and
 * bindViewData copies it into the bound views, while any other code or a network error only shows
 * a toast. Only the first product of the order is drawn in detail, though the item count covers
 * every product.
 */
package com.lu99.lailu.view.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lu99.lailu.Application;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.OrderDetailEntity;
import com.lu99.lailu.modle.OrderPopviewModle;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_user_info)
    TextView tv_user_info;
    @BindView(R.id.address_item2)
    TextView addressItem2;
    @BindView(R.id.address_item3)
    TextView addressItem3;
    @BindView(R.id.base_address_view)
    LinearLayout baseAddressView;
    @BindView(R.id.address_view)
    RelativeLayout addressView;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.product_view)
    LinearLayout product_view;
    @BindView(R.id.goods_mainimg)
    QMUIRadiusImageView goodsMainimg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.order_item_count)
    TextView orderItemCount;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.order_all_money)
    TextView orderAllMoney;
    @BindView(R.id.oder_no)
    TextView oderNo;
    @BindView(R.id.oder_time)
    TextView oderTime;
    @BindView(R.id.order_all_money1)
    TextView orderAllMoney1;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;

    public static final String ORDER_ID = "order_id";
    /**
     * Sent to the server as text, so an id of 42 becomes the parameter "42".
     */
    private int order_id;
    private List<OrderPopviewModle> list_zf = new ArrayList<>();
    /**
     * Set only by a successful response, before bindViewData reads it.
     */
    OrderDetailEntity.OrderEntity dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oderdetail);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        LinearLayout back = findViewById(R.id.toolbar_arrow);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("订单详情");
        // The toolbar arrow only finishes this activity; unlike the payment result screen, it does
        // not open the order list.
        back.setOnClickListener(v -> finish());
        order_id = getIntent().getIntExtra(ORDER_ID, 0);
        getOrderDetail();
    }

    private void getOrderDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", order_id + "");
        newGsonRequest<OrderDetailEntity> request = new newGsonRequest<OrderDetailEntity>(this
                , "/franchisee/order/view"
                , OrderDetailEntity.class
                , params, entity -> {
            if ("1".equals(entity.code)) {
                this.dataBean = entity.data;
                bindViewData();
            } else {
                ToastUtils.showToast(OrderDetailActivity.this, entity.message);
            }
        }, error -> {
            ToastUtils.showToast(OrderDetailActivity.this, "获取订单详情失败，请稍后重试");
        });
        Application.volleyQueue.add(request);
    }

    private void bindViewData() {
        // addrlist must be present in the response. Its tel follows the name after two spaces.
        tv_user_info.setText(dataBean.name + "  " + dataBean.addrlist.tel);
        addressItem2.setText(dataBean.addrlist.addr_text);
        // The image URL is Constant.BASE_IMAGE_URL() followed by main_pic of the first product,
        // and base_img1 shows while it loads. productlist must have at least one entry, since
        // get(0) throws on an empty list.
        GlideApp.with(this)
                .load(Constant.BASE_IMAGE_URL() + dataBean.productlist.get(0).main_pic)
                .apply(new RequestOptions().placeholder(R.drawable.base_img1))
                .into(goodsMainimg);
        goodsName.setText(dataBean.productlist.get(0).name);
        orderItemCount.setText("x" + dataBean.productlist.get(0).num);
        goodsPrice.setText(dataBean.productlist.get(0).price + "");
        // shop_amount and pay_amount are shown as given, with no formatting.
        orderAllMoney.setText(dataBean.shop_amount);
        orderAllMoney1.setText(dataBean.pay_amount);
        oderNo.setText(dataBean.order_no);
        oderTime.setText(dataBean.add_time);
        // The total is the sum of num over all products. With num = 3 the text is "共计3件商品".
        int totalNum = 0;
        for (int i = 0; i < dataBean.productlist.size(); i++) {
            totalNum += dataBean.productlist.get(i).num;
        }
        tv_total_num.setText("共计" + totalNum + "件商品");
        // Status 1 is red and keeps the item total visible, while 2, 3 and 4 are orange and hide
        // it. Any other status leaves the orderStatus text and colour and the total's visibility
        // unchanged.
        if (dataBean.status == 1) {
            orderStatus.setText("未付款");
            orderStatus.setTextColor(Color.parseColor("#E52828"));
            tv_total_num.setVisibility(View.VISIBLE);
        } else if (dataBean.status == 2) {
            orderStatus.setText("已付款");
            orderStatus.setTextColor(Color.parseColor("#FDAB59"));
            tv_total_num.setVisibility(View.GONE);
        } else if (dataBean.status == 3) {
            orderStatus.setText("已发货");
            orderStatus.setTextColor(Color.parseColor("#FDAB59"));
            tv_total_num.setVisibility(View.GONE);
        } else if (dataBean.status == 4) {
            orderStatus.setText("已完成");
            orderStatus.setTextColor(Color.parseColor("#FDAB59"));
            tv_total_num.setVisibility(View.GONE);
        }
    }
}
