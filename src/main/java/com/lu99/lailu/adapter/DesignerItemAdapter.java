/*
 * Binds a designer card: fans count, name, avatar, a three-column grid of images and a tag group.
 * The grid images and the four tags are fixed lists built in convert, so every card shows the same
 * images and tags. A new grid layout manager and image adapter are created on each bind. The
 * spacing decoration is added only once per RecyclerView.
 */
package com.lu99.lailu.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.StyleList;
import com.lu99.lailu.tools.CommonUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class DesignerItemAdapter extends BaseQuickAdapter<StyleList.DataBean, BaseViewHolder> {

    public DesignerItemAdapter(int layoutResId, @Nullable List<StyleList.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StyleList.DataBean item) {

        // The fans value is appended after two spaces with no null check.
        helper.setText(R.id.txt_fans_num,"粉丝数量  "+item.getFans());
        // A null name is shown as an empty string instead of the text "null".
        helper.setText(R.id.txt_name,item.getName()!=null?item.getName():"");

        QMUIRadiusImageView avatarView = helper.getView(R.id.user_avatar);

    RecyclerView picView = helper.getView(R.id.rv_pic_view);

        //加载圆角
        GlideApp.with(getContext())
                .load(item.getTop_img_url())
                .into(avatarView);




        // These are the same three URLs for every row, rebuilt on each bind.
        List<String> mSampleData = new ArrayList<>();
        mSampleData.add("http://cdn.example/uploads/0417/15871149020000657.jpg");
        mSampleData.add("http://cdn.example/uploads/0417/1587114902000c1d3.jpg");
        mSampleData.add("http://cdn.example/uploads/0417/15871149020008f8a.jpg");

        // 5 dp is converted to pixels, so the gap scales with screen density.
        int spacingInPixels = CommonUtils.dp2px(getContext(), 5);

        // Replacing the layout manager and adapter on each bind discards the grid state of the
        // recycled holder.
        picView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        DesignerItemImageAdapter imageAdapter = new DesignerItemImageAdapter(R.layout.item_designer_image, mSampleData);
        picView.setAdapter(imageAdapter);
        // recycled holders already carry the decoration
        if (picView.getItemDecorationCount() == 0) {
            picView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        }

        List<String> tags = new ArrayList<>();
        tags.add("幼儿园、小学、初中毕业册");
        tags.add("聚餐册");
        tags.add("家庭册");
        tags.add("其他册");
        TagGroup mTagGroup = helper.findView(R.id.tag_group);
        // Exactly four tags are passed by index, so the list must hold at least four entries.
        mTagGroup.setTags(tags.get(0),tags.get(1),tags.get(2),tags.get(3));




    }

    /**
     * Item offsets for a three-column grid that give each cell right and bottom spacing, plus left
     * spacing in the first column.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // every cell gets bottom spacing; the first column also gets left spacing
            outRect.left = space;
            outRect.bottom = space;
            // Position 0 gets left = space and right = space. Position 1 gets left = 0 and right =
            // space. Position 3 starts a new row and gets left = space again. Top is never set.
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.right = space;
                outRect.left = space;
            }  else {
                outRect.left = 0;
                outRect.right = space;
            }
        }
    }
}
