/*
 * Shows and hides the soft keyboard through InputMethodManager, for a view, a context or after a
 * delay. It also hides the keyboard when a touch lands outside a given EditText. Callers reach
 * these methods through one lazily created shared instance, and the delayed show uses that same
 * instance.
 */
package com.zaldetec.mdcclient.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具类
 */

public class InputMethodUtils {
    private static InputMethodUtils inputMethodUtils;

    public static InputMethodUtils getInputMethodUtils() {
        // Created on the first call and reused after that.
        if (inputMethodUtils == null) {
            inputMethodUtils = new InputMethodUtils();
        }
        return inputMethodUtils;
    }

    /**
     * 弹出键盘
     *
     * @param v
     */
    public void showInputMethod(View v) {
        if (v != null) {
            ((InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 关闭键盘
     *
     * @param v
     */
    public void closeInputKeyboard(EditText v) {
        // With HIDE_NOT_ALWAYS, the keyboard is not hidden if it was shown with SHOW_FORCED.
        if (v != null) {
            ((InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 弹出键盘
     *
     * @param v
     */
    public void showInputMethod(Context v) {
        // An Activity's focused view gets an explicit show request; otherwise toggleSoftInput is used, which hides the keyboard if it is already shown.
        if (v != null) {
            View focus = v instanceof Activity ? ((Activity) v).getCurrentFocus() : null;
            if (focus != null) {
                showInputMethod(focus);
                return;
            }
            ((InputMethodManager) v.getSystemService(
                    Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 弹出键盘
     *
     * @param v
     */
    public void showInputMethod(final View v, long time) {
        if (v == null) {
            return;
        }
        // Waits time milliseconds on the view's message queue and then shows the keyboard for that
        // view; a delay of zero still defers the show to a later message.
        v.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodUtils.getInputMethodUtils().showInputMethod(v);
            }
        }, time);

    }

    public void hideKeyboard(MotionEvent event, View view, Activity activity) {
        // 输入法默认点击空白处不会自动消失
        try {
            // Only an EditText is handled; a null view or any other view type returns at once.
            if (view == null || !(view instanceof EditText)) {
                return;
            }
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            // Bounds are inclusive on every side. For a view at (100, 200) sized 300x80, the right
            // edge is 400, so a touch at raw x 400 keeps the keyboard and x 401 hides it.
            int left = location[0], top = location[1], right = left + view.getWidth(), bootom = top + view.getHeight();
            // 判断点击位置是否在控件上，如果点击的位置在控件的坐标内则不处理，反之则关闭输入法
            if (event.getRawX() < left || event.getRawX() > right
                    || event.getRawY() < top || event.getRawY() > bootom) {
                // 获得输入法服务
                IBinder token = view.getWindowToken();
                InputMethodManager inputMethodManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(token,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
            // Any exception, such as one from a null event or activity, is printed and swallowed.
            ex.printStackTrace();
        }
    }

}
