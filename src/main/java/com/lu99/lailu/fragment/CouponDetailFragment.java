/*
 * Shows one coupon's details. The id arrives through the fragment arguments, is read in onCreate,
 * and is sent to /store/voucher/index once the view is created. A reply with code "1" and non-null
 * data is stored in couponInfoEntity, and bingViewData then copies it into the bound text views. A
 * local broadcast receiver listens for the add-coupon-success action and repeats the same request,
 * so the screen reloads after a coupon is added. The receiver is registered in onCreateView and
 * unregistered in onDestroy.
 */
package com.lu99.lailu.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lu99.lailu.Application;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.CouponInfoBaseEntity;
import com.lu99.lailu.entity.CouponInfoEntity;
import com.lu99.lailu.receiver.CouponChangeReceiver;
import com.lu99.lailu.tools.base.BaseFragment;
import com.lu99.lailu.tools.net.newGsonRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券详情
 */
public class CouponDetailFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onCreate; both must use the same string.
     */
    private static final String ARG_PARAM_COUPON_ID = "coupon_id";
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.tv_coupon_num)
    TextView tv_coupon_num;
    @BindView(R.id.tv_coupon_get_time)
    TextView tv_coupon_get_time;
    @BindView(R.id.tv_get_num)
    TextView tv_get_num;
    @BindView(R.id.tv_use_time)
    TextView tv_use_time;
    @BindView(R.id.tv_coupon_udes)
    TextView tv_coupon_udes;
    @BindView(R.id.tv_coupon_type)
    TextView tv_coupon_type;
    @BindView(R.id.tv_coupon_desc)
    TextView tv_coupon_desc;
    @BindView(R.id.tv_seller_desc)
    TextView tv_seller_desc;
    @BindView(R.id.ll_coupon_desc)
    LinearLayout ll_coupon_desc;

    /**
     * Stays null if the fragment was created without arguments, and is still put into the request
     * params as null.
     */
    private String coupon_id;
    private CouponInfoEntity couponInfoEntity;

    /**
     * Stores the coupon id in the arguments bundle so that onCreate can read it back, including
     * after the fragment is recreated.
     */
    public static CouponDetailFragment newInstance(String coupon_id) {
        CouponDetailFragment fragment = new CouponDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_COUPON_ID, coupon_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            coupon_id = getArguments().getString(ARG_PARAM_COUPON_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_detail, container, false);
        ButterKnife.bind(this, view);
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        IntentFilter intentFilterAddCouponSuccess = new IntentFilter("com.lu99.lailu.action_add_coupon_success");
        // Removing the receiver before adding it keeps a single registration if the view is
        // created again while the fragment lives. onDestroy is the only other place it is removed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addCouponSuccessReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addCouponSuccessReceiver, intentFilterAddCouponSuccess);
        // Called after ButterKnife.bind, so the views exist when the reply is applied.
        getCouponInfo();
        return view;
    }

    /**
     * Reloads the coupon on every add-coupon-success broadcast.
     */
    CouponChangeReceiver addCouponSuccessReceiver = new CouponChangeReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            getCouponInfo();
        }
    };


    /**
     * Posts the stored id as "id". A reply with any other code, a reply with null data, or a
     * network error leaves the screen unchanged.
     */
    public void getCouponInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", coupon_id);
        newGsonRequest request = new newGsonRequest<>(getActivity(), "/store/voucher/index", true, CouponInfoBaseEntity.class, params, response -> {
            if ("1".equals(response.code)) {
                if (response.data != null) {
                    couponInfoEntity = response.data;
                    bingViewData(couponInfoEntity);
                }
            }

        }, volleyError -> {

        });
        Application.volleyQueue.add(request);
    }

    /**
     * Builds display strings from counts and start/end pairs. For example, couponnums 50 becomes
     * "总数: 50张", and person_nums 2 becomes "每人最多领取2张".
     */
    private void bingViewData(CouponInfoEntity couponInfoEntity) {
        tv_coupon_name.setText(couponInfoEntity.couponname);
        tv_coupon_get_time.setText("领取时间："+couponInfoEntity.getstarttime+"至"+couponInfoEntity.getendtime);
        tv_coupon_num.setText("总数: "+couponInfoEntity.couponnums+"张");
        tv_get_num.setText("每人最多领取"+couponInfoEntity.person_nums+"张");
        tv_use_time.setText(couponInfoEntity.starttime+"至"+couponInfoEntity.endtime);
        tv_coupon_udes.setText(couponInfoEntity.coupon_udes);
        tv_coupon_type.setText(couponInfoEntity.type);
        // The description block is hidden when coupon_des is null or empty, and shown again by a
        // later reload that brings text.
        if(!TextUtils.isEmpty(couponInfoEntity.coupon_des)){
            ll_coupon_desc.setVisibility(View.VISIBLE);
            tv_coupon_desc.setText(couponInfoEntity.coupon_des);
        }else{
            ll_coupon_desc.setVisibility(View.GONE);
        }

        // shop_des is written only when it is non-empty, so an empty value leaves the earlier text
        // in tv_seller_desc.
        if(!TextUtils.isEmpty(couponInfoEntity.shop_des)){
            tv_seller_desc.setText(couponInfoEntity.shop_des);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so broadcasts stop triggering reloads once the
        // fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addCouponSuccessReceiver);
    }
}
