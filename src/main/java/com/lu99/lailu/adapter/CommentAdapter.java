/*
 * Renders each comment as the commenter's name, an optional reply part and the content. When
 * re_nickname is set, the reply title and the target name with a full-width colon are shown.
 * Otherwise the colon follows the commenter's name and both reply views are removed.
 */
package com.lu99.lailu.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.SpaceUserCommentEntity;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<SpaceUserCommentEntity, BaseViewHolder> {
    public CommentAdapter(int layoutResId, @Nullable List<SpaceUserCommentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SpaceUserCommentEntity commentEntity) {
        // TextUtils.isEmpty treats null and an empty string alike, so either one produces the
        // plain comment form.
        if(!TextUtils.isEmpty(commentEntity.re_nickname)){
            // In this branch the colon belongs to the target name, so the commenter's name is
            // shown bare.
            baseViewHolder.setText(R.id.pl_name,commentEntity.nickname);
            baseViewHolder.setVisible(R.id.pl_to_name,true);
            baseViewHolder.setVisible(R.id.tv_reply_title,true);
            baseViewHolder.setVisible(R.id.pl_to_name,true);
            baseViewHolder.setText(R.id.pl_to_name,commentEntity.re_nickname+"：");
        }else{
            baseViewHolder.setText(R.id.pl_name,commentEntity.nickname+"：");
            // setGone removes the reply views from the layout so no gap remains. The other branch
            // must make them visible again, because holders are recycled.
            baseViewHolder.setGone(R.id.tv_reply_title,true);
            baseViewHolder.setGone(R.id.pl_to_name,true);
        }
        baseViewHolder.setText(R.id.pl_content,commentEntity.content);
    }
}
