/*
 * Runs an Alipay payment for one order and shows its outcome. onCreate reads the order id and a
 * type code from the intent and calls get_pay_zfb, which asks the server for an Alipay order
 * string. alipay then calls the SDK on a new thread and posts the result to mHandler, which runs
 * on the main thread. Depending on type, the handler either finishes with a result code for the
 * caller or shows the success or failure panel. The is_ok flag, written by the handler and by the
 * request's error callback, decides whether the order button in onViewClicked opens the order or
 * retries the payment.
 */
package com.lu99.lailu.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.entity.ZFBPayEntity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.alipay.PayResult;
import com.lu99.lailu.tools.base.BaseActivity;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.activity.OrdertListActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class AlipayActivity extends BaseActivity {

    /**
     * True only after a 9000 status for types other than 3 and 4. chage_view and onViewClicked
     * read it, so it must be set before either runs.
     */
    private boolean is_ok = false;
    private String order_id;
    /**
     * Mode supplied by the caller, 0 when the extra is absent. Types 3 and 4 return a result code
     * and finish. Types 1, 0 and 5 choose where the order button leads after success, and 5 also
     * gets its own success text.
     */
    private int type;
    public static final String ORDER_ID = "order_id";

    @BindView(R.id.ll_look_order)
    LinearLayout ll_look_order;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        LinearLayout back = findViewById(R.id.toolbar_arrow);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("支付结果");
        // The toolbar arrow leaves for the order list. FLAG_ACTIVITY_CLEAR_TOP removes activities
        // above an existing order list instance, then this activity finishes.
        back.setOnClickListener(v -> {
            Intent intent = new Intent(this, OrdertListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
        order_id = getIntent().getStringExtra(ORDER_ID);
        type = getIntent().getIntExtra("type", 0);
        get_pay_zfb(order_id);
    }


    /**
     * Requests the Alipay order string for this order. Only a response with code "1" and a
     * non-empty data string starts the SDK. Any other code shows the server message as a toast.
     * Network errors show the failure state, whose button retries the request.
     */
    private void get_pay_zfb(String order_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", order_id);
        // Only order_id varies between calls; paytype and application are fixed strings.
        params.put("paytype", "2");
        params.put("application", "app");
        newGsonRequest<ZFBPayEntity> request = new newGsonRequest<ZFBPayEntity>(this
                , "/ljj/order/pay"
                , ZFBPayEntity.class
                , params, entity -> {
            if ("1".equals(entity.code)) {
                // With code 1 but an empty data string, nothing is shown and no SDK call is made.
                if (!TextUtils.isEmpty(entity.data.data)) {
                    alipay(entity.data.data);
                }
            } else {
                ToastUtils.showToast(AlipayActivity.this, entity.message);
            }
        }, error -> {
            // A network error counts as a failed payment, so the panel offers 重新支付, and clicking
            // it calls get_pay_zfb again.
            is_ok = false;
            chage_view();
        });
        Application.volleyQueue.add(request);
    }

    // Shows the success or failure state of the payment
    private void chage_view() {
        // The result panel becomes visible here. Both branches overwrite the same views, so a
        // later call after a retry replaces the earlier state.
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

    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AlipayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // what = SDK_PAY_FLAG is the only message handleMessage acts on. Other values are
                // ignored.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // payV2 is kept off the main thread. Its result map comes back through mHandler, so views
        // are only touched on the main thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so the no-argument
     * Handler binds to the main looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is always the Map returned by payV2, because alipay() is the only
                    // sender of what = SDK_PAY_FLAG.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    final String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (type == 3) {
                            // Types 3 and 4 show no panel and this activity closes. The caller
                            // gets 66 on success here and -1, the value of Activity.RESULT_OK, on
                            // failure below.
                            setResult(66);
                            AlipayActivity.this.finish();
                        } else if (type == 4) {
                            setResult(66);
                            AlipayActivity.this.finish();
                        } else if (type == 5) {
                            dialogShow(AlipayActivity.this, "成功");
                            stateImg.setImageDrawable(getResources().getDrawable(R.drawable.pay_ok));
                            stateTxt.setText("支付成功，商品正马不停蹄的奔向你~");
                            submitOk.setText("查看订单");
                            // Type 5 keeps its own success text and hides ll_look_order instead of
                            // calling chage_view, and it sets is_ok true.
                            is_ok = true;
                            ll_look_order.setVisibility(View.GONE);
                        } else {
                            dialogShow(AlipayActivity.this, "成功");
                            is_ok = true;
                            chage_view();
                        }
                    } else {
                        if (type == 3) {
                            setResult(-1);
                            AlipayActivity.this.finish();
                        } else if (type == 4) {
                            setResult(-1);
                            AlipayActivity.this.finish();
                        } else {
                            // Failure for every other type, including 5, uses the shared failure
                            // panel and leaves is_ok false, so the order button retries.
                            dialogShow(AlipayActivity.this, "失败");
                            is_ok = false;
                            chage_view();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.tv_to_home, R.id.tv_to_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_home:
                // If MainActivity is already in the task, CLEAR_TOP closes this activity along
                // with any others above it. Otherwise this activity stays beneath the new one.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.tv_to_order:
                // After success the button opens the order: type 1 goes to MainActivity with
                // post=order, types 0 and 5 open OrderDetailActivity with this order id, and other
                // types do nothing. Before success it requests a new payment.
                if (is_ok) {
                    if (type == 1) {
                        Intent intent1 = new Intent(this, MainActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("post", "order");
                        startActivity(intent1);
                    } else if (type == 0 || type == 5) {
                        Intent intent2 = new Intent(this, OrderDetailActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent2.putExtra(OrderDetailActivity.ORDER_ID, order_id);
                        startActivity(intent2);
                    }
                } else {
                    get_pay_zfb(order_id);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first. The order list is then brought up with
        // CLEAR_TOP, the same as with the toolbar arrow.
        super.onBackPressed();
        Intent intent = new Intent(this, OrdertListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
