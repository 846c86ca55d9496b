/*
 * Binds notice entries to list rows, showing each notice's text, time and read count, and switches
 * the admin-only views on or off for every row. The admin flag is fixed when the adapter is built,
 * so all rows share one layout mode; the delete and edit icons are only made visible here, with no
 * click handling attached in this class.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.SpaceNoticeEntity;

import java.util.List;

public class SpaceNoticeItemAdapter extends BaseQuickAdapter<SpaceNoticeEntity.NoticeEntity, BaseViewHolder> {

    /**
     * 1 marks an admin viewer; any other value hides the delete, edit and read-count views.
     */
    int is_admin_user = 0;

    public SpaceNoticeItemAdapter(int layoutResId, @Nullable List<SpaceNoticeEntity.NoticeEntity> data,int is_admin_user) {
        super(layoutResId, data);
        this.is_admin_user = is_admin_user;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceNoticeEntity.NoticeEntity item) {
        TextView notice_content=helper.getView(R.id.tv_notice_content);
        TextView tv_time=helper.getView(R.id.tv_notice_time);
        TextView tv_read_num=helper.getView(R.id.tv_read_num);
        ImageView delete_notice = (ImageView) helper.getView(R.id.iv_delete_notice);
        ImageView edit_notice = (ImageView) helper.getView(R.id.iv_edit_notice);

        // Visibility is set in both branches because recycled rows keep whatever state the
        // previous binding left.
        if(is_admin_user == 1){
            delete_notice.setVisibility(View.VISIBLE);
            edit_notice.setVisibility(View.VISIBLE);
            tv_read_num.setVisibility(View.VISIBLE);
        }else {
            delete_notice.setVisibility(View.GONE);
            edit_notice.setVisibility(View.GONE);
            tv_read_num.setVisibility(View.GONE);
        }
        notice_content.setText(item.space_advise);
        tv_time.setText(item.add_time);
        tv_read_num.setText(item.read_num);
    }
}
