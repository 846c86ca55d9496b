/*
 * Renders space members as a checkable recipient list and tracks which members are selected.
 * Selection lives in two structures: a map from layout position to checked state, which convert
 * reads to restore each recycled checkbox, and a set of the selected member objects, which callers
 * read through getWillCheckDataSet. Row clicks toggle the checkbox, and the checkbox listener
 * updates both structures and then notifies the optional OnItemCheckChangedListener. checkAllData
 * and clearWillCheckDataSet change the state in bulk and rebind every row.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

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

public class SpaceRecipientListAdapter extends BaseQuickAdapter<SpaceMemberEntity.MemberEntity,BaseViewHolder> {

    /**
     * Optional; every notification point checks it for null before calling.
     */
    private SpaceRecipientListAdapter.OnItemCheckChangedListener onItemCheckChangedListener;

    // 全局变量
    public Set<SpaceMemberEntity.MemberEntity> willCheckDataSet = new HashSet<>();// 已选中的bean数据
    /**
     * Keys are layout positions; a position with no entry reads as unchecked in convert.
     */
    private Map<Integer, Boolean> allCheckBoxState = new HashMap<>();  // 所有checkbox的状态

    /**
     * The same list reference the adapter was built with, walked by checkAllData to mark every
     * row.
     */
    List<SpaceMemberEntity.MemberEntity> list;
    //构造方法
    public SpaceRecipientListAdapter(@LayoutRes int layoutResId, @Nullable List<SpaceMemberEntity.MemberEntity> data) {
        super(layoutResId, data);
        list = data;
        // Both structures start empty, so every row first binds unchecked; no listener can be set
        // yet, so the callback inside clearCache does nothing here.
        clearCache();  // 清理缓存中已选中的数据
        notifyDataSetChanged(); // 重置下所有checkbox的状态,全部没有选中
    }

    public Set<SpaceMemberEntity.MemberEntity> getWillCheckDataSet() {
        return willCheckDataSet;
    }

    /**
     * Marks every position from 0 to size - 1 as checked and adds each member to the selected set;
     * for 3 members the map becomes {0:true, 1:true, 2:true}. The change listener is not called
     * here, only the rows are rebound.
     */
    public void checkAllData(){
        for (int i=0;i<list.size();i++) {
            allCheckBoxState.put(i, true);
            willCheckDataSet.add(list.get(i));
        }
        // Rebinding reads the map back into each checkbox; because convert detaches the checkbox
        // listener before setChecked, this does not fire per-row callbacks.
        notifyDataSetChanged();
    }

    public void clearWillCheckDataSet(){
        clearCache();
    }


    /**
     * 清空缓存
     */
    private void clearCache() {
        // Empties both selections, tells the listener, then rebinds so every checkbox reads as
        // unchecked.
        willCheckDataSet.clear();
        allCheckBoxState.clear();

        if (null != onItemCheckChangedListener)
            onItemCheckChangedListener.onItemCheckChange();

        notifyDataSetChanged();
    }


    /**
     * 设置监听器
     */
    public void setOnItemCheckChangedListener(SpaceRecipientListAdapter.OnItemCheckChangedListener onItemCheckChangedListener) {
        this.onItemCheckChangedListener = onItemCheckChangedListener;
    }

    // 回调接口,checkbox 状态发生变化后调用
    public interface OnItemCheckChangedListener{
        /**
         * Takes no arguments; listeners read the new selection from getWillCheckDataSet after a
         * single checkbox change or a clear.
         */
        void onItemCheckChange();
    }


    @Override
    protected void convert(BaseViewHolder helper, SpaceMemberEntity.MemberEntity item) {

        LinearLayout item_view = helper.getView(R.id.item_view);
        DefaultImageView item_icon = (DefaultImageView) helper.getView(R.id.space_member_avatar);
        CheckBox cb_item = (CheckBox) helper.getView(R.id.cb_item);
        TextView name = (TextView) helper.getView(R.id.member_name);
        TextView id = (TextView)helper.getView(R.id.space_member_number);

        // Detaching first keeps the setChecked below, which restores a recycled row, from updating
        // the selection or firing the callback for the wrong row.
        cb_item.setOnCheckedChangeListener(null);
        name.setText(item.nickname);
        id.setText(item.id);

        RequestOptions options = new RequestOptions().
                transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));
        GlideApp.with(getContext()).load(item.avator).apply(options).
                error(R.drawable.logo_square_blue_bg_icon).
                into(item_icon);

        // A missing entry means the row was never touched or was cleared, and reads as false.
        cb_item.setChecked(allCheckBoxState.get(helper.getLayoutPosition()) == null ? false: allCheckBoxState.get(helper.getLayoutPosition()));
        // 超管不能改变状态
        if(item.is_admin_user == 1){
            // INVISIBLE rather than GONE keeps admin rows aligned with rows that show a checkbox.
            cb_item.setVisibility(View.INVISIBLE);
        }else {
            cb_item.setVisibility(View.VISIBLE);
        }

        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks on admin members are ignored, so their checked state changes only
                // through checkAllData or a clear.
                if(item.is_admin_user != 1){
                    cb_item.setChecked(!cb_item.isChecked());
                }
            }
        });
        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the event fires, so the map key matches the row's
                // current place; adding or removing the same member twice leaves the set
                // unchanged.
                if(isChecked) {
                    allCheckBoxState.put(helper.getLayoutPosition(), true);
                    willCheckDataSet.add(item);
                }else {
                    allCheckBoxState.put(helper.getLayoutPosition(), false);
                    willCheckDataSet.remove(item);
                }


                if (null != onItemCheckChangedListener) {
                    onItemCheckChangedListener.onItemCheckChange();
                }
            }
        });

    }
}
