/*
 * A GridView that measures its height against an almost unbounded limit, so it grows to fit all
 * its rows instead of scrolling. This lets it sit inside a scrolling parent. Width measuring is
 * unchanged.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义控件自适应GridView的高度并重写onMeasure()方法
 */
public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps the mode in its top two bits, so the size must fit in 30 bits.
        // Integer.MAX_VALUE>>2 is the largest such size, and AT_MOST lets the grid take its full
        // content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
