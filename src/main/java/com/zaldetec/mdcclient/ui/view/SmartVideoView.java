/*
 * Measures to whatever width and height the parent's specs allow instead of sizing to the video,
 * so the picture fills the layout's area.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills the space its layout gives it.
 */
public class SmartVideoView extends VideoView {
    public SmartVideoView(Context context) {
        super(context);
    }

    public SmartVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
