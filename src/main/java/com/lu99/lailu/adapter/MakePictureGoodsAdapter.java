/*
 * Binds goods entries into a list row: HTML-formatted introduction, main image with 5dp rounded
 * corners, name, sold count and a price string shown as received. chang_text1 builds a
 * yuan-prefixed price whose symbol, integer part and decimals each get their own text style;
 * convert does not call it.
 */
package com.lu99.lailu.adapter;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.entity.GoodsEntity;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.view.image_view.DefaultImageView;

import java.text.DecimalFormat;
import java.util.List;

public class MakePictureGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public MakePictureGoodsAdapter(int layoutResId, @Nullable List<GoodsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsEntity goods_info) {
        DefaultImageView products_img = baseViewHolder.getView(R.id.products_img);
        TextView products_summary = baseViewHolder.getView(R.id.products_summary);
        // introduce is parsed as HTML, so markup in it becomes styling instead of literal text.
        products_summary.setText(Html.fromHtml(goods_info.introduce));
        // The corner radius is converted from 5dp to pixels for the current screen density.
        products_img.loadRoundImageView(Constant.BASE_IMAGE_URL() + goods_info.main_pic, CommonUtils.dp2px(getContext(), 5.0F));

        baseViewHolder.setText(R.id.products_name, goods_info.name).setText(R.id.sold_count, "已售 " + goods_info.sale_num);
        TextView products_price = baseViewHolder.getView(R.id.products_price);
        products_price.setText(goods_info.price);
    }

    /**
     * Worked example: money 12.5 gives str "12" and text "￥12.50". The spans cover [0,1) "￥" with
     * order_style7, [1,3) "12" with order_style8 and [3,7) ".50" with order_style9, so the span
     * bounds come from the digit count of the truncated integer part.
     */
    private SpannableString chang_text1(double money) {
        String str = (int) money + "";
        // The "0.00" pattern always prints two decimals, so 3 becomes "3.00" and 3.456 becomes
        // "3.46".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String money_p = decimalFormat.format(money);//format 返回的是字符串
        money_p = "￥" + money_p;
        SpannableString ss = null;
        ss = new SpannableString(money_p);
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.order_style7), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.order_style8), 1, str.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.order_style9), str.length() + 1, money_p.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
