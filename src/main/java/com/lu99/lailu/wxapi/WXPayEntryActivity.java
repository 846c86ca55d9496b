/*
 * Starts a WeChat payment for one order and shows its outcome. onCreate binds the layout, reads
 * the order id and an int type from the launching intent, and calls get_pay_wx, which posts the
 * order to the server; on code "1" the reply's fields fill a PayReq that is sent through the
 * WeChat API. WeChat's answer comes back through handleIntent in onCreate or onNewIntent to
 * onResp, which either finishes with a result code or records is_ok and redraws the result panel.
 * The type extra and is_ok together decide what onResp and the buttons do, and after a failure the
 * order button reruns get_pay_wx.
 */
package com.lu99.lailu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.entity.WXPayEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.activity.OrdertListActivity;
import com.lu99.lailu.view.order.OrderDetailActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付回调activity
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Intent extra key read in onCreate for the order to pay.
     */
    public static final String ORDER_ID = "order_id";
    @BindView(R.id.state_img)
    ImageView stateImg;
    @BindView(R.id.state_txt)
    TextView stateTxt;
    @BindView(R.id.state_txt_desc)
    TextView state_txt_desc;
    @BindView(R.id.tv_to_home)
    TextView submitNo;
    @BindView(R.id.tv_to_order)
    TextView submitOk;
    @BindView(R.id.view)
    LinearLayout view;
    @BindView(R.id.ll_look_order)
    LinearLayout ll_look_order;
    private static final String TAG = "wxxxx";
    private String order_id;

    /**
     * Outcome of the last WeChat response: true only after ERR_OK; chage_view and the order button
     * read it, and it stays false until a response arrives.
     */
    private boolean is_ok = false;

    /**
     * Read from the "type" extra with default 0; 3 and 4 make onResp finish with a result code, 5
     * shows success inline, and 0, 1 and 5 pick where the order button goes after a success.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout toolbar_arrow = (LinearLayout) findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("支付结果");
        // The toolbar back arrow returns to the order list, with CLEAR_TOP dropping activities
        // above an existing instance, and closes this screen.
        toolbar_arrow.setOnClickListener(view -> {
            Intent intent = new Intent(this, OrdertListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        // Passes the launching intent to the WeChat API with this activity as handler, so a WeChat
        // callback in it reaches onReq or onResp; api is replaced later in get_pay_wx.
        api = WXAPIFactory.createWXAPI(this, wxappid, true);
        api.handleIntent(getIntent(), this);

        order_id = getIntent().getStringExtra(ORDER_ID);
        type = getIntent().getIntExtra("type", 0);

        get_pay_wx(order_id);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() on the newest intent; handleIntent then routes WeChat's
        // callback to onResp on this same instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private void get_pay_wx(String orderId) {
        // Form fields for the pay endpoint: the order id plus the fixed values "1" for paytype and
        // "app" for application.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("paytype", "1");
        map.put("application","app");

        newGsonRequest<WXPayEntity> gRequest = new newGsonRequest<WXPayEntity>(this,
                "/ljj/order/pay", WXPayEntity.class, map, wxPayEntity -> {
            if ("1".equals(wxPayEntity.code)) {
                // A new API instance is created and registered with the appid the server returned,
                // replacing the one from onCreate, so the PayReq below is sent for that app.
                api = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, wxPayEntity.data.data.appid, true);
                api.registerApp(wxPayEntity.data.data.appid);
                PayReq payReq = new PayReq();
                payReq.appId = wxPayEntity.data.data.appid;
                payReq.partnerId = wxPayEntity.data.data.partnerid;
                payReq.prepayId = wxPayEntity.data.data.prepayid;
                payReq.packageValue = wxPayEntity.data.data.ljjpackage;
                payReq.nonceStr = wxPayEntity.data.data.noncestr;
                payReq.timeStamp = "" + wxPayEntity.data.data.timestamp;
                payReq.signType = "MD5";
                payReq.sign = wxPayEntity.data.data.sign;
                api.sendReq(payReq);
            } else {
                // Any code other than "1" only shows the server's message, and no payment is sent.
                ToastUtils.showToast(WXPayEntryActivity.this, wxPayEntity.message);
            }
        }, volleyError -> {

        });

        // The request runs asynchronously on the shared Volley queue; the callbacks above run once
        // the server answers.
        Application.volleyQueue.add(gRequest);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG, "onReq: " + baseReq.toString());
    }


    @Override
    public void onResp(BaseResp baseResp) {
        // ERR_OK is success, ERR_COMM is failure and ERR_USER_CANCEL is cancel; other codes fall
        // through with no change.
        int result = baseResp.errCode;
        String res = baseResp.errStr;
        Log.i("wxxxx", "errCode:---->" + result);

        switch (result) {
            case BaseResp.ErrCode.ERR_OK:
                Log.i(TAG, "onResp:支付成功");
                // Types 3 and 4 hand the outcome back through setResult, 66 for success, and close
                // without showing the panel.
                if (type == 3) {
                    setResult(66);
                    finish();
                } else if (type == 4) {
                    setResult(66);
                    finish();
                } else if (type == 5) {
                    dialogShow(WXPayEntryActivity.this, "支付成功");
                    is_ok = true;
                    view.setVisibility(View.VISIBLE);
                    stateImg.setImageDrawable(getResources().getDrawable(R.drawable.pay_ok));
                    stateTxt.setText("支付成功");
                    submitOk.setText("查看订单");
                    ll_look_order.setVisibility(View.GONE);
                    state_txt_desc.setVisibility(View.GONE);
                    submitOk.setTextColor(getResources().getColor(R.color.text_hui_555));
                    submitOk.setBackgroundResource(R.drawable.boder_hui);
                } else {
                    dialogShow(WXPayEntryActivity.this, "支付成功");
                    is_ok = true;
                    chage_view();
                }
                break;
            case BaseResp.ErrCode.ERR_COMM:
                Log.i(TAG, "onResp:支付失败");

                // Failure and cancel return -1 for types 3 and 4; every other type, 5 included,
                // shows the failure panel with a retry button.
                if (type == 3) {
                    setResult(-1);
                    finish();
                } else if (type == 4) {
                    setResult(-1);
                    finish();
                } else {
                    dialogShow(WXPayEntryActivity.this, "支付失败,请重试");
                    is_ok = false;
                    chage_view();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i(TAG, "onResp:用户取消支付");
                if (type == 3) {
                    setResult(-1);
                    finish();
                } else if (type == 4) {
                    setResult(-1);
                    finish();
                } else {
                    is_ok = false;
                    dialogShow(WXPayEntryActivity.this, "您取消了支付");
                    chage_view();
                }
                break;
        }

    }

    /**
     * Shows the result panel and styles it from is_ok: success gets the pay_ok image and a grey
     * view-order button, failure gets the no_pay_img image, a hint line and a red pay-again button
     * that onViewClicked turns into a retry.
     */
    private void chage_view() {
        view.setVisibility(View.VISIBLE);

        if (is_ok) {
            stateImg.setImageDrawable(getResources().getDrawable(R.drawable.pay_ok));
            stateTxt.setText("支付成功");
            state_txt_desc.setVisibility(View.GONE);

            submitOk.setText("查看订单");
            submitOk.setTextColor(getResources().getColor(R.color.text_hui_555));
            submitOk.setBackgroundResource(R.drawable.boder_hui);
        } else {
            stateImg.setImageDrawable(getResources().getDrawable(R.drawable.no_pay_img));
            stateTxt.setText("支付失败");
            state_txt_desc.setVisibility(View.VISIBLE);
            state_txt_desc.setText("您的订单支付遇到问题，请尝试重新支付");

            submitOk.setText("重新支付");
            submitOk.setTextColor(getResources().getColor(R.color.text_pay_red_555));
            submitOk.setBackgroundResource(R.drawable.boder_pay_fail_red);
        }
    }

    //获取秒级时间戳，10位数
    public static int getSecondTimestampTwo() {
        Date date = new Date();
        // Milliseconds divided by 1000 give whole seconds, e.g. 1234567890123 ms becomes
        // "1234567890"; Integer.valueOf throws NumberFormatException once the value exceeds
        // 2147483647.
        String timestamp = String.valueOf(date.getTime() / 1000);
        return Integer.valueOf(timestamp);
    }

    @OnClick({R.id.tv_to_home, R.id.tv_to_order})
    public void onViewClicked(View view) {

        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_to_home:
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.tv_to_order:

                // After a success, type 1 opens MainActivity with post=order and types 0 and 5
                // open the order detail; any other type does nothing. Without a success, including
                // before any response, the button restarts the payment for the same order id.
                if (is_ok) {
                    if (type == 1) {
                        intent = new Intent(this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("post", "order");
                        startActivity(intent);
                    } else if (type == 0 || type == 5) {
                        intent = new Intent(this, OrderDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                    }
                } else {
                    get_pay_wx(order_id);
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity; the order list is then started with
        // CLEAR_TOP, as the toolbar arrow does.
        super.onBackPressed();
        Intent intent = new Intent(this, OrdertListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    public static void main(String[] args) {
    }


}
