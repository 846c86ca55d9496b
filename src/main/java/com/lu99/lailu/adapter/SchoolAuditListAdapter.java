/*
 * Adapter for school audit rows built from the constructor's layout. For each row, convert looks
 * up the badge image, school name, school type and class name views, so the layout must define
 * those ids.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.bean.SchoolAuditEntity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class SchoolAuditListAdapter extends BaseQuickAdapter<SchoolAuditEntity, BaseViewHolder> {


    public SchoolAuditListAdapter(int layoutResId, @Nullable List<SchoolAuditEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SchoolAuditEntity item) {
        // The badge view must be a QMUIRadiusImageView in the layout, or the assignment of the
        // generic getView result fails with a ClassCastException.
        QMUIRadiusImageView ivSchoolBadge=helper.getView(R.id.iv_school_badge);
        TextView tvSchoolName=helper.getView( R.id.tv_school_name);
        TextView tvSchoolType =helper.getView( R.id.tv_school_type);
        TextView tvClassName =helper.getView( R.id.tv_class_name);
    }
}
