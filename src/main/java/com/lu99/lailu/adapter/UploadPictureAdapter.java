/*
 * Shows upload entries as picture tiles. Each tile loads its path through Glide with a placeholder
 * and shows a progress bar while progress is nonzero. If the list given to the constructor held
 * fewer than 9 entries, the tile at that original count position becomes the add button instead of
 * an image.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.QN_upload;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class UploadPictureAdapter extends BaseQuickAdapter<QN_upload, BaseViewHolder> {
    /**
     * This is the size of the constructor's list, taken once. Later data changes do not update it,
     * so the add tile stays at the original size.
     */
    private int count;
    public UploadPictureAdapter(int layoutResId, @Nullable List<QN_upload> data) {
        super(layoutResId, data);
        this.count = data.size();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, QN_upload upload) {
        // The layout position, not a data index, is what gets compared with count.
        int position = helper.getLayoutPosition();
        ProgressBar mProgressBar = helper.getView(R.id.bottom_progress);
        ImageView icon_img = helper.getView(R.id.chose_icon);
        ImageView show_img=helper.getView(R.id.chose_img);

        // From 9 captured entries upward, no tile is drawn as the add button.
        if (count < 9) {
            if (position == count) {
                mProgressBar.setVisibility(View.GONE);
                icon_img.setVisibility(View.GONE);
                show_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.upload_add_icon));
            } else {
                // A progress of 0 is read as not started, so the bar stays hidden. Any other value
                // is set directly, so it must fit the bar's range.
                if (upload.getProgress() == 0) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(upload.getProgress());
                }
                GlideApp.with(getContext()).load(upload.getPath()).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(show_img);
            }
        } else {
            if (upload.getProgress() == 0) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(upload.getProgress());
            }
            GlideApp.with(getContext()).load(upload.getPath()).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(show_img);
        }
    }
}
