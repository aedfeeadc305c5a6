/*
 * Draws a list of {label, value} rows as a vertical wheel and lets a drag change the chosen row.
 * index is the row drawn at the vertical middle and offset is the drag not yet turned into whole
 * rows. onTouchEvent moves both, onDraw places each row from them, and release snaps offset back
 * to zero. scrollCheckSet must come before touches do anything, since touches are refused while
 * there are no rows or itemHeight is zero.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the middle row is the chosen one. It reports the chosen {label, value} when
 * set and after each drag.
 */
public class ScrollCheckView extends View {
    private List<String[]> list = new ArrayList<>();
    /**
     * itemHeight is the row pitch in px and also sets the wanted height of five rows; index is the
     * chosen row.
     */
    private int itemHeight, index;
    /**
     * offset is the drag in px not yet converted to rows, kept within half a row either way; lastY
     * is the previous touch y.
     */
    private float offset, lastY;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener selectListener;

    public ScrollCheckView(Context context) {
        this(context, null);
    }

    public ScrollCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Rows of itemHeight px, text of textSize px; value picks the row shown first (else row 0).
     */
    public void scrollCheckSet(int itemHeight, int textSize, int color, List<String[]> list, String value) {
        this.itemHeight = itemHeight;
        this.list = list;
        paint.setTextSize(textSize);
        paint.setColor(color);
        index = 0;
        offset = 0;
        // There is no break, so the last row whose value matches wins; with no match row 0 stays
        // chosen.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)[1].equals(value)) {
                index = i;
            }
        }
        requestLayout();
        invalidate();
        // The listener hears the starting choice at once, but only if it was set before this call.
        onSelect();
    }

    private void onSelect() {
        if (selectListener != null && !list.isEmpty()) {
            selectListener.onSelect(list.get(index));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height unless the parent's spec fixes it; under an AT_MOST spec
        // resolveSize takes the smaller of the two.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(itemHeight * 5, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < list.size(); i++) {
            // Row i sits (i - index) rows from the middle plus the drag, e.g. with itemHeight 40,
            // index 2 and offset 10, row 3 is drawn 50 px below the centre.
            float y = center + (i - index) * itemHeight + offset;
            // Rows more than one row beyond either edge are not drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Rows fade with their distance from the middle.
            float far = Math.min(1, Math.abs(y - center) / Math.max(1, center));
            // Alpha runs from 255 at the middle down to 76 at an edge: far 1 gives 255 * 0.3 = 76.
            paint.setAlpha((int) (255 * (1 - far * 0.7f)));
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(list.get(i)[0], getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (list.isEmpty() || itemHeight == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking the drag over.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // A drag of more than half a row moves the choice one row and takes a row off
                // offset, e.g. itemHeight 40 and offset 55 give index - 1 and offset 15.
                while (offset > itemHeight / 2f && index > 0) {
                    index--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && index < list.size() - 1) {
                    index++;
                    offset += itemHeight;
                }
                // At the first or last row the loops stop, so this clamp holds offset to half a
                // row and the wheel stops at either end.
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The snap and the report happen only on release or cancel, not while moving.
                offset = 0;
                onSelect();
                break;
        }
        invalidate();
        return true;
    }

    public void setOnSelectListener(onSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface onSelectListener {
        void onSelect(String[] item);
    }
}
