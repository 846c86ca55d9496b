/*
 * Holds a title and a body text for one card, with no setters; the constructor takes the title
 * first.
 */
package com.lu99.lailu.tools.cardview;

public class CardItem {

    private String mTextResource;
    private String mTitleResource;

    public CardItem(String title,
                    String text) {
        mTitleResource = title;
        mTextResource = text;
    }

    public String getText() {
        return mTextResource;
    }

    public String getTitle() {
        return mTitleResource;
    }
}
