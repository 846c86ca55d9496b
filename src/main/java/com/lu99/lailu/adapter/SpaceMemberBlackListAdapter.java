/*
 * Lists space members for the blacklist screen and lets at most one be ticked at a time. The
 * checkbox listener keeps map down to a single position and mirrors it in checkedPosition, which
 * callers read through getCheckedPosition. After a user tick it refreshes the whole list so the
 * previously ticked row is redrawn unticked. The onBind flag tells that listener whether a change
 * came from binding or from the user.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.SpaceMemberEntity;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.HashMap;
import java.util.List;

public class SpaceMemberBlackListAdapter extends BaseQuickAdapter<SpaceMemberEntity.MemberEntity, BaseViewHolder> {
    /**
     * Holds at most one entry, the ticked layout position, because every tick clears it before
     * putting.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();
    /**
     * -1 while no row is ticked.
     */
    private int checkedPosition = -1;
    List<SpaceMemberEntity.MemberEntity> list;

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public SpaceMemberBlackListAdapter(int layoutResId, List<SpaceMemberEntity.MemberEntity> data) {
        super(layoutResId, data);
        this.list = data;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpaceMemberEntity.MemberEntity item) {
        GlobalConfig.getUserEntity().getData();
        LinearLayout item_view = baseViewHolder.getView(R.id.item_view);
        DefaultImageView space_member_avatar = baseViewHolder.getView(R.id.space_member_avatar);
        CheckBox cb_item = baseViewHolder.getView(R.id.cb_item);
        TextView member_name = baseViewHolder.getView(R.id.member_name);
        TextView space_member_number = baseViewHolder.getView(R.id.space_member_number);
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_item.setChecked(cb_item.isChecked() ? false : true);
            }
        });

        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    // Clearing first keeps the selection single; e.g. with row 2 ticked, tapping
                    // row 5 leaves map as {5 → true} and checkedPosition as 5.
                    map.clear();
                    map.put(baseViewHolder.getLayoutPosition(), true);
                    checkedPosition = baseViewHolder.getLayoutPosition();
                } else {
                    map.remove(baseViewHolder.getLayoutPosition());
                    // checkedPosition is reset only when nothing is left ticked, so unticking some
                    // other row during a rebind leaves the selection alone.
                    if (map.size() == 0) {
                        checkedPosition = -1;
                    }
                }
                // While convert restores state, setChecked also fires this listener; skipping the
                // refresh then keeps binding from starting another full rebind.
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });

        // The listener stays attached here, so the restore below runs through it; in the example
        // above, rebinding row 2 as unticked removes key 2, which is absent, and checkedPosition
        // stays 5.
        onBind = true;
        if (map != null && map.containsKey(baseViewHolder.getLayoutPosition())) {
            cb_item.setChecked(true);
        } else {
            cb_item.setChecked(false);
        }
        onBind = false;
        member_name.setText(item.nickname);
        space_member_number.setText(item.id);
    }

    /**
     * True only between the two assignments in convert.
     */
    private boolean onBind;
}
