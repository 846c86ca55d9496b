package com.lu99.lailu.view.mian_view;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Host of the space home (HomeFragmentNew), which no screen of the app shows.
 */
public class SpaceHomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new HomeFragmentNew(), HomeFragmentNew.TAG)
                    .commit();
        }
    }
}
