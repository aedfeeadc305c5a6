/*
 * An ImageView that keeps its drawable's aspect ratio by taking its width from the parent's width
 * spec and deriving an exact height from it, before the normal ImageView measuring runs. With no
 * drawable, or a drawable whose minimum width is zero, both specs pass through unchanged.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义控件获取当前图片宽高比，锁定宽高
 * 宽度设置 match_parent
 * 或具体值
 */
public class AutoZoomWeightView extends ImageView {

    public AutoZoomWeightView(Context context) {
        super(context);
    }

    public AutoZoomWeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeHeight = MeasureSpec.EXACTLY;
        int height = 0;

        Drawable d = getDrawable();
        // The width check prevents division by zero. For example, a 400x200 drawable gives a ratio
        // of 0.5, so a 720px width spec yields an exact height of 360px.
        if (d != null && d.getMinimumWidth() > 0) {

            int width = d.getMinimumWidth();   // 获取图片宽度
            height = d.getMinimumHeight(); // 获取图片高度
            float scal = (float)height/width;
            // 高度按宽度与图片比例计算
            height = MeasureSpec.getSize(widthMeasureSpec);
            //设置不可以通过xml改变视图大小
            modeHeight = MeasureSpec.EXACTLY;
            // The cast truncates, so a fractional height rounds down. The width spec's size is
            // used whatever its mode.
            height = (int) (height*scal);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, modeHeight);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
