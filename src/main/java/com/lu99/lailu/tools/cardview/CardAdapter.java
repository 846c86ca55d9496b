/*
 * Exposes card views by position, their count and a base elevation to a pager.
 */
package com.lu99.lailu.tools.cardview;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
