/*
 * Displays one welcome image chosen by a page index. newInstance stores the index in the argument
 * bundle, and onCreate reads it back before onCreateView picks the drawable, so the index survives
 * when the system recreates the fragment. Indices 0 to 2 map to three images; any other index
 * leaves the image view as inflated.
 */
package com.lu99.lailu.view.guide;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lu99.lailu.R;

public class WelcomeFragment extends Fragment {

    private ImageView mImageView;

    private int index;

    public static String TAG = WelcomeFragment.class.getSimpleName();

    public static String KEY = "index";

    private static final int RESOLUTION_1080_2160 = 2160;

    /**
     * The index goes into the arguments rather than a constructor parameter because the framework
     * recreates fragments through the no-argument constructor and restores only the arguments.
     */
    public static WelcomeFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, index);
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        welcomeFragment.setArguments(bundle);
        return welcomeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_welcome, container, false);
        mImageView = view.findViewById(R.id.imageView);

            switch (index) {
                case 0:
                    mImageView.setImageResource(R.drawable.welcome_1);
                    break;
                case 1:
                    mImageView.setImageResource(R.drawable.welcome_2);
                    break;
                case 2:
                    mImageView.setImageResource(R.drawable.welcome_3);
                    break;

            }
        Log.d(TAG, "onCreateView");
        return view;
    }


    /**
     * 是否是1080x2160屏幕的分辨率
     */
    private boolean isFullScreen2160() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (displayMetrics.heightPixels >= RESOLUTION_1080_2160) {
            return true;
        }
        return false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance; without arguments getArguments
        // returns null and this line throws.
        index = getArguments().getInt(KEY);
        Log.d(TAG, "onCreate");
    }
}
