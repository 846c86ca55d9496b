/*
 * Shows each string as an image URL in a DefaultImageView, with corners rounded by 5 dp converted
 * to pixels for the current screen density.
 */
package com.lu99.lailu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.List;

public class DesignerItemImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DesignerItemImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        DefaultImageView rv_pic = (DefaultImageView)helper.getView(R.id.iv_pic);

        //圆角
        rv_pic.loadRoundImageView(item,  CommonUtils.dp2px(getContext(), 5));

    }


}
