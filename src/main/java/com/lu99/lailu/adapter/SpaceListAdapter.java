/*
 * Lists the spaces the user belongs to, showing each one's logo, name, a label for its kind and
 * the text of its leave action. The kind comes from space_type_pid and the action text from
 * isCreate, so the two flags together pick one of four row variants.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.SpaceInfoEntity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class SpaceListAdapter extends BaseQuickAdapter<SpaceInfoEntity, BaseViewHolder> {

    public SpaceListAdapter(int layoutResId, List<SpaceInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpaceInfoEntity item) {
        TextView tvDelete = baseViewHolder.getView(R.id.tv_delete);
        TextView selfSpace =  baseViewHolder.getView(R.id.self_space);

        QMUIRadiusImageView space_icon = baseViewHolder.getView(R.id.space_icon);
        TextView spaceName = baseViewHolder.getView(R.id.space_name);


        // The logo URL is the image base URL plus space_logo; if loading fails, the round blue
        // logo drawable is shown instead.
        GlideApp.with(getContext())
                .load(Constant.BASE_IMAGE_URL()+ item.space_logo)
                .error(R.drawable.logo_round_blue_bg_icon)
                .into(space_icon);
        spaceName.setText(item.space_name);
        // isCreate picks "delete and exit" over plain "exit" for the action text; e.g. a created
        // class space (isCreate true, space_type_pid 2) shows the school name, "class space" and
        // "delete and exit".
        if (item.isCreate) {
            // Only class spaces (pid 2) show the school name, while personal spaces (pid 1) hide
            // it. For any other pid none of these views is set, so a recycled row keeps what it
            // showed before.
            if(item.space_type_pid == 2){
                baseViewHolder.setGone(R.id.space_school_name,false);
                baseViewHolder.setText(R.id.space_school_name,item.school_name);
                selfSpace.setText("班级空间");
                tvDelete.setText("删除并退出");
            }else if(item.space_type_pid == 1){
                selfSpace.setText("个人空间");
                tvDelete.setText("删除并退出");
                baseViewHolder.setGone(R.id.space_school_name,true);

            }

        }else{
            // setGone with false makes the school name visible before its text is filled in.
            if(item.space_type_pid == 2){
                baseViewHolder.setGone(R.id.space_school_name,false);
                baseViewHolder.setText(R.id.space_school_name,item.school_name);
                selfSpace.setText("班级空间");
                tvDelete.setText("退出");
                spaceName.setText(item.space_name);
            }else if(item.space_type_pid == 1){
                selfSpace.setText("个人空间");
                tvDelete.setText("退出");
                baseViewHolder.setGone(R.id.space_school_name,true);
            }

        }
    }
}
