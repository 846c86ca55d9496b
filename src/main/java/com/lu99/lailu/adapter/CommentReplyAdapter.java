/*
 * Lists replies under a parent comment whose author name is given at construction. Taps and long
 * presses on a row are reported to an optional listener by position. A reply by that same name
 * shows as "name：content". Any other reply shows its author, the tv_huifu view and the parent name
 * followed by the colon.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.SpaceUserCommentEntity;

import java.util.List;

public class CommentReplyAdapter extends BaseQuickAdapter<SpaceUserCommentEntity, BaseViewHolder> {

    /**
     * Optional. While it is null, taps and long presses are consumed with no effect.
     */
    private OnChildClickListener onChildClickListener;

    /**
     * Compared with each reply's nickname to choose the row form. It must be non-null, because
     * equals is called on it.
     */
    private String parentName;

    public void setOnChildPositionListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public CommentReplyAdapter(int layoutResId, @Nullable List<SpaceUserCommentEntity> data, String name) {
        super(layoutResId, data);
        this.parentName = name;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder baseViewHolder, final SpaceUserCommentEntity commentEntity) {
        LinearLayout item_view = (LinearLayout) baseViewHolder.findView(R.id.item_view);

        // The comparison is exact and case-sensitive, so a name differing only in case or spacing
        // counts as a different author.
        if (parentName.equals(commentEntity.nickname)) {
            baseViewHolder.setGone(R.id.pl_to_name, true);
            baseViewHolder.setGone(R.id.tv_huifu, true);
            baseViewHolder.setText(R.id.pl_name, commentEntity.nickname+"：");
        } else {
            // Both branches set the visibility of pl_to_name and tv_huifu, since a recycled holder
            // may still carry the other branch's state.
            baseViewHolder.setVisible(R.id.pl_to_name, true);
            baseViewHolder.setVisible(R.id.tv_huifu, true);
            baseViewHolder.setText(R.id.pl_name, commentEntity.nickname);
            baseViewHolder.setText(R.id.pl_to_name, parentName + "：");
        }
        baseViewHolder.setText(R.id.pl_content, commentEntity.content);
        // Listeners are replaced on every bind and read getLayoutPosition when the event fires,
        // not a position captured at bind time, so they stay correct after rows move.
        item_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onChildClickListener != null) {
                    onChildClickListener.onDelete(baseViewHolder.getLayoutPosition());
                }
                // Returning true consumes the long press, so the click listener below is not also
                // triggered.
                return true;
            }
        });
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null)
                    onChildClickListener.onChildClick(baseViewHolder.getLayoutPosition());
            }
        });
    }

    /**
     * Both callbacks receive the row's layout position. onDelete fires on a long press and
     * onChildClick on a tap.
     */
    public interface OnChildClickListener {
        void onChildClick(int position);

        void onDelete(int position);
    }
}
