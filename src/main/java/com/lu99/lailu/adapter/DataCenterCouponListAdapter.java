/*
 * Binds coupon rows for a data-center list. The check and delete controls are always hidden, and
 * the colors come from each item rather than a screen type. A coupon is highlighted only when
 * iscancel is 0 and modcouponsnums is nonzero. A cancelled coupon or one with nothing left is
 * grayed out.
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

public class DataCenterCouponListAdapter extends BaseQuickAdapter<MyCouponEntity, BaseViewHolder> {

    /**
     * Stored from the constructor; the styling below depends on item fields, not on this value.
     */
    private int type = 0;
    private OnItemClickChangedListener onItemClickChangedListener;


    public DataCenterCouponListAdapter(int layoutResId, @Nullable List<MyCouponEntity> data, int type) {
        super(layoutResId,data);
        this.type = type;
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

        // Both controls are hidden on every bind, so rows in this list are display-only.
        ivDelete.setVisibility(View.GONE);
        cbItem.setVisibility(View.GONE);

        // For iscancel 0 and modcouponsnums 5, the orange and red highlight is used. For iscancel
        // 0 and modcouponsnums 0, the row is gray.
        if (item.iscancel == 0){
            if (item.modcouponsnums == 0){
                tvCouponName.setTextColor(Color.parseColor("#999999"));
                tvCouponGetTime.setTextColor(Color.parseColor("#999999"));
                tvCouponUseTime.setTextColor(Color.parseColor("#999999"));
                tvCouponNum.setTextColor(Color.parseColor("#333333"));
                tvCouponSurplusNum.setTextColor(Color.parseColor("#333333"));
            }else{
                tvCouponName.setTextColor(Color.parseColor("#ffff9d3b"));
                tvCouponGetTime.setTextColor(Color.parseColor("#333333"));
                tvCouponUseTime.setTextColor(Color.parseColor("#333333"));
                tvCouponNum.setTextColor(Color.parseColor("#FEFCF9"));
                tvCouponSurplusNum.setTextColor(Color.parseColor("#FF3600"));
            }
        }else{

            tvCouponName.setTextColor(Color.parseColor("#999999"));
            tvCouponGetTime.setTextColor(Color.parseColor("#999999"));
            tvCouponUseTime.setTextColor(Color.parseColor("#999999"));
            tvCouponNum.setTextColor(Color.parseColor("#333333"));
            tvCouponSurplusNum.setTextColor(Color.parseColor("#333333"));
        }

    }

    public interface OnItemClickChangedListener {
        void onItemClick(int pos);
        void onItemCheckChange(int pos);
        void onItemDelete(int pos);
    }

}
