/*
 * Builds one avatar-and-text row for each user in a coupon activity list. The constructor's type
 * picks the wording: 2 gives the "used" text with a write-off time, and any other value gives the
 * "claimed" text with a claim time.
 */
package com.lu99.lailu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.CouponGetUserEntity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class CouponGetUserAdapter extends BaseQuickAdapter<CouponGetUserEntity, BaseViewHolder> {

    /**
     * Fixed at construction and read on every bind; only the value 2 is tested.
     */
    private int type;

    public CouponGetUserAdapter(int layoutResId, @Nullable List<CouponGetUserEntity> data,int type) {
        super(layoutResId,data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponGetUserEntity item) {
        QMUIRadiusImageView avatarView = helper.findView(R.id.user_avatar);

        // If the avatar URL is missing or fails to load, default_logo_lailu is shown.
        GlideApp.with(getContext()).load(item.avator)
                .error(R.drawable.default_logo_lailu)
                .into(avatarView);
        String name = "";
        if (type == 2){
            name = item.nickname+"使用了免费券";
            helper.setText(R.id.tv_coupon_get_time, "核销时间："+item.createtime);

        }else{
            name = item.nickname+"领取了免费券";
            helper.setText(R.id.tv_coupon_get_time, "领取时间："+item.createtime);
        }

        helper.setText(R.id.tv_user_name, name);

    }


}
