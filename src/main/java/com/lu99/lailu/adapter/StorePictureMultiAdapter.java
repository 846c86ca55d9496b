/*
 * Shows store pictures being uploaded plus a trailing add tile, choosing the view type from the
 * item key. Picture rows show either upload progress or the select icon, and load a rounded image
 * from a local path, a full URL, or a relative path prefixed with the image base URL. The add tile
 * hides itself once the list holds the allowed number of pictures.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.modle.QN_upload;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.List;

public class StorePictureMultiAdapter extends BaseDelegateMultiAdapter<QN_upload, BaseViewHolder> {

    public StorePictureMultiAdapter() {

        setMultiTypeDelegate(new BaseMultiTypeDelegate<QN_upload>() {
            @Override
            public int getItemType(@NonNull List<? extends QN_upload> data, int position) {
                return data.get(position).getKey().equals("#添加#") ? 1 : 0;
            }
        });
        getMultiTypeDelegate()
                .addItemType(0, R.layout.store_picture_item_upload)
                .addItemType(1, R.layout.store_picture_item_upload_add);
    }


    @Override
    protected void convert(BaseViewHolder helper, QN_upload item) {

        // The size includes the add tile, so index - 1 is the picture count when exactly one add
        // entry is present.
        int index = getData().size();
        DefaultImageView chose_img = (DefaultImageView) helper.getView(R.id.chose_img);
        switch (helper.getItemViewType()) {
            case 0:
                ProgressBar bottom_progress = helper.getView(R.id.bottom_progress);
                ImageView chose_icon = (ImageView) helper.getView(R.id.chose_icon);
                //上传的进度
                if (item.getProgress() == 0) {
                    // Progress 0 means no upload is running, so the select icon shows; any
                    // non-zero progress swaps it for the bar.
                    bottom_progress.setVisibility(View.GONE);
                    chose_icon.setVisibility(View.VISIBLE);
                } else {
                    bottom_progress.setVisibility(View.VISIBLE);
                    bottom_progress.setProgress(item.getProgress());
                    chose_icon.setVisibility(View.GONE);
                }
                // Paths under /storage, paths already holding the base URL and paths containing
                // the app's package name are loaded as given; anything else is treated as relative
                // to the base URL. Corners are 10 dp.
                if (item.getPath().startsWith("/storage")||item.getPath().contains(Constant.BASE_IMAGE_URL())||item.getPath().contains(getContext().getPackageName())) {
                    chose_img.loadRoundImageView(item.getPath(),CommonUtils.dp2px(getContext(),10));
                }else {
                    chose_img.loadRoundImageView(Constant.BASE_IMAGE_URL()+item.getPath(),CommonUtils.dp2px(getContext(),10));
                }
                break;
            case 1:
                // With 12 pictures plus the tile, index is 13 and 13 - 1 = 12 is not below 12, so
                // the tile hides; with 11 pictures, 12 - 1 = 11 keeps it visible.
                if (index - 1 < 12) {// 添加按钮 判断最大数量
                    helper.getView(R.id.add_photo_view).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.add_photo_view).setVisibility(View.GONE);
                }
                break;
        }

    }
}
