/*
 * Shows one post image per square grid cell, loading it through Glide from the base image URL plus
 * its relative path.
 */
package com.lu99.lailu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.tools.SquareLayout;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class UserImageItemApapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UserImageItemApapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {

        SquareLayout sl_view = helper.getView(R.id.sl_view);
        ImageView chose_img = helper.getView(R.id.chose_img);

        // Each item is a relative path that is appended directly to the base image URL, with no
        // separator added.
        GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + item).into(chose_img);
    }
}
