/*
 * Gives every item of a RecyclerView a gap after it, below in vertical lists and to the right in
 * horizontal ones, and paints a divider into that gap. The first constructor paints a drawable
 * whose intrinsic height or width sets the size. The second fills a bar of a colour, inset by the
 * two margins. onDraw runs before the items are drawn, so the divider shows only where the gap
 * leaves room.
 */
package com.zaldetec.mdcclient.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider after every item: a drawable, or a colored bar of a given size.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private int orientation;
    private int size;
    private int marginStart, marginEnd;
    private Drawable divider;
    private Paint paint;

    //drawable分隔线，粗细取其固有尺寸
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        divider = ContextCompat.getDrawable(context, drawableId);
        // At least 1 px, because a drawable without an intrinsic size reports -1.
        size = Math.max(1, orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }

    //颜色分隔线：size粗细(px)，两端边距，color为0时只留空白
    public RecycleViewDivider(Context context, int orientation, int size, int marginStart, int marginEnd, int color) {
        this.orientation = orientation;
        this.size = size;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A colour of 0 is fully transparent, so the gap is left empty.
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every child gets the gap, the last one too, so the list also ends with a divider.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect rect = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bar starts after the child's bottom margin and spans the parent's width
                // inside its padding, less the two margins.
                int top = child.getBottom() + params.bottomMargin;
                rect.set(parent.getPaddingLeft() + marginStart, top, parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                // In horizontal lists marginStart and marginEnd inset the bar's top and bottom
                // instead.
                rect.set(left, parent.getPaddingTop() + marginStart, left + size, parent.getHeight() - parent.getPaddingBottom() - marginEnd);
            }
            // The drawable constructor leaves paint null and the colour constructor leaves divider
            // null, so exactly one branch applies.
            if (divider != null) {
                divider.setBounds(rect);
                divider.draw(c);
            } else {
                c.drawRect(rect, paint);
            }
        }
    }
}
