/*
 * Binds a free-coupon product row: it loads the product image, sets the name, and then styles the
 * summary, a two-digit stock counter and the action button from the first free_juan entry and the
 * already_have flag. When the list is null or empty, the row falls back to a zero counter and a
 * gray button. Each branch sets every field it touches, so a recycled row shows none of its
 * earlier values.
 */
package com.lu99.lailu.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.modle.CouponModel;
import com.lu99.lailu.view.image_view.CircularImageView;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponModel.DataBean, BaseViewHolder> {

    public CouponAdapter(int layoutResId, @Nullable List<CouponModel.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel.DataBean item) {


        CircularImageView productsImgView = (CircularImageView) helper.getView(R.id.products_img);
        // The image is loaded through Glide with no error placeholder, so a failed load leaves the
        // view as it is.
        GlideApp.with(getContext()).load(item.getTop_img()).into(productsImgView);

        helper.setText(R.id.products_name,item.getName());

        TextView couponBtnView = helper.findView(R.id.products_btn);

        // Only element 0 of free_juan is read; any later entries never reach the row.
        if (item.getFree_juan() != null && item.getFree_juan().size() > 0){
            // If the title is empty, products_summary is cleared, so a recycled row shows no
            // earlier title.
            if (!TextUtils.isEmpty(item.getFree_juan().get(0).getTitle())){
                helper.setText(R.id.products_summary, item.getFree_juan().get(0).getTitle());
            }else {
                helper.setText(R.id.products_summary, "");
            }

            // tv_num1 holds the tens digit, tv_num2 the units digit
            if (item.getFree_juan().get(0).getStock() > 9){
                // For stock 137, 137 % 100 = 37 and 37 / 10 = 3, so tv_num1 shows "3" and tv_num2
                // shows "7". The hundreds digit is dropped.
                helper.setText(R.id.tv_num1, item.getFree_juan().get(0).getStock() % 100 / 10 + "");
                helper.setText(R.id.tv_num2, item.getFree_juan().get(0).getStock() % 10 + "");
            }else {
                // Stock 0 to 9 gets a leading "0" tens digit; stock 4 shows "0" and "4".
                helper.setText(R.id.tv_num1, "0");
                helper.setText(R.id.tv_num2, item.getFree_juan().get(0).getStock() + "");

            }

            // already_have is tested before stock, so a claimed coupon gets the outlined button
            // even when stock is 0.
            if (item.isAlready_have()){
                helper.setText(R.id.products_btn, "已领取");
                couponBtnView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(),R.drawable.login_btn_line, null));
                couponBtnView.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color));

            }else if (item.getFree_juan().get(0).getStock() > 0) {
                helper.setText(R.id.products_btn, "免费领取");
                couponBtnView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(),R.drawable.login_btn, null));
                couponBtnView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            }else{
                // This branch is reached when stock is 0 or below and the coupon was not claimed.
                helper.setText(R.id.products_btn, "明天再来");
                couponBtnView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.login_btn_gray, null));
                helper.setTextColor(R.id.products_btn, ContextCompat.getColor(getContext(), R.color.white));

            }

        }else{

            // This resets all four fields that the non-empty branch writes, so a recycled holder
            // keeps no old count or title.
            helper.setText(R.id.tv_num1, "0");
            helper.setText(R.id.tv_num2, "0");
            helper.setText(R.id.products_summary, "");
            helper.setText(R.id.products_btn, "明天再来");
            helper.setTextColor(R.id.products_btn, ContextCompat.getColor(getContext(), R.color.white));

            couponBtnView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.login_btn_gray, null));

        }


    }


}
