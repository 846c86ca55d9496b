/*
 * Binds message rows for a RecyclerView list, with one row kind fixed for each adapter instance.
 * The constructor's type is returned for every position, so all rows share one layout. Kind 1 rows
 * show either an audit result or an announcement, chosen by the item's own type field. Kinds 2 and
 * 3 share a notification layout that shows who claimed or redeemed a coupon, with their avatar.
 * Every row shows the item's add time.
 */
package com.lu99.lailu.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.MessageEntity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class MessageAdapter extends BaseDelegateMultiAdapter<MessageEntity, BaseViewHolder> {
    /**
     * Row kind used for every item; only 1, 2 and 3 have a registered layout.
     */
    private int type;
    public MessageAdapter(int type){
        super();
        this.type=type;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<MessageEntity>() {
            @Override
            public int getItemType(@NonNull List<? extends MessageEntity> list, int i) {
                // Ignores the list and the position, so one list cannot mix kinds; the field has
                // no setter, so showing another kind needs a new adapter.
                return type;
            }
        });
        // 1: audit, 2 and 3: notification
        getMultiTypeDelegate().addItemType(1, R.layout.message_audit_item)
                .addItemType(2, R.layout.message_tongzhi_item)
                .addItemType(3, R.layout.message_tongzhi_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageEntity item) {
        TextView tvName= helper.itemView.findViewById(R.id.tv_name);
        TextView tvTime= helper.itemView.findViewById(R.id.tv_time);
        TextView detail= helper.itemView.findViewById(R.id.tv_detail);
        TextView tvTitle= helper.itemView.findViewById(R.id.tv_title);
        tvTime.setText(item.add_time);
        switch (helper.getItemViewType()){
            case 1:{
                ImageView ivAvator= helper.itemView.findViewById(R.id.avatar_url);
                // Within kind 1 the item's type picks the variant: 11 hides the detail and the
                // confirm button, 12 shows the detail text and the confirm button, and 13 shows
                // the horn icon. Any other value leaves the recycled views as they were last
                // bound.
                if(item.type == 11){
                    tvTitle.setText(item.title);
                    detail.setVisibility(View.GONE);
                    tvName.setText("通过");
                    tvName.setTextColor(Color.parseColor("#68BB8D"));
                    GlideApp.with(getContext()).load(R.drawable.success_big_icon).into(ivAvator);
                    ((LinearLayout)helper.itemView.findViewById(R.id.confirm_btn)).setVisibility(View.GONE);
                }
                else if(item.type == 12){
                    // The title gets a full-width colon here because the detail text is shown
                    // after it only in this variant.
                    tvTitle.setText(item.title+"：");
                    tvName.setText("未通过");
                    detail.setVisibility(View.VISIBLE);
                    detail.setText(item.detail);
                    tvName.setTextColor(Color.parseColor("#F5222D"));
                    GlideApp.with(getContext()).load(R.drawable.fail_big_icon).into(ivAvator);
                    ((LinearLayout)helper.itemView.findViewById(R.id.confirm_btn)).setVisibility(View.VISIBLE);
                }
                else if(item.type == 13){
                    GlideApp.with(getContext()).load(R.drawable.home_horn_icon).into(ivAvator);
                    tvName.setTextColor(Color.parseColor("#ffe29d58"));
                    tvName.setText("公告");
                    tvTitle.setText(item.title);
                    detail.setVisibility(View.GONE);
                    ((LinearLayout)helper.itemView.findViewById(R.id.confirm_btn)).setVisibility(View.GONE);
                }
                break;
            }
            case 2:
            case 3:{
                TextView tvTitleStart= helper.itemView.findViewById(R.id.tv_title_start);
                TextView tvTitleEnd= helper.itemView.findViewById(R.id.tv_title_end);
                // Business types 2 and 3 pick the verb prefix; any other value keeps whatever
                // prefix the recycled row last showed.
                if(item.business_type == 2){
                    tvTitleStart.setText("领取了您的“");
                }else if(item.business_type == 3){
                    tvTitleStart.setText("核销了“");
                }
                QMUIRadiusImageView ivAvator= helper.itemView.findViewById(R.id.avatar_url);
                detail.setVisibility(View.GONE);
                // Names of 15 or more characters are cut to their first 15 and given "...". A
                // 20-character name shows 15 characters plus the dots, and a name of exactly 15
                // characters keeps all 15 and still gets the dots.
                if(item.coupon_name.length() >= 15){
                    tvTitle.setText(item.coupon_name.substring(0,15)+"...");
                }
                else {
                    tvTitle.setText(item.coupon_name);
                }
                tvName.setTextColor(Color.parseColor("#333333"));
                tvName.setText(item.nickname);

                // When the avatar URL fails to load, Glide shows the round logo drawable instead.
                GlideApp.with(getContext()).load(item.avator).error(R.drawable.logo_round_blue_bg_icon).into(ivAvator);
                break;
            }
        }
    }
}
