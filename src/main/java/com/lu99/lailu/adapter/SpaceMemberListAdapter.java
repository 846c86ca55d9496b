/*
 * Lists space members with a checkbox each and collects the ones ticked for deletion. convert
 * fills in the name, number and rounded avatar, restores the tick from allCheckBoxState by layout
 * position, and hides the box for admin members so they cannot be picked. The checkbox listener
 * updates that map and willDeletedDataSet together and calls OnDeleteItemCheckChangedListener
 * after each change. clearCache resets both and also notifies; clearWillDeletedDataSet exposes it
 * to callers.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.SpaceMemberEntity;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.view.CropRoundRadiusTransformation;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpaceMemberListAdapter extends BaseQuickAdapter<SpaceMemberEntity.MemberEntity, BaseViewHolder> {

    /**
     * Returns the live set, so caller changes alter the adapter's deletion selection directly.
     */
    public Set<SpaceMemberEntity.MemberEntity> getWillDeletedDataSet() {
        return willDeletedDataSet;
    }

    public void clearWillDeletedDataSet() {
        clearCache();
        notifyDataSetChanged();
    }

    /**
     * Both stores must be cleared together, since rows are redrawn from the map and not from the
     * set.
     */
    private void clearCache() {
        willDeletedDataSet.clear();
        allCheckBoxState.clear();
        if (null != onDeleteItemCheckChangedListener) {
            onDeleteItemCheckChangedListener.onDeleteItemCheckChange();
        }
    }

    public Set<SpaceMemberEntity.MemberEntity> willDeletedDataSet = new HashSet<>();
    private Map<Integer, Boolean> allCheckBoxState = new HashMap<>();
    List<SpaceMemberEntity.MemberEntity> list;

    public SpaceMemberListAdapter(int layoutResId, List<SpaceMemberEntity.MemberEntity> data) {
        super(layoutResId, data);
        this.list = data;
        // No listener is set yet, so no callback fires here.
        clearCache();
        this.notifyDataSetChanged();
    }

    private OnDeleteItemCheckChangedListener onDeleteItemCheckChangedListener;

    public void setOnDeleteItemCheckChangedListener(OnDeleteItemCheckChangedListener onDeleteItemCheckChangedListener) {
        this.onDeleteItemCheckChangedListener = onDeleteItemCheckChangedListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpaceMemberEntity.MemberEntity item) {
        LinearLayout item_view = baseViewHolder.getView(R.id.item_view);
        DefaultImageView space_member_avatar = baseViewHolder.getView(R.id.space_member_avatar);
        CheckBox cb_item = baseViewHolder.getView(R.id.cb_item);
        TextView member_name = baseViewHolder.getView(R.id.member_name);
        TextView space_member_number = baseViewHolder.getView(R.id.space_member_number);
        // Detached first so that restoring the saved state below cannot fire the listener left
        // from this view's previous row.
        cb_item.setOnCheckedChangeListener(null);


        member_name.setText(item.nickname);
        space_member_number.setText(item.id);
        // Corners are rounded to 5 dp by CropRoundRadiusTransformation; if the avatar fails to
        // load, the square blue logo drawable is shown.
        RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));
        GlideApp.with(getContext())
                .load(item.avator)
                .apply(options)
                .error(R.drawable.logo_square_blue_bg_icon)
                .into(space_member_avatar);

        // Positions never touched have no entry and show unchecked.
        cb_item.setChecked(allCheckBoxState.get(baseViewHolder.getLayoutPosition()) == null ? false : allCheckBoxState.get(baseViewHolder.getLayoutPosition()));


        // INVISIBLE rather than GONE keeps the box's space, so admin rows line up with the others.
        if (item.is_admin_user == 1) {
            cb_item.setVisibility(View.INVISIBLE);
        } else {
            cb_item.setVisibility(View.VISIBLE);
        }
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same admin check guards the row click, so tapping an admin row never reaches
                // the checkbox listener and the admin is never added to the deletion set.
                if (item.is_admin_user != 1) {
                    cb_item.setChecked(!cb_item.isChecked());
                }
            }
        });

        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // E.g. ticking position 4 stores 4 → true and adds that member; unticking stores 4
                // → false instead of removing the key, so the map only grows until clearCache
                // runs.
                if (isChecked) {
                    allCheckBoxState.put(baseViewHolder.getLayoutPosition(), true);
                    willDeletedDataSet.add(item);
                } else {
                    allCheckBoxState.put(baseViewHolder.getLayoutPosition(), false);
                    willDeletedDataSet.remove(item);
                }
                if (null != onDeleteItemCheckChangedListener) {
                    onDeleteItemCheckChangedListener.onDeleteItemCheckChange();
                }
            }
        });
    }


    public interface OnDeleteItemCheckChangedListener {
        void onDeleteItemCheckChange();
    }
}
