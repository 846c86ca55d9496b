/*
 * Banner adapter that shows each string in the list as an image and labels it with a one-based
 * "current/total" counter. Holders are inflated from banner_image_title_num, and each bind loads
 * the base-prefixed path through Glide using the context given at construction.
 */
package com.lu99.lailu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.lu99.lailu.constant.Constant;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageTitleNumAdapter extends BannerAdapter<String, ImageTitleNumAdapter.BannerViewHolder> {

    /**
     * Used for Glide loads in onBindView, so image requests are tied to this context rather than
     * to the parent view's context.
     */
    private final Context context;

    public ImageTitleNumAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    //注意!!!!!!!!!!!!!!!
    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView numIndicator;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.bannerTitle);
            // Each id must exist in banner_image_title_num, or the field stays null and binding
            // fails when it is used.
            numIndicator = view.findViewById(R.id.numIndicator);
        }
    }

    //注意!!!!!!!!!!!
    //一定要返回自定义的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_title_num, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        GlideApp.with(context)
                .load(Constant.BASE_IMAGE_URL() + data)
                .apply(new RequestOptions().placeholder(R.drawable.base_img2))
                .into(holder.imageView);

        // position starts at 0, so the third of five banners reads "3/5".
        holder.numIndicator.setText((position + 1) + "/" + size);
    }
}
