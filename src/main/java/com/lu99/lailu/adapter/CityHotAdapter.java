/*
 * Shows city entries as tags by their full name, with the location icon hidden on every row.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.tools.dbmaster.CitySearchDB;

import java.util.List;

public class CityHotAdapter extends BaseQuickAdapter<CitySearchDB,BaseViewHolder> {
    public CityHotAdapter(int layoutResId, @Nullable List<CitySearchDB> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CitySearchDB item) {
        TextView textView=helper.getView(R.id.tv_tag_name);
        // Unlike the search list, the name is shown in full without dropping its last character.
        textView.setText(item.getName());
        // setVisible with false makes the icon invisible rather than gone, so its space in the row
        // is kept.
        helper.setVisible(R.id.iv_location,false);
    }
}
