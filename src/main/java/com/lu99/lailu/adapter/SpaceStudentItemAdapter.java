/*
 * Shows students in a grid where an entry can also be an add or delete tile instead of a real
 * student. Each item's flags drive its row: isCheck shows the delete badge, isAddUser and
 * isDeleteUser replace the avatar with an action icon and hide the name, and otherwise the name
 * and a joined or not-joined avatar appear. Tapping a badge passes the row's current position to
 * the registered OnChildClickListener, leaving any change to the data to the caller.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.SpaceStudentEntity;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.List;

/**
 * 空间学生选择展示
 */
public class SpaceStudentItemAdapter extends BaseQuickAdapter<SpaceStudentEntity.StudentEntity, BaseViewHolder> {

    /**
     * Optional; badge taps are dropped while it is null.
     */
    private OnChildClickListener onChildClickListener;

    public void setOnChildPositionListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public SpaceStudentItemAdapter(int layoutResId, @Nullable List<SpaceStudentEntity.StudentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpaceStudentEntity.StudentEntity item) {
        TextView name = (TextView) holder.getView(R.id.tv_user_name);
        DefaultImageView iv_user_avatar = (DefaultImageView) holder.getView(R.id.iv_user_avatar);
        TextView notice_content = holder.getView(R.id.tv_user_number);
        ImageView delete = holder.getView(R.id.iv_delete);
        if (item.isCheck) {
            // INVISIBLE in the other branch keeps the badge's space, so rows line up whether or
            // not it shows.
            delete.setVisibility(View.VISIBLE);
        } else
            delete.setVisibility(View.INVISIBLE);
        // isAddUser takes priority when both action flags are set.
        if (item.isAddUser) {
            name.setVisibility(View.GONE);
            iv_user_avatar.setImageResource(R.drawable.space_add_user_icon);
        } else if (item.isDeleteUser) {
            name.setVisibility(View.GONE);
            iv_user_avatar.setImageResource(R.drawable.space_delete_user_icon);
        } else {
            name.setVisibility(View.VISIBLE);
            name.setText(item.name);

            //is_join 学生空间注册入驻标记 1-入驻 0-未入驻
            if (item.is_join == 1) {
                iv_user_avatar.setImageResource(R.drawable.logo_square_blue_bg_icon);
            } else {
                iv_user_avatar.setImageResource(R.drawable.logo_square_gray_bg_icon);
            }

        }
        // The student number is set on every row, including the add and delete tiles.
        notice_content.setText(item.studentnumber);

        // A new listener is attached on each bind, replacing the one from the item this holder
        // showed before.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects inserts or removals made
                // since the row was bound.
                if (onChildClickListener != null)
                    onChildClickListener.delete(holder.getLayoutPosition());
            }
        });
    }

    public interface OnChildClickListener {
        void delete(int position);
    }
}
