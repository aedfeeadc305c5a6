/*
 * Measures every child with its own specs and takes the default size for itself. onLayout keeps
 * the stored rectangle of each child still attached, then places each new child by random tries.
 * Clearing on a size change makes every child draw a fresh spot at the next layout.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Lays each child at a random place inside itself, away from the children already placed. A
 * child keeps its place until the size changes.
 */
public class RandomPlacementLayoutView extends ViewGroup {
    /**
     * Child to its rectangle, in this view's own coordinates starting at 0,0; rebuilt on every
     * layout.
     */
    private Map<View, Rect> places = new HashMap<>();
    private Random random = new Random();

    public RandomPlacementLayoutView(Context context) {
        super(context);
    }

    public RandomPlacementLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        places.clear();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Built only from current children, so a removed child's rectangle is dropped and never
        // blocks a new one.
        Map<View, Rect> next = new HashMap<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (places.containsKey(child)) {
                next.put(child, places.get(child));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            Rect place = next.get(child);
            if (place == null) {
                place = new Rect();
                // Up to 100 tries for a free spot; the last try is kept when none is free.
                for (int n = 0; n < 100; n++) {
                    // x runs from 0 to width minus child width: for width 300 and child 100,
                    // nextInt(201) gives 0..200, so the right edge stays within 300. A child wider
                    // than the view gets 0.
                    int x = random.nextInt(Math.max(1, r - l - cw + 1));
                    int y = random.nextInt(Math.max(1, b - t - ch + 1));
                    place.set(x, y, x + cw, y + ch);
                    boolean free = true;
                    // Checked against kept rectangles and those new children already placed this
                    // pass; later children are not yet in next.
                    for (Rect other : next.values()) {
                        if (Rect.intersects(other, place)) {
                            free = false;
                            break;
                        }
                    }
                    if (free) {
                        break;
                    }
                }
                next.put(child, place);
            }
            // Only left and top come from the stored rectangle; width and height come from the
            // current measure.
            child.layout(place.left, place.top, place.left + cw, place.top + ch);
        }
        places = next;
    }
}
