/*
 * Binds upload entries to media rows that switch between a static image and a video player
 * depending on whether the item has a path. With a path, the player is set up with that path and
 * an empty title, and its poster image loads the item's thumbnail through Glide, cropped to fill.
 * Upload progress is shown over either kind of row when non-zero.
 */
package com.lu99.lailu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.QN_upload;
import com.lu99.lailu.tools.MyJzvdStd;

import java.util.List;

public class UploadMediaAdapter extends BaseQuickAdapter<QN_upload, BaseViewHolder> {

    public UploadMediaAdapter(int layoutResId, @Nullable List<QN_upload> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QN_upload item) {
        ProgressBar media_progress = (ProgressBar) helper.getView(R.id.media_progress);
        ImageView chose_icon = (ImageView) helper.getView(R.id.chose_icon);
        ImageView chose_img = (ImageView) helper.getView(R.id.chose_img);
        MyJzvdStd media_view = helper.getView(R.id.media_view);
        // An empty or null path shows the static image and hides the player, the icon and the
        // progress bar.
        if (TextUtils.isEmpty(item.getPath())){//隐藏视频
            media_progress.setVisibility(View.GONE);
            chose_icon.setVisibility(View.GONE);
            chose_img.setVisibility(View.VISIBLE);
            media_view.setVisibility(View.GONE);
        }else {//显示视频
            media_view.setVisibility(View.VISIBLE);
            chose_img.setVisibility(View.GONE);
            chose_icon.setVisibility(View.VISIBLE);
            media_view.setUp(item.getPath(),"");
            ImageView imageView = media_view.posterImageView;
            // CENTER_CROP fills the poster area, trimming the thumbnail's edges rather than
            // letting it leave empty bands.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideApp.with(getContext()).load(item.getThump()).into(imageView);
        }
        // This runs after the branch so that a non-zero progress makes the bar visible on both
        // kinds of row, including those where the branch above hid it.
        if (item.getProgress()!=0){
            media_progress.setVisibility(View.VISIBLE);
            media_progress.setProgress(item.getProgress());
        } else {
            media_progress.setVisibility(View.GONE);
        }
    }
}
