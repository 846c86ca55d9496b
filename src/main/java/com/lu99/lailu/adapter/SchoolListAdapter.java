/*
 * Binds school rows, writing each school's name into the row's name view. The badge, type and edit
 * views are looked up from the same layout.
 */
package com.lu99.lailu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.bean.SchoolEntity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * 类描述:学校列表的适配器
 */
public class SchoolListAdapter extends BaseQuickAdapter<SchoolEntity, BaseViewHolder> {


    /**
     * Looks up the badge, name, type and edit views and sets the name; the others show the layout
     * content.
     */
    public SchoolListAdapter(int layoutResId, @Nullable List<SchoolEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SchoolEntity item) {
        // iv_school_badge must be a QMUIRadiusImageView and iv_edit_school an ImageView, since the
        // generic getView result is cast on assignment and a mismatch throws ClassCastException.
        QMUIRadiusImageView ivSchoolBadge=helper.getView(R.id.iv_school_badge);
        TextView tvSchoolName=helper.getView( R.id.tv_school_name);
        TextView tvSchoolType =helper.getView( R.id.tv_school_type);
        ImageView ivEditSchool =helper.getView( R.id.iv_edit_school);
        tvSchoolName.setText(item.name);

    }
}
