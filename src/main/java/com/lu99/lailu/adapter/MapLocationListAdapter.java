/*
 * Lists map points of interest, showing a title and a joined address, with a check mark on at most
 * one row. The selection is held in selPos and compared with each holder's layout position at bind
 * time. A row click only reports its position to the listener; the caller must call setSelPos and
 * refresh the rows for the mark to move.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;

import java.util.List;

public class MapLocationListAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    private OnItemCheckChangedListener onItemCheckChangedListener;

    /**
     * -1 matches no layout position, so no row is marked until a selection is set.
     */
    private int selPos=  -1;

    /**
     * No rows are redrawn here, so the old and new selected rows need a rebind before the change
     * shows.
     */
    public void setSelPos(int selPos) {
        this .selPos = selPos;
    }

    public int getSelPos() {
        return selPos;
    }

    public void setOnItemCheckChangedListener(OnItemCheckChangedListener onItemCheckChangedListener) {
        this.onItemCheckChangedListener = onItemCheckChangedListener;
    }

    public MapLocationListAdapter(int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PoiItem poiItem) {
        RelativeLayout item_view = baseViewHolder.getView(R.id.item_view);
        TextView tv_map_location = baseViewHolder.getView(R.id.tv_map_location);
        TextView tv_map_address = baseViewHolder.getView(R.id.tv_map_address);
        ImageView select_view = baseViewHolder.getView(R.id.select_view);

        baseViewHolder.setText(R.id.tv_map_location, poiItem.getTitle());
        // Province, city, area name and snippet are joined with no separator between them.
        baseViewHolder.setText(R.id.tv_map_address, poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());

        // Any holder whose position equals selPos shows the mark; any other holder hides it, which
        // clears stale marks on recycled views.
        if (selPos == baseViewHolder.getLayoutPosition()){
            select_view.setVisibility(View.VISIBLE);
        }else {
            select_view.setVisibility(View.GONE);
        }

        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCheckChangedListener != null) {
                    // The position is read when the click happens, not when the row was bound.
                    onItemCheckChangedListener.onItemCheckChange(baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    public interface OnItemCheckChangedListener {

        /**
         * 切换点击
         *
         * @param pos
         */
        void onItemCheckChange(int pos);
    }
}
