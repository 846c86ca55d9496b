/*
 * Builds the home page from rows of one inflated layout. The store list opens with a write-off row
 * followed by one row per STORE_ENTRIES pair. The second list has one row per OTHER_ENTRIES pair
 * followed by a publish row. Table rows start their screen by class name. The write-off row opens
 * a code dialog; the confirmed code is posted to /store/voucher/writeoff, and every server reply
 * leads to StatusResultActivity. The publish row hands over to the host MainActivity.
 */
package com.lu99.lailu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.activity.StatusResultActivity;
import com.lu99.lailu.tools.StatusBarUtil;
import com.lu99.lailu.tools.base.BaseFragment;
import com.lu99.lailu.tools.base.BaseModel;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.lu99.lailu.utils.ToastUtils;
import com.lu99.lailu.view.dialogs.CouponCodeVerifyDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/***
 * 功能：首页. The store's tools (write-off by code, my coupons, write-off records, data centre,
 * marketing, notices), then an entry for each of the app's other screens.
 */
public class MainFragment extends BaseFragment {

    public static final String TAG = "MainFragment";

    /** Label, then the screen it opens. */
    private static final String[][] STORE_ENTRIES = {
            {"免费券", "com.lu99.lailu.activity.CouponMyActivity"},
            {"券核销", "com.lu99.lailu.activity.CouponWriteOffListActivity"},
            {"数据中心", "com.lu99.lailu.activity.DataCenterActivity"},
            {"商家营销", "com.lu99.lailu.activity.SellerMarketingActivity"},
            {"公告", "com.lu99.lailu.activity.NoticeListActivity"},
    };

    /**
     * Same label-then-class layout as STORE_ENTRIES; rows appear in this order under
     * other_entry_view.
     */
    private static final String[][] OTHER_ENTRIES = {
            {"空间首页", "com.lu99.lailu.view.mian_view.SpaceHomeActivity"},
            {"我的空间", "com.lu99.lailu.view.guanli.SpaceManagerListActivity"},
            {"个人资料", "com.lu99.lailu.view.meview.MeActivity"},
            {"设置", "com.lu99.lailu.view.meview.SettingActivity"},
            {"我的孩子", "com.lu99.lailu.view.meview.childView.ChildListActivity"},
            {"照片定制", "com.lu99.lailu.view.goods.MakePictureActivity"},
            {"更换手机号", "com.lu99.lailu.view.login.ChangePhoneTwoActivity"},
            {"新手引导", "com.lu99.lailu.view.guide.GuideActivity"},
            {"学校管理", "com.lu99.lailu.view.activity.SchoolManageListActivity"},
            {"订单管理", "com.lu99.lailu.view.activity.OrderManageListActivity"},
            {"添加商品", "com.lu99.lailu.view.activity.AddGoodsActivity"},
            {"加盟商资料", "com.lu99.lailu.view.activity.UserInfoActivity"},
            {"月销售", "com.lu99.lailu.view.activity.MonthSaleInfoActivity"},
            {"推广人手机号", "com.lu99.lailu.view.activity.SetInvitePhoneActivity"},
    };

    public MainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        StatusBarUtil.fullScreen(getActivity());
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        LinearLayout storeEntries = view.findViewById(R.id.store_entry_view);
        // Inflated against the parent but not attached, so the row gets the list's layout params.
        // It is added before the table rows so that it comes first.
        TextView writeOff = (TextView) inflater.inflate(R.layout.item_main_entry, storeEntries, false);
        writeOff.setText("验证码核销");
        writeOff.setOnClickListener(v -> showWriteOffDialog());
        storeEntries.addView(writeOff);
        addEntries(inflater, storeEntries, STORE_ENTRIES);
        LinearLayout otherEntries = view.findViewById(R.id.other_entry_view);
        addEntries(inflater, otherEntries, OTHER_ENTRIES);
        TextView publish = (TextView) inflater.inflate(R.layout.item_main_entry, otherEntries, false);
        publish.setText("发布图片/视频");
        // The cast means this fragment must sit in a MainActivity; any other host throws
        // ClassCastException on tap.
        publish.setOnClickListener(v -> ((MainActivity) getActivity()).showAddView());
        otherEntries.addView(publish);
        return view;
    }

    /** The customer shows the code of a claimed coupon; the store writes it off. */
    private void showWriteOffDialog() {
        CouponCodeVerifyDialog dialog = new CouponCodeVerifyDialog(getActivity());
        dialog.setMessage("请输入顾客出示的核销码");
        dialog.setOnClickBottomListener(new CouponCodeVerifyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String code) {
                // The dialog closes before the request is sent, so a slow or failing call leaves
                // no dialog open.
                dialog.dismiss();
                writeOff(code);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void writeOff(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(getActivity(), "/store/voucher/writeoff", true,
                BaseModel.class, params, model -> {
            // A failed write-off toasts the server message and still opens the result screen, with
            // type 4 instead of 3.
            if (!"1".equals(model.code)) {
                ToastUtils.showToast(mContext, model.message);
            }
            Intent intent = new Intent(mContext, StatusResultActivity.class);
            intent.putExtra(StatusResultActivity.TYPE, "1".equals(model.code) ? 3 : 4);
            startActivity(intent);
        }, error -> dialogShow(getActivity()));
        Application.volleyQueue.add(request);
    }

    private void addEntries(LayoutInflater inflater, LinearLayout parent, String[][] entries) {
        for (String[] entry : entries) {
            TextView row = (TextView) inflater.inflate(R.layout.item_main_entry, parent, false);
            row.setText(entry[0]);
            // Each listener captures its own entry, so each row opens its own class. A name not
            // declared as an activity in the manifest fails only when tapped, with
            // ActivityNotFoundException.
            row.setOnClickListener(v -> startActivity(new Intent().setClassName(mContext, entry[1])));
            parent.addView(row);
        }
    }
}
