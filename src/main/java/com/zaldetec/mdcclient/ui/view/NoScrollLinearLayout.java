/*
 * A LinearLayout that ignores the height limit from its parent and measures against an almost
 * unbounded AT_MOST height, so it takes the full height of its children. Width measuring is
 * unchanged.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 自定义控件自适应LinearLayout的高度并重写onMeasure()方法
 */

public class NoScrollLinearLayout extends LinearLayout {
    public NoScrollLinearLayout(Context context) {
        super(context);
    }

    public NoScrollLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the 30 bits that a MeasureSpec leaves after
        // its two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
