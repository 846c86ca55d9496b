/*
 * Binds the user's coupon rows with fixed colors, a visible check image and a hidden delete icon.
 * Selection is kept as a single index, selPos, which the caller sets. Each bind marks the row
 * checked when its layout position equals selPos. A tap on the row reports the current position
 * through onItemCheckChange, which lets the caller update selPos and refresh.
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

public class CouponListAdapter extends BaseQuickAdapter<MyCouponEntity, BaseViewHolder> {

    private int type = 0;
    /**
     * -1 means no row is selected, since no layout position is negative.
     */
    private int selPos = -1;
    private OnItemClickChangedListener onItemClickChangedListener;


    public CouponListAdapter(int layoutResId, @Nullable List<MyCouponEntity> data,  int type) {
        super(layoutResId,data);
        this.type = type;
    }

    /**
     * Only stores the index. Rows show the new state after they are bound again, for example after
     * notifyDataSetChanged.
     */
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

            // These colors are applied on every bind whatever the item holds, so all rows look
            // alike apart from the check state.
            tvCouponName.setTextColor(Color.parseColor("#ffff9d3b"));
            tvCouponGetTime.setTextColor(Color.parseColor("#333333"));
            tvCouponUseTime.setTextColor(Color.parseColor("#333333"));
            tvCouponNum.setTextColor(Color.parseColor("#FEFCF9"));
            tvCouponSurplusNum.setTextColor(Color.parseColor("#FF3600"));
            ivDelete.setVisibility(View.GONE);

        cbItem.setVisibility(View.VISIBLE);
        // If selPos is 2, only the row at layout position 2 is selected; all other rows are
        // cleared. This clearing is what stops a recycled holder from keeping its checked state.
        cbItem.setSelected(selPos == helper.getLayoutPosition());


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickChangedListener != null){
                    // The position is read when the tap happens, not when the row is bound, so it
                    // stays correct after rows shift.
                    onItemClickChangedListener.onItemCheckChange(helper.getLayoutPosition());
                }
            }
        });


    }

    /**
     * Of the three callbacks, this adapter only calls onItemCheckChange.
     */
    public interface OnItemClickChangedListener {
        void onItemClick(int pos);
        void onItemCheckChange(int pos);
        void onItemDelete(int pos);
    }

}
