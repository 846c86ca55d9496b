/*
 * Binds coupon rows for a write-off screen with the same text fields as the user's coupon list.
 * The constructor's type picks one styling for all rows: 1 gives the highlighted colors, while 2
 * and 3 give gray text and hide the check image. In every case the delete icon is hidden.
 */
package com.lu99.lailu.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.MyCouponEntity;

import java.util.List;

public class CouponWriteOffAdapter extends BaseQuickAdapter<MyCouponEntity, BaseViewHolder> {

    /**
     * Read in the switch below. Values other than 1, 2 or 3 apply no colors or visibility, so rows
     * keep the layout defaults or whatever a recycled holder last had.
     */
    private int type = 0;
    private int selPos = -1;
    private OnItemClickChangedListener onItemClickChangedListener;


    public CouponWriteOffAdapter(int layoutResId, @Nullable List<MyCouponEntity> data, int type) {
        super(layoutResId,data);
        this.type = type;
    }

    public void setSelPos(int selPos) {
        this.selPos = selPos;
    }

    public int getSelPos() {
        return selPos;
    }
    public void setOnItemCheckChangedListener(OnItemClickChangedListener onItemClickChangedListener) {
        this.onItemClickChangedListener = onItemClickChangedListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, MyCouponEntity item) {

        LinearLayout itemView = (LinearLayout) helper.getView(R.id.item_view);
        ImageView cbItem = (ImageView) helper.getView(R.id.cb_item);
        ImageView ivDelete = (ImageView) helper.getView(R.id.iv_delete);

        TextView tvCouponName = (TextView) helper.getView(R.id.tv_coupon_name);
        TextView tvCouponGetTime = (TextView) helper.getView(R.id.tv_coupon_get_time);
        TextView tvCouponUseTime = (TextView) helper.getView(R.id.tv_coupon_use_time);
        TextView tvCouponNum = (TextView) helper.getView(R.id.tv_coupon_num);
        TextView tvCouponSurplusNum = (TextView) helper.getView(R.id.tv_coupon_surplus_num);

        helper.setText(R.id.tv_coupon_name, item.couponname);
        helper.setText(R.id.tv_coupon_get_time, "领取时间：" + item.getstarttime+"至"+item.getendtime);
        helper.setText(R.id.tv_coupon_use_time, "使用时间：" + item.starttime+"至"+item.endtime);
        helper.setText(R.id.tv_coupon_num, "总数:" + item.couponnums+"张");
        helper.setText(R.id.tv_coupon_surplus_num, "剩余:" + item.modcouponsnums+"张");

        // The style depends only on type, never on the item, so every row in one adapter looks the
        // same.
        switch (type) {
            // Case 1 does not touch cbItem, so the check image keeps the visibility set in the
            // layout.
            case 1:
                tvCouponName.setTextColor(Color.parseColor("#ffff9d3b"));
                tvCouponGetTime.setTextColor(Color.parseColor("#333333"));
                tvCouponUseTime.setTextColor(Color.parseColor("#333333"));
                tvCouponNum.setTextColor(Color.parseColor("#FEFCF9"));
                tvCouponSurplusNum.setTextColor(Color.parseColor("#FF3600"));
                ivDelete.setVisibility(View.GONE);
                break;
            // Cases 2 and 3 set identical colors and visibility; the two types differ only in how
            // they are handled elsewhere.
            case 2:
                tvCouponName.setTextColor(Color.parseColor("#999999"));
                tvCouponGetTime.setTextColor(Color.parseColor("#999999"));
                tvCouponUseTime.setTextColor(Color.parseColor("#999999"));
                tvCouponNum.setTextColor(Color.parseColor("#333333"));
                tvCouponSurplusNum.setTextColor(Color.parseColor("#333333"));
                ivDelete.setVisibility(View.GONE);
                cbItem.setVisibility(View.GONE);
                break;
            case 3:
                tvCouponName.setTextColor(Color.parseColor("#999999"));
                tvCouponGetTime.setTextColor(Color.parseColor("#999999"));
                tvCouponUseTime.setTextColor(Color.parseColor("#999999"));
                tvCouponNum.setTextColor(Color.parseColor("#333333"));
                tvCouponSurplusNum.setTextColor(Color.parseColor("#333333"));
                ivDelete.setVisibility(View.GONE);
                cbItem.setVisibility(View.GONE);
                break;
        }


    }

    public interface OnItemClickChangedListener {
        void onItemClick(int pos);
        void onItemCheckChange(int pos);
        void onItemDelete(int pos);
    }

}
