/*
 * Binds notice rows, writing each notice's title and add time into the row layout's title and time
 * views.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.NoticeEntity;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeEntity, BaseViewHolder> {
    /**
     * The layout passed here needs tv_notice_title and tv_time views, which convert fills for each
     * row.
     */
    public NoticeListAdapter(int layoutResId, @Nullable List<NoticeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NoticeEntity item) {
        TextView tvNoticeTitle= holder.getView(R.id.tv_notice_title);
        TextView tvTime= holder.getView(R.id.tv_time);

        holder.setText(R.id.tv_notice_title,item.title);
        holder.setText(R.id.tv_time,item.add_time);

    }
}
