/*
 * Binds search tag rows, each showing the tag name and a logo with rounded corners. The logo is
 * loaded from the base request address joined with the tag's logo path.
 */
package com.lu99.lailu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.modle.NewImageLable;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.util.List;

public class SearchTagItemAdapter extends BaseQuickAdapter<NewImageLable.DataBean.TagEntity, BaseViewHolder> {
    public SearchTagItemAdapter(int layoutResId, @Nullable List<NewImageLable.DataBean.TagEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewImageLable.DataBean.TagEntity item) {
        TextView tvSearchTagName = helper.getView(R.id.tv_search_tag_name);
        DefaultImageView ivTagPic = helper.getView(R.id.iv_tag_pic);
        // The URL is built by plain concatenation, so taglogo must be a path relative to the base
        // request address. The corner radius of 5 dp goes through CommonUtils.dp2px with this
        // adapter's context before it reaches the image view.
        ivTagPic.loadRoundImageView(Constant.getBaseRequestUrl() + item.taglogo, CommonUtils.dp2px(getContext(), 5.0F));
        tvSearchTagName.setText(item.tagname);
    }
}
