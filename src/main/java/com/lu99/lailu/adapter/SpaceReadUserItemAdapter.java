/*
 * Binds the users listed for a notice, showing each nickname and an avatar with rounded corners.
 * Each avatar is loaded through Glide with a 5 dp corner transform; when the load fails, the
 * fallback drawable depends on the item's is_sure flag, blue when true and gray otherwise, so the
 * flag is only visible when the avatar itself cannot be shown.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.SpaceNoticeReadUserEntity;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.view.CropRoundRadiusTransformation;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.List;

public class SpaceReadUserItemAdapter extends BaseQuickAdapter<SpaceNoticeReadUserEntity.NoticeReadUserEntity, BaseViewHolder> {

    public SpaceReadUserItemAdapter(int layoutResId, @Nullable List<SpaceNoticeReadUserEntity.NoticeReadUserEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceNoticeReadUserEntity.NoticeReadUserEntity item) {
        TextView name= (TextView) helper.getView(R.id.tv_user_name);
        DefaultImageView iv_user_avatar= (DefaultImageView) helper.getView(R.id.iv_user_avatar);

        // The 5 dp radius is converted to pixels on every bind through CommonUtils.dp2px.
        RequestOptions options = new RequestOptions().
                transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));


        // Both branches load the same avatar URL; only the error drawable differs, so a successful
        // load looks the same either way.
        if (item.is_sure) {
            GlideApp.with(getContext())
                    .load(item.avator)
                    .error(R.drawable.logo_square_blue_bg_icon)
                    .apply(options)
                    .into(iv_user_avatar);
        }else {
            GlideApp.with(getContext())
                    .load(item.avator)
                    .error(R.drawable.logo_square_gray_bg_icon)
                    .apply(options)
                    .into(iv_user_avatar);
        }
        name.setText(item.nickname);
    }
}
