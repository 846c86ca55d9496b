/*
 * Binds space members to a user grid, mixing real users with add and delete action tiles chosen by
 * per-item flags. Real users get their nickname and an avatar loaded by Glide with 5 dp rounded
 * corners and a blue fallback on failure. The avatar path decides the URL: paths containing the
 * space-avator marker are prefixed with the image base URL, and all others are loaded as given.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceManageInfoEntity;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.view.CropRoundRadiusTransformation;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.List;

/**
 * 空间用户选择展示
 */
public class SpaceUserItemAdapter  extends BaseQuickAdapter<SpaceManageInfoEntity.DataBean.UserBean, BaseViewHolder> {
    public SpaceUserItemAdapter(int layoutResId, @Nullable List<SpaceManageInfoEntity.DataBean.UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceManageInfoEntity.DataBean.UserBean item) {
        TextView name= (TextView) helper.getView(R.id.tv_user_name);
        DefaultImageView iv_user_avatar= (DefaultImageView) helper.getView(R.id.iv_user_avatar);


        // isAddUser takes priority over isDeleteUser when both are set.
        if (item.isAddUser){
            GlideApp.with(getContext()).clear(iv_user_avatar);
            name.setVisibility(View.GONE);
            iv_user_avatar.setImageResource(R.drawable.space_add_user_icon);
        }else if (item.isDeleteUser){
            GlideApp.with(getContext()).clear(iv_user_avatar);
            name.setVisibility(View.GONE);
            iv_user_avatar.setImageResource(R.drawable.space_delete_user_icon);
        }else {
            // The name is made visible again because a holder last bound to an action tile left it
            // hidden.
            name.setVisibility(View.VISIBLE);

            name.setText(item.nickname);
            RequestOptions options= new RequestOptions().
                    transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));

            //用户未设置组员头像处理
            if(item.avator.contains("space-avator")){
                // A stored avator containing "space-avator" becomes BASE_IMAGE_URL() followed by
                // that path; avator must be non-null or contains throws a NullPointerException.
                GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL()+item.avator).
                        apply(options).
                        error(R.drawable.logo_square_blue_bg_icon).
                        into(iv_user_avatar);
            }else {
                GlideApp.with(getContext()).load(item.avator).
                        apply(options).
                        error(R.drawable.logo_square_blue_bg_icon).
                        into(iv_user_avatar);
            }

        }
    }
}
