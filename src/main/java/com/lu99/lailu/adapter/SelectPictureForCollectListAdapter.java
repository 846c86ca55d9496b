/*
 * Shows collected images as a grid of square thumbnails, each with a checkbox, and records which
 * images the user ticks. convert rebinds a recycled row from allCheckBoxState, keyed by layout
 * position, while the checkbox listener keeps that map and willSelectDataSet in step and calls the
 * registered listener after every change. clearCache empties both stores together, so callers read
 * the selection through getWillSelectDataSet and reset it through clearWillSelectDataSet.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceUserCollectEntitity;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.SquareLayout;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectPictureForCollectListAdapter extends BaseQuickAdapter<SpaceUserCollectEntitity.ImageEntity, BaseViewHolder> {

    /**
     * Returns the live set itself, so anything the caller adds or removes also changes the
     * adapter's selection, while allCheckBoxState stays as it was.
     */
    public Set<SpaceUserCollectEntitity.ImageEntity> getWillSelectDataSet() {
        return willSelectDataSet;
    }

    public void clearWillSelectDataSet() {
        clearCache();
    }

    /**
     * Both stores are cleared at once because convert rebuilds checkbox states from the map alone;
     * clearing only the set would leave ticks on screen for images no longer selected.
     */
    private void clearCache() {
        willSelectDataSet.clear();
        allCheckBoxState.clear();
        if (null != onSelectItemCheckChangedListener) {
            onSelectItemCheckChangedListener.onDeleteItemCheckChange();
        }
    }

    public Set<SpaceUserCollectEntitity.ImageEntity> willSelectDataSet = new HashSet<>();
    private Map<Integer, Boolean> allCheckBoxState = new HashMap<>();
    List<SpaceUserCollectEntitity.ImageEntity> list;

    public SelectPictureForCollectListAdapter(int layoutResId, List<SpaceUserCollectEntitity.ImageEntity> data) {
        super(layoutResId, data);
        this.list = data;
        // The listener field is still null here, so this call only empties the stores and fires no
        // callback.
        clearCache();
        this.notifyDataSetChanged();
    }

    private OnSelectItemCheckChangedListener onSelectItemCheckChangedListener;

    public void setOnSelectItemCheckChangedListener(OnSelectItemCheckChangedListener onSelectItemCheckChangedListener) {
        this.onSelectItemCheckChangedListener = onSelectItemCheckChangedListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpaceUserCollectEntitity.ImageEntity item) {
        SquareLayout item_view = baseViewHolder.getView(R.id.item_view);
        DefaultImageView iv_chose_img = baseViewHolder.getView(R.id.chose_img);
        CheckBox cb_item = baseViewHolder.getView(R.id.chose_icon);
        cb_item.setVisibility(View.VISIBLE);
        // The old listener is detached before the saved state is restored; otherwise setChecked on
        // a recycled view would run the previous row's listener and add or remove that row's
        // image.
        cb_item.setOnCheckedChangeListener(null);
        iv_chose_img.loadRoundImageView(Constant.BASE_IMAGE_URL() + item.fileurl, CommonUtils.dp2px(getContext(),5));

        // A position never touched has no map entry and shows unchecked.
        cb_item.setChecked(allCheckBoxState.get(baseViewHolder.getLayoutPosition()) == null ? false : allCheckBoxState.get(baseViewHolder.getLayoutPosition()));
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the checkbox fires its change listener, so a tap on the row updates the
                // stores exactly as a tap on the box does; e.g. tapping unchecked position 3
                // stores 3 → true, adds the image and notifies.
                cb_item.setChecked(!cb_item.isChecked());
            }
        });
        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allCheckBoxState.put(baseViewHolder.getLayoutPosition(), true);
                    willSelectDataSet.add(item);
                } else {
                    allCheckBoxState.put(baseViewHolder.getLayoutPosition(), false);
                    willSelectDataSet.remove(item);
                }
                if (null != onSelectItemCheckChangedListener) {
                    onSelectItemCheckChangedListener.onDeleteItemCheckChange();
                }
            }
        });
    }


    public interface OnSelectItemCheckChangedListener {
        void onDeleteItemCheckChange();
    }
}
