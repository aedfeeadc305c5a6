/*
 * An ImageView that keeps its drawable's aspect ratio by taking its height from the parent's
 * height spec and deriving an exact width from it, before the normal ImageView measuring runs.
 * With no drawable, or a drawable whose minimum height is zero, both specs pass through unchanged.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义控件获取当前图片宽高比，锁定宽高
 * 高度设置 match_parent
 * 或具体值
 */
public class AutoZoomHeightView extends ImageView {

    public AutoZoomHeightView(Context context) {
        super(context);
    }

    public AutoZoomHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.EXACTLY;
        int width = 0;

        Drawable drawable = getDrawable();
        // The height check prevents division by zero. For example, a 200x100 drawable gives a
        // ratio of 2.0, so a 300px height spec yields an exact width of 600px.
        if (drawable != null && drawable.getMinimumHeight() > 0) {
            // 获取图片宽度
            width = drawable.getMinimumWidth();
            // 获取图片高度
            int height = drawable.getMinimumHeight();
            // 计算图片宽高比
            float scal = (float) width / height;
            // The height spec's size is used whatever its mode, so an unspecified height with size
            // 0 gives a width of 0.
            width = MeasureSpec.getSize(heightMeasureSpec);

            //设置不可以通过xml改变视图大小
            modeWidth = MeasureSpec.EXACTLY;
            // The cast truncates, so a fractional width rounds down.
            width = (int) (width *scal);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, modeWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
