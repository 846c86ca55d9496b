/*
 * Renders tag entries as chips from flow_item, with the entry whose tagname is "添加标签" drawn as an
 * add-tag chip. The delegate gives that entry type 1 and every other entry type 0. convert applies
 * the checked state from isSelect first and then the text and styling for the type.
 */
package com.lu99.lailu.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.NewImageLable;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.view.customview.ChoiceTextViewLayout;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BiaoqianMultiAdapter extends BaseDelegateMultiAdapter<NewImageLable.DataBean.TagEntity,BaseViewHolder> {
    public BiaoqianMultiAdapter() {
        super();
        setMultiTypeDelegate(new BaseMultiTypeDelegate<NewImageLable.DataBean.TagEntity>() {
            @Override
            public int getItemType(@NotNull List<? extends NewImageLable.DataBean.TagEntity> data, int position) {
                // the "add tag" entry uses type 1
                if(data.get(position).tagname.equals("添加标签")){
                    return 1;
                }else{
                    return 0;
                }
            }
        });
        getMultiTypeDelegate().addItemType(0, R.layout.flow_item)
                .addItemType(1,R.layout.flow_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, NewImageLable.DataBean.TagEntity s) {
        ChoiceTextViewLayout biaoqian_btn=baseViewHolder.getView(R.id.biaoqian_btn);
        // The checked state is set before the switch, so the add chip follows its isSelect flag
        // too.
        biaoqian_btn.setChecked(s.isSelect);
        switch (baseViewHolder.getItemViewType()){
            case 0:
                biaoqian_btn.setText(s.tagname);
                break;
            case 1:
                biaoqian_btn.setText(s.tagname);
                // The add chip gets the base text color, a plus icon on its left and the
                // unselected background. Type 0 chips keep the styling given by the layout and
                // setChecked.
                biaoqian_btn.setTextColor(getContext().getResources().getColor(R.color.base_txt_color));
                Drawable drawable= getContext().getDrawable(R.drawable.upload_plus_icon);
                // setCompoundDrawables draws nothing useful without bounds, so they are set here
                // to the drawable's minimum width and height.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                biaoqian_btn.setCompoundDrawables(drawable,null,null,null);
                // A 3dp gap, converted to pixels, separates the plus icon from the text.
                biaoqian_btn.setCompoundDrawablePadding(CommonUtils.dp2px(getContext(),3));
                biaoqian_btn.setBackground(getContext().getResources().getDrawable(R.drawable.biaoqian_unselect));
                break;
        }
    }
}
