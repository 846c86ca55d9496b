/*
 * Binds a grid of upload items in which the entry whose key is "#添加#" is drawn as an add-picture
 * tile and every other entry as a picture that may be mid-upload. The type delegate sorts each
 * position into type 0 or type 1 by that key. Both types inflate the same layout. convert then
 * switches on the view type to decide which of the progress bar, icon and image to show.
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
import com.lu99.lailu.modle.QN_upload;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.view.image_view.DefaultImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AddGoodsPictureMultiAdapter extends BaseDelegateMultiAdapter<QN_upload,BaseViewHolder> {
    public AddGoodsPictureMultiAdapter() {
        super();
        setMultiTypeDelegate(new BaseMultiTypeDelegate<QN_upload>() {
            @Override
            public int getItemType(@NotNull List<? extends QN_upload> data, int position) {
                // the "add" placeholder item uses type 1
                if(data.get(position).getKey().equals("#添加#")){
                    return 1;
                }else{
                    return 0;
                }
            }
        });
        // Both types share one layout, so only the switch in convert tells them apart. A new type
        // needs a case there as well.
        getMultiTypeDelegate().addItemType(0, R.layout.picture_item_upload)
        .addItemType(1,R.layout.picture_item_upload);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, QN_upload qn_upload) {
        ProgressBar bottom_progress=baseViewHolder.getView(R.id.bottom_progress);
        ImageView chose_icon=baseViewHolder.getView(R.id.chose_icon);
        DefaultImageView chose_img=baseViewHolder.getView(R.id.chose_img);
        switch (baseViewHolder.getItemViewType()){
            case 0:
                // A progress of 0 counts as no upload running, so the bar is hidden and the icon
                // shown. Any other value, for example 40, shows the bar filled to 40 and hides the
                // icon.
                if(qn_upload.getProgress()==0){
                    bottom_progress.setVisibility(View.GONE);
                    chose_icon.setVisibility(View.VISIBLE);
                }else{
                    bottom_progress.setVisibility(View.VISIBLE);
                    bottom_progress.setProgress(qn_upload.getProgress());
                    chose_icon.setVisibility(View.GONE);
                }
                // The picture is loaded from the item's path, with corners rounded by 5dp
                // converted to pixels for this device.
                chose_img.loadRoundImageView(qn_upload.getPath(), CommonUtils.dp2px(getContext(),5));
                break;
            case 1:
                // The add tile shows only the plus drawable, and the item's path and progress are
                // ignored.
                bottom_progress.setVisibility(View.GONE);
                chose_icon.setVisibility(View.GONE);
                chose_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.square_plus_icon));
                break;
        }
    }



}
