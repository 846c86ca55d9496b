/*
 * Shows a grid of picture upload slots where one special entry, keyed with the add marker, becomes
 * an add tile and every other entry shows its image, its upload progress and a selection checkbox.
 * The delegate picks the view type from the item key, both types share one layout, and convert
 * reshapes that layout for each type. Items carry their own progress, change-mode and chosen
 * flags, so callers update the QN_upload objects and rebind rather than touching the views.
 */
package com.lu99.lailu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.QN_upload;

import java.util.List;

/**
 * 空间大头照选择
 */
public class SpacePictureAdapter extends BaseDelegateMultiAdapter<QN_upload, BaseViewHolder> {


    public SpacePictureAdapter() {

        // Type 1 is chosen only when the key equals the add marker exactly; getKey must return
        // non-null or this throws a NullPointerException.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<QN_upload>() {
            @Override
            public int getItemType(@NonNull List<? extends QN_upload> data, int position) {
                return data.get(position).getKey().equals("#添加#") ? 1 : 0;
            }
        });
        // Both types inflate the same layout, so the add tile has to hide the progress bar and
        // checkbox itself in convert.
        getMultiTypeDelegate()
                .addItemType(0, R.layout.picture_choes_view)
                .addItemType(1, R.layout.picture_choes_view);

    }

    @Override
    protected void convert(BaseViewHolder helper, QN_upload item) {
        ProgressBar bottom_progress = helper.getView(R.id.bottom_progress);
        CheckBox chose_icon = helper.getView(R.id.chose_icon);
        ImageView chose_img = helper.getView(R.id.chose_img);
        switch (helper.getItemViewType()) {
            case 0:
                //上传的进度
                if (item.getProgress() == 0) {
                    bottom_progress.setVisibility(View.GONE);
                } else {
                    bottom_progress.setVisibility(View.VISIBLE);
                    bottom_progress.setProgress(item.getProgress());
                }
                if (item.isIs_change()) {
                    chose_icon.setVisibility(View.VISIBLE);
                } else {
                    chose_icon.setVisibility(View.GONE);
                }
                // The listener is cleared before setChecked so that restoring state on a recycled
                // row cannot fire a handler left from an earlier binding.
                chose_icon.setOnCheckedChangeListener(null);
                chose_icon.setChecked(item.isIs_chose());//checkbox 选择 根据状态变化
                if (TextUtils.isEmpty(item.getPath())) {
                    GlideApp.with(getContext()).load(item.getPath()+"-thumb")
                            .apply(new RequestOptions().placeholder(R.drawable.base_img1))
                            .into(chose_img);
                } else {
                    GlideApp.with(getContext()).load(item.getPath())
                            .apply(new RequestOptions().placeholder(R.drawable.base_img1))
                            .into(chose_img);
                }
                break;
            case 1:
                // The shared layout carries the progress bar and checkbox, so the add tile must
                // hide them explicitly.
                bottom_progress.setVisibility(View.GONE);
                chose_icon.setVisibility(View.GONE);
                chose_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.upload_add_icon));
                break;
        }

    }
}
