/*
 * Builds a horizontal strip of star ImageViews and lights the first few of them. logoLayoutSet
 * must run first: it stores both drawable ids, rebuilds the children and shows them all unlit.
 * updateLogoLayout then repaints every child from the stored ids, so a level below 1 lights none
 * and a level at or above the count lights all.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of rank stars: the first level stars show atRes, the rest noRes.
 */
public class RatingLogoLayoutView extends LinearLayout {
    private int atRes, noRes;

    public RatingLogoLayoutView(Context context) {
        super(context);
    }

    public RatingLogoLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * count stars, space dp apart, all unlit.
     */
    public void logoLayoutSet(int count, int space, int atRes, int noRes) {
        this.atRes = atRes;
        this.noRes = noRes;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView star = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                // Only stars after the first get a left margin, so the gaps fall between stars;
                // space is in dp and scaled by density, e.g. 4 dp at density 2 gives 8 px.
                params.leftMargin = (int) (space * getResources().getDisplayMetrics().density);
            }
            addView(star, params);
        }
        updateLogoLayout(0);
    }

    public void updateLogoLayout(int level) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < level ? atRes : noRes);
        }
    }
}
