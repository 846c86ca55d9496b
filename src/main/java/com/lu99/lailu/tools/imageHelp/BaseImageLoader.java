/*
 * Feeds the preview library's image requests to Glide. Each display call loads a URL into the view
 * with an error drawable and reports success or failure to the library's target. onStop and
 * clearMemory pass straight through to Glide's request manager and memory cache.
 */
package com.lu99.lailu.tools.imageHelp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lu99.lailu.GlideApp;
import com.lu99.lailu.R;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class BaseImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, MySimpleTarget simpleTarget) {
        // GlideApp.with(fragment) ties the request to the fragment's lifecycle.
        GlideApp.with(fragment)
                .load(url)
                .error(R.drawable.error_image)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Null is passed, so the target receives no drawable from this failure.
                        simpleTarget.onLoadFailed(null);
                        // Returning false lets Glide go on to show the error drawable in the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        simpleTarget.onResourceReady();
                        // False lets Glide put the loaded drawable into the view itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void displayGifImage(Fragment fragment, String url, ImageView imageView, MySimpleTarget simpleTarget) {

        // Same request as displayImage; loading as a Drawable lets Glide decode an animated GIF as
        // well.
        GlideApp.with(fragment)
                .load(url)
                .error(R.drawable.error_image)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(Fragment fragment) {
        // Pauses the fragment's Glide requests.
        GlideApp.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Empties Glide's memory cache; Glide requires this call on the main thread.
        Glide.get(c).clearMemory();
    }
}
