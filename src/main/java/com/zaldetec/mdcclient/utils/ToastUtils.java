/*
 * Shows short text in a toast made of a TextView with a drawable background and white text. The
 * static fields hold the last toast, so each call cancels it before showing a new one, and only
 * the newest message stays on screen.
 */
package com.zaldetec.mdcclient.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldetec.mdcclient.R;

/**
 * Toast弹框
 */

public class ToastUtils extends Toast {
    private static ToastUtils toast;//当前实例对象
    private static TextView textView;

    public ToastUtils(Context context) {
        super(context);
    }

    public static void showContent(Context context, String text) {
        if (toast != null) {
            toast.cancel();//toast消失
        }
        toast = new ToastUtils(context);
        textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.toast_boot);//背景
        textView.setTextColor(Color.parseColor("#ffffff"));//字体颜色
        textView.setText(text);//显示的信息

        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_SHORT);//显示时长
        toast.show();//显示
    }
}
