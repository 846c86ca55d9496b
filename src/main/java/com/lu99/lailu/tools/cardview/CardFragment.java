/*
 * Inflates one card page and keeps its CardView so a pager adapter can reach it through
 * getCardView.
 */
package com.lu99.lailu.tools.cardview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lu99.lailu.R;

public class CardFragment extends Fragment {
    private CardView mCardView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_adapter, container, false);

        mCardView = view.findViewById(R.id.cardView);

        // Max elevation is eight times the layout's card elevation, so CardView reserves shadow
        // space for raising the card up to that height.
        mCardView.setMaxCardElevation(mCardView.getCardElevation()
                * CardAdapter.MAX_ELEVATION_FACTOR);

        return view;
    }

    /**
     * Null until onCreateView has run.
     */
    public CardView getCardView() {
        return mCardView;
    }
}
