/*
 * Shows upload entries as rounded picture tiles or as a single add tile, chosen by each entry's
 * key rather than by its position. An entry whose key is "#添加#" gets view type 1 and the add icon.
 * Every other entry gets type 0, with its image and either the progress bar or the icon. Both
 * types inflate the same layout, so each branch of convert sets every view's visibility itself.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.QN_upload;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.view.image_view.DefaultImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class UploadPictureMultiAdapter extends BaseDelegateMultiAdapter<QN_upload, BaseViewHolder> {

    public UploadPictureMultiAdapter() {
        super();
        setMultiTypeDelegate(new BaseMultiTypeDelegate<QN_upload>() {
            @Override
            public int getItemType(@Nullable List<? extends QN_upload> data, int position) {
                // getKey() must be non-null for every entry, or equals throws.
                if (data.get(position).getKey().equals("#添加#")) {
                    return 1;//添加
                } else {
                    return 0;//show
                }
            }
        });
        getMultiTypeDelegate()
                .addItemType(0, R.layout.picture_item_upload)
                .addItemType(1, R.layout.picture_item_upload);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, QN_upload QN_upload) {

        ProgressBar mProgressBar = helper.getView(R.id.bottom_progress);

        ImageView icon_img = helper.getView(R.id.chose_icon);
        DefaultImageView show_img = helper.getView(R.id.chose_img);

        // This holds the view type from the delegate, not a list position.
        int position = helper.getItemViewType();
        switch (position) {
            case 0:
                // At progress 0 the tile shows the icon and hides the bar; during upload it is the
                // reverse, so the two never show together.
                if (QN_upload.getProgress() == 0) {
                    mProgressBar.setVisibility(View.GONE);
                    icon_img.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(QN_upload.getProgress());
                    icon_img.setVisibility(View.GONE);
                }
                // The corner radius is 10dp, converted to pixels for the current screen density.
                show_img.loadRoundImageView(QN_upload.getPath(), CommonUtils.dp2px(getContext(), 10));
                break;
            case 1:
                mProgressBar.setVisibility(View.GONE);
                icon_img.setVisibility(View.GONE);
                show_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.upload_add_icon));
                break;
        }
    }

}
