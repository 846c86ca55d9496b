/*
 * Shows cities in groups, each CityBean supplying a header title and a list of child names. The
 * grouped adapter asks for the group count and per-group child counts, then calls the header and
 * child binders. No group has a footer.
 */
package com.lu99.lailu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.CityModle;

import java.util.List;

public class CityAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Kept as the list passed in, so later changes to it appear once the adapter is refreshed.
     */
    private final List<CityModle.CityBean> grouplists;
    public CityAdapter(Context context, List<CityModle.CityBean> grouplists) {
        super(context);
        this.grouplists=grouplists;
    }

    @Override
    public int getGroupCount() {

        // A null list yields zero groups. getChildrenCount and the binders still index the list
        // and each group's child list, so these must be non-null whenever groups exist.
        return grouplists==null ? 0 : grouplists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return grouplists.get(groupPosition).getLists().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header, and hasFooter returns false for every group.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.city_list_head_item;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.city_list_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        TextView textView= (TextView) holder.get(R.id.text);
        textView.setText(grouplists.get(groupPosition).getTitle());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        TextView textView= (TextView) holder.get(R.id.text);
        String str=grouplists.get(groupPosition).getLists().get(childPosition);
        // show the name without its last character
        textView.setText(str.substring(0,str.length()-1));
    }
}
