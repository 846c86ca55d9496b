/*
 * Adapts a list of ClassEntity items to rows inflated from the layout passed at construction, each
 * with a badge image and class name and time text views.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.bean.ClassEntity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class ClassListAdapter extends BaseQuickAdapter<ClassEntity, BaseViewHolder> {
    public ClassListAdapter(int layoutResId, @Nullable List<ClassEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ClassEntity classEntity) {
        // The layout given to the constructor needs to define iv_school_badge, tv_class_name and
        // tv_class_time for these lookups.
        QMUIRadiusImageView iv_school_badge=baseViewHolder.getView(R.id.iv_school_badge);
        TextView tv_class_name=baseViewHolder.getView(R.id.tv_class_name);
        TextView tv_class_time= baseViewHolder.getView(R.id.tv_class_time);
        
    }
}
