/*
 * Shows image paths as square thumbnails with checkboxes and collects the ticked ones as full
 * URLs. convert restores each recycled row's check state from allCheckBoxState, keyed by layout
 * position, and the checkbox listener updates that map and willSelectDataSet together before
 * calling the registered listener. clearCache resets both stores at once, and
 * clearWillSelectDataSet exposes it to callers.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.SquareLayout;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectPictureForSpaceListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The returned set is the adapter's own live set and holds Constant.BASE_IMAGE_URL() plus each
     * ticked path, not the raw paths from the data list.
     */
    public Set<String> getWillSelectDataSet() {
        return willSelectDataSet;
    }

    public void clearWillSelectDataSet() {
        clearCache();
    }

    /**
     * The map and the set are cleared together because rows are redrawn from the map only; the
     * listener is told so its view of the selection can drop to empty.
     */
    private void clearCache() {
        willSelectDataSet.clear();
        allCheckBoxState.clear();
        if (null != onSelectItemCheckChangedListener) {
            onSelectItemCheckChangedListener.onDeleteItemCheckChange();
        }
    }

    public Set<String> willSelectDataSet = new HashSet<>();
    private Map<Integer, Boolean> allCheckBoxState = new HashMap<>();
    List<String> list;

    public SelectPictureForSpaceListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.list = data;
        // No listener is registered yet, so this only empties the stores.
        clearCache();
        this.notifyDataSetChanged();
    }

    private OnSelectItemCheckChangedListener onSelectItemCheckChangedListener;

    public void setOnSelectItemCheckChangedListener(OnSelectItemCheckChangedListener onSelectItemCheckChangedListener) {
        this.onSelectItemCheckChangedListener = onSelectItemCheckChangedListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        SquareLayout item_view = baseViewHolder.getView(R.id.item_view);
        DefaultImageView iv_chose_img = baseViewHolder.getView(R.id.chose_img);
        CheckBox cb_item = baseViewHolder.getView(R.id.chose_icon);
        cb_item.setVisibility(View.VISIBLE);
        // Detaching first keeps the restore below from firing the listener left over from this
        // view's previous row.
        cb_item.setOnCheckedChangeListener(null);
        iv_chose_img.loadRoundImageView(Constant.BASE_IMAGE_URL() + item, CommonUtils.dp2px(getContext(),5));

        // Positions without an entry show unchecked.
        cb_item.setChecked(allCheckBoxState.get(baseViewHolder.getLayoutPosition()) == null ? false : allCheckBoxState.get(baseViewHolder.getLayoutPosition()));
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_item.setChecked(!cb_item.isChecked());
            }
        });
        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allCheckBoxState.put(baseViewHolder.getLayoutPosition(), true);
                    // The same prefixed string is built on add and on remove so both reach one set
                    // entry; two rows with the same path therefore share that entry, and
                    // unchecking either drops it while the other row's map entry stays true.
                    willSelectDataSet.add(Constant.BASE_IMAGE_URL() + item);
                } else {
                    allCheckBoxState.put(baseViewHolder.getLayoutPosition(), false);
                    willSelectDataSet.remove(Constant.BASE_IMAGE_URL() + item);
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
