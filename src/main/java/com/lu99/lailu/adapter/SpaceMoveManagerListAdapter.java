/*
 * Lists space members with a selection mark so that one member can be chosen. The choice lives in
 * selPos and is set from outside through setSelPos. A row click only reports its layout position
 * to OnItemCheckChangedListener, and the mark follows selPos the next time rows are bound. Admin
 * members get no visible mark.
 */
package com.lu99.lailu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.entity.SpaceMemberEntity;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.view.CropRoundRadiusTransformation;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.List;

public class SpaceMoveManagerListAdapter extends BaseQuickAdapter<SpaceMemberEntity.MemberEntity, BaseViewHolder> {
    /**
     * -1 means no row is selected, since layout positions start at 0.
     */
    private int selPos = -1;
    List<SpaceMemberEntity.MemberEntity> list;
    public SpaceMoveManagerListAdapter(int layoutResId, List<SpaceMemberEntity.MemberEntity> data) {
        super(layoutResId, data);
        this.list = data;
    }

    /**
     * Changes only the stored position; rows show the new mark only after they are bound again.
     */
    public void setSelPos(int pos) {
        selPos = pos;
    }

    public int getSelPos() {
        return selPos;
    }

    private OnItemCheckChangedListener onItemCheckChangedListener;

    public void setOnItemCheckChangedListener(OnItemCheckChangedListener onItemCheckChangedListener) {
        this.onItemCheckChangedListener = onItemCheckChangedListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpaceMemberEntity.MemberEntity item) {
        LinearLayout item_view = baseViewHolder.getView(R.id.item_view);
        GlobalConfig.getUserEntity().getData();
        DefaultImageView space_member_avatar = baseViewHolder.getView(R.id.space_member_avatar);
        ImageView cb_item = baseViewHolder.getView(R.id.cb_item);
        TextView member_name = baseViewHolder.getView(R.id.member_name);
        TextView space_member_number = baseViewHolder.getView(R.id.space_member_number);
        // Avatar corners are rounded to 5 dp; a failed load shows the square blue logo drawable.
        RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));
        GlideApp.with(getContext())
                .load(item.avator)
                .apply(options)
                .error(R.drawable.logo_square_blue_bg_icon)
                .into(space_member_avatar);
        // INVISIBLE keeps the mark's space so admin rows stay aligned with the others.
        if (item.is_admin_user == 1) {
            cb_item.setVisibility(View.INVISIBLE);
        } else {
            cb_item.setVisibility(View.VISIBLE);
        }
        // The mark is an ImageView, so selection is shown through its selected state; only the row
        // whose layout position equals selPos is marked.
        cb_item.setSelected(selPos == baseViewHolder.getLayoutPosition() ? true : false);
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is not filtered by is_admin_user, so admin rows still report their
                // position even though their mark is hidden.
                if (onItemCheckChangedListener != null) {
                    onItemCheckChangedListener.onItemCheckChange(baseViewHolder.getLayoutPosition());
                }
            }
        });
        member_name.setText(item.nickname);
        space_member_number.setText(item.id);
    }

    public interface OnItemCheckChangedListener {
        void onItemCheckChange(int pos);
    }
}
