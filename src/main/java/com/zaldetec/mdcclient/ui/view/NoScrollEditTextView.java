/*
 * An EditText with only the two basic constructors, so it behaves like a plain EditText and can be
 * inflated from layouts.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框
 */
public class NoScrollEditTextView extends EditText {
    public NoScrollEditTextView(Context context) {
        super(context);
    }

    public NoScrollEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
