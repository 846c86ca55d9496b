/*
 * Shows city search results by name with the final character removed, and shows the location icon
 * only on the row at layout position 0.
 */
package com.lu99.lailu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.tools.dbmaster.CitySearchDB;

import java.util.List;

public class CitySearchAdapter extends BaseQuickAdapter<CitySearchDB,BaseViewHolder> {

    public CitySearchAdapter(int layoutResId, @Nullable List<CitySearchDB> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CitySearchDB item) {
        TextView textView=helper.getView(R.id.tv_tag_name);
        Drawable drawable=ContextCompat.getDrawable(getContext(),R.drawable.address_icon);
        drawable.setBounds(0,0,0,0);
        // only the first entry shows the location marker
        if(helper.getLayoutPosition()==0)
            helper.setVisible(R.id.iv_location,true);
        else
            helper.setVisible(R.id.iv_location,false);
        // For example, a 3-character name becomes 2 characters. A null or empty name would throw
        // here.
        textView.setText(item.getName().substring(0,item.getName().length()-1));
    }

}
