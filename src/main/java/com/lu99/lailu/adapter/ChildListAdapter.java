/*
 * Lists students, each row showing a numbered heading, the name and the birthday from the model.
 */
package com.lu99.lailu.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.ChildListModle;

import java.util.List;

public class ChildListAdapter extends BaseQuickAdapter<ChildListModle.DataBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    public ChildListAdapter(int layoutResId, @Nullable List<ChildListModle.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ChildListModle.DataBean s) {
        // The number is the holder position plus one, so the first row reads 学生1信息 and the second
        // 学生2信息.
        baseViewHolder.setText(R.id.child_text1,"学生"+(baseViewHolder.getPosition()+1)+"信息");
        baseViewHolder.setText(R.id.child_text2,s.student_name);
        // The birthday text is shown exactly as stored, with no date formatting.
        baseViewHolder.setText(R.id.child_text3,s.studnet_birthday);
    }
}
