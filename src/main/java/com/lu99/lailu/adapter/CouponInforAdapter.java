/*
 * Shows one image per string item by joining Constant.BASE_IMAGE_URL() with the item as a relative
 * path, and falls back to base_img1 if the load fails.
 */
package com.lu99.lailu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;

import java.util.List;

public class CouponInforAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CouponInforAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView productsImgView = helper.findView(R.id.products_img);
        GlideApp.with(getContext()).load(Constant.BASE_IMAGE_URL() + item)
                .error(R.drawable.base_img1)
                .into(productsImgView);

    }


}
