/*
 * Shows each customer's nickname and avatar. The name view is made visible on every bind, and the
 * avatar falls back to default_logo_lailu when it fails to load.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.CustomerEntity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class CustomerItemAdapter extends BaseQuickAdapter<CustomerEntity, BaseViewHolder> {

    public CustomerItemAdapter(int layoutResId, @Nullable List<CustomerEntity> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerEntity item) {
        TextView userNameView = (TextView) helper.getView(R.id.tv_user_name);
        QMUIRadiusImageView userAvatarView = (QMUIRadiusImageView) helper.getView(R.id.avatar_url);

        // The view is made visible every time, so a holder hidden before is shown again when
        // reused.
        userNameView.setVisibility(View.VISIBLE);
        userNameView.setText(item.nickname);

        GlideApp.with(getContext()).load(item.avator).error(R.drawable.default_logo_lailu).into(userAvatarView);
    }


}
