/*
 * Binds coupon rows whose look and click behaviour depend on a list kind fixed at construction;
 * the field comment names the kinds valid, expired and used. Each row shows the name, the claim
 * and use periods, and the total and remaining counts. Clicks are not handled here; they are
 * reported by layout position to an optional listener. For kind 1 rows flagged isShowCheck, the
 * checked row is the one whose position equals selPos. selPos changes only through setSelPos, so a
 * host that gets onItemCheckChange must call setSelPos and rebind the rows to move the mark.
 */
package com.lu99.lailu.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.MyCouponEntity;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponEntity, BaseViewHolder> {

    /**
     * Optional receiver of row events; every click handler checks it for null, so clicks do
     * nothing until it is set.
     */
    private OnItemClickChangedListener onItemClickChangedListener;

    private int type =0;//1有效 2已失效 3已使用
    /**
     * Layout position of the checked row; -1 matches no position, so no row is checked.
     */
    private int selPos =-1;

    public MyCouponAdapter(int layoutResId, @Nullable List<MyCouponEntity> data,int type) {
        super(layoutResId, data);
        this.type = type;
    }

    public void setSelPos(int selPos){
        this.selPos = selPos;
    }

    public int getSelPos(){
        return selPos;
    }

    /**
     * Replaces any earlier listener; passing null silences all row clicks.
     */
    public void setOnItemCheckChangedListener(OnItemClickChangedListener onItemClickChangedListener){
        this.onItemClickChangedListener = onItemClickChangedListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyCouponEntity item) {
        LinearLayout itemview = holder.getView(R.id.item_view);
        ImageView cbItem= holder.getView(R.id.cb_item);
        ImageView ivDelete= holder.getView(R.id.iv_delete);
        TextView tvCouponName= holder.getView(R.id.tv_coupon_name);
        TextView tvCouponGetTime= holder.getView(R.id.tv_coupon_get_time);
        TextView tvCouponUseTime= holder.getView(R.id.tv_coupon_use_time);
        TextView tvCouponNum= holder.getView(R.id.tv_coupon_num);
        TextView tvCouponSurplusNum= holder.getView(R.id.tv_coupon_surplus_num);
        // Fields are concatenated as they are, so a null time or count shows as the text null; for
        // example, a missing end time ends the line with 至null.
        holder.setText(R.id.tv_coupon_name,item.couponname);
        holder.setText(R.id.tv_coupon_get_time,"领取时间："+item.getstarttime+"至"+item.getendtime);
        holder.setText(R.id.tv_coupon_use_time,"使用时间："+item.starttime+"至"+item.endtime);
        holder.setText(R.id.tv_coupon_num,"总数:"+item.couponnums+"张");
        holder.setText(R.id.tv_coupon_surplus_num,"剩余:"+item.modcouponsnums+"张");
        // Colours and visibility are set in every branch because rows are recycled and would
        // otherwise keep another row's styling; a type outside 1 to 3 sets the text only.
        if(type == 1){
            tvCouponName.setTextColor(Color.parseColor("#ffff9d3b"));
            tvCouponGetTime.setTextColor(Color.parseColor("#333333"));
            tvCouponUseTime.setTextColor(Color.parseColor("#333333"));
            tvCouponNum.setTextColor(Color.parseColor("#FEFCF9"));
            tvCouponSurplusNum.setTextColor(Color.parseColor("#FF3600"));
            ivDelete.setVisibility(View.GONE);
            if(item.isShowCheck){
                cbItem.setVisibility(View.VISIBLE);
                // Compared at bind time, so after setSelPos both the old and the new row need
                // rebinding for the mark to move; with selPos at -1 every box is unselected.
                cbItem.setSelected(selPos == holder.getLayoutPosition());
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickChangedListener != null){
                            // The position is read when the click happens, not when the row is
                            // bound, so it follows the row if items move without a rebind.
                            onItemClickChangedListener.onItemCheckChange(holder.getLayoutPosition());
                        }
                    }
                });
            }
            else {
                cbItem.setVisibility(View.GONE);
                itemview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickChangedListener != null){
                            onItemClickChangedListener.onItemClick(holder.getLayoutPosition());
                        }
                    }
                });
            }

        }
        else if(type == 2){
            tvCouponName.setTextColor(Color.parseColor("#999999"));
            tvCouponGetTime.setTextColor(Color.parseColor("#999999"));
            tvCouponUseTime.setTextColor(Color.parseColor("#999999"));
            tvCouponNum.setTextColor(Color.parseColor("#333333"));
            tvCouponSurplusNum.setTextColor(Color.parseColor("#333333"));
            ivDelete.setVisibility(View.GONE);
            cbItem.setVisibility(View.GONE);
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickChangedListener != null){
                        onItemClickChangedListener.onItemClick(holder.getLayoutPosition());
                    }
                }
            });
            // In kinds 2 and 3 the delete handler reports onItemDelete with the position read at
            // click time.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickChangedListener != null){
                        onItemClickChangedListener.onItemDelete(holder.getLayoutPosition());
                    }
                }
            });
        }
        else if(type == 3){
            // Styled the same as kind 2: grey text, no check box, and taps reported through
            // onItemClick.
            tvCouponName.setTextColor(Color.parseColor("#999999"));
            tvCouponGetTime.setTextColor(Color.parseColor("#999999"));
            tvCouponUseTime.setTextColor(Color.parseColor("#999999"));
            tvCouponNum.setTextColor(Color.parseColor("#333333"));
            tvCouponSurplusNum.setTextColor(Color.parseColor("#333333"));
            ivDelete.setVisibility(View.GONE);
            cbItem.setVisibility(View.GONE);

            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickChangedListener != null){
                        onItemClickChangedListener.onItemClick(holder.getLayoutPosition());
                    }
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickChangedListener != null){
                        onItemClickChangedListener.onItemDelete(holder.getLayoutPosition());
                    }
                }
            });
        }

    }

    /**
     * Row events from this adapter, each given the row's layout position at click time: a check
     * tap on a selectable valid coupon, a plain tap on any other row, and a tap on the delete
     * icon.
     */
    public interface OnItemClickChangedListener{
        void onItemCheckChange(int postion);
        void onItemClick(int postion);
        void onItemDelete(int postion);


    }
}
