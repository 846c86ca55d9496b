/*
 * Binds filter options; each row shows an optional drawable, a name, and a check box that mirrors
 * the item's selected flag. The item names the drawable with a string, and getBitmapByName
 * resolves it when the row is bound.
 */
package com.lu99.lailu.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.OrderPopviewModle;

import java.util.List;

/*
*
* 筛选的适配器
* */
public class OrderPopviewAdapter extends BaseQuickAdapter<OrderPopviewModle, BaseViewHolder> {

    public OrderPopviewAdapter(int layoutResId, @Nullable List<OrderPopviewModle> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderPopviewModle item) {
        ImageView imgV = helper.getView(R.id.order_popview_img);
        TextView titleTv = helper.getView(R.id.order_popview_txt);
        CheckBox checkBox = helper.getView(R.id.order_popview_chose);
        // An empty or null image name hides the icon instead of looking up a drawable.
        if (TextUtils.isEmpty(item.getImg())) {
            imgV.setVisibility(View.GONE);
        } else {
            imgV.setVisibility(View.VISIBLE);
            imgV.setImageBitmap(getBitmapByName(item.getImg()));
        }
        titleTv.setText(item.getName());
        // Clears any listener left on the recycled check box, so setting the bound state below
        // reports no change.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isIs_sleect());

    }

    /**
     * 通过图片名字找到 图片
     */
    public Bitmap getBitmapByName(String picName) {

        // Looks the name up among this app's drawable resources; getIdentifier returns 0 when no
        // resource has that name.
        int affectedId = getContext().getResources().getIdentifier(picName, "drawable", getContext().getPackageName());
        return BitmapFactory.decodeResource(getContext().getResources(), affectedId);
    }
}
