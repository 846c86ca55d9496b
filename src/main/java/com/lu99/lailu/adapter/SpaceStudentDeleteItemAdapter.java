/*
 * Binds students to a display list showing name and student number, with a fixed avatar whose
 * color reflects whether the student has joined the space. No image is fetched from the network;
 * the avatar is one of two bundled drawables picked from is_join.
 */
package com.lu99.lailu.adapter;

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
public class SpaceStudentDeleteItemAdapter extends BaseQuickAdapter<SpaceStudentEntity.StudentEntity, BaseViewHolder> {
    public SpaceStudentDeleteItemAdapter(int layoutResId, @Nullable List<SpaceStudentEntity.StudentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceStudentEntity.StudentEntity item) {
        TextView name= (TextView) helper.getView(R.id.tv_user_name);
        DefaultImageView iv_user_avatar= (DefaultImageView) helper.getView(R.id.iv_user_avatar);
        TextView notice_content=helper.getView(R.id.tv_user_number);

        name.setText(item.name);
        notice_content.setText(item.studentnumber);

        //is_join 学生空间注册入驻标记 1-入驻 0-未入驻
        if(item.is_join == 1){
            // Any value other than 1 falls to the gray icon, so an unexpected value reads as not
            // joined.
            iv_user_avatar.setImageResource(R.drawable.logo_square_blue_bg_icon);
        }else {
            iv_user_avatar.setImageResource(R.drawable.logo_square_gray_bg_icon);
        }

    }
}
