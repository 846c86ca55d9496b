/*
 * Shows each address entry as a name-and-phone line and a joined full address. A checkbox mirrors
 * the entry's isSelect flag and is hidden when the adapter is built with type 1.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.AddressEntity;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity.DataBean, BaseViewHolder> {
    /**
     * Display mode fixed at construction: 1 hides the checkbox, and any other value shows it.
     */
    final int type;

    public AddressAdapter(int layoutResId, @Nullable List<AddressEntity.DataBean> data,int type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AddressEntity.DataBean dataBean) {

        // Name and phone are separated by four spaces, while province, city, county and street are
        // joined with no separator.
        baseViewHolder.setText(R.id.tv_user_info,dataBean.name+"    "+dataBean.tel)
                .setText(R.id.address_item2,dataBean.province_name+dataBean.city_name+dataBean.county_name+dataBean.address);
        CheckBox chose_icon=baseViewHolder.getView(R.id.chose_icon);
        // The checkbox cannot be clicked, so its state changes only when isSelect is updated and
        // the row is rebound.
        chose_icon.setClickable(false);
        if(type==1){
            chose_icon.setVisibility(View.GONE);
        }else{
            chose_icon.setVisibility(View.VISIBLE);
        }
        // The listener is cleared before setChecked, so a listener left on a recycled view is not
        // fired by the state restored here.
        chose_icon.setOnCheckedChangeListener(null);
        chose_icon.setChecked(dataBean.isSelect);

    }
}
