/*
 * Shows collected images, each with a delete badge that is visible only while the entity's isCheck
 * flag is set. Taps on the photo and on the badge are forwarded separately to an
 * OnChildClickListener as the holder's current layout position; with no listener set, taps are
 * ignored.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceUserCollectEntitity;

import java.util.List;

public class ImageCollectAdapter extends BaseQuickAdapter<SpaceUserCollectEntitity.ImageEntity, BaseViewHolder> {

    private OnChildClickListener onChildClickListener;

    public void setOnChildPositionListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public ImageCollectAdapter(int layoutResId, @Nullable List<SpaceUserCollectEntitity.ImageEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpaceUserCollectEntitity.ImageEntity imageEntity) {
        ImageView iv_photo = baseViewHolder.getView(R.id.iv_photo);
        ImageView iv_delete = baseViewHolder.getView(R.id.iv_delete);

        // The stored fileurl is relative; the base image URL is prefixed, and a placeholder shows
        // until the image loads.
        GlideApp.with(getContext())
                .load(Constant.BASE_IMAGE_URL() + imageEntity.fileurl)
                .apply(new RequestOptions().placeholder(R.drawable.base_img1))
                .into(iv_photo);

        // A change to isCheck becomes visible only after this item is bound again.
        if (imageEntity.isCheck) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }

        // Click handlers are reattached on every bind. The position is read when the click
        // happens, so it reflects any moves since binding.
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChildClickListener != null) {
                    onChildClickListener.photo(baseViewHolder.getLayoutPosition());
                }
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChildClickListener != null) {
                    onChildClickListener.delete(baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    public interface OnChildClickListener {

        /**
         * 照片
         *
         * @param layoutPosition
         */
        void photo(int layoutPosition);

        /**
         * 删除
         *
         * @param layoutPosition
         */
        void delete(int layoutPosition);
    }
}
