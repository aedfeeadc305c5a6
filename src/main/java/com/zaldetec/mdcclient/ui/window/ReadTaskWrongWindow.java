/*
 * Shows a text message for a reading task in an overlay that hides itself 3.5 seconds after each
 * openWindow call. The view holds at most one pending hide at a time, because each open cancels
 * the previous one before posting a new one.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;

/**
 * @ClassName ReadTaskWrongWindow
 * @Description :阅读任务错误提示，3.5秒后自动隐藏
 */


public class ReadTaskWrongWindow extends RelativeLayout {
    private Context context;
    private AttributeSet attrs;

    private RelativeLayout window_layout;
    private TextView task_wrong_str;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this view.
     */
    private final Handler hideHandler = new Handler();

    public ReadTaskWrongWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public ReadTaskWrongWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context,attrs);
    }

    private void initWindow(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        LayoutInflater.from(context).inflate(R.layout.layout_window_read_task_wrong, this);
        window_layout = (RelativeLayout) findViewById(R.id.window_layout);
        task_wrong_str = (TextView) findViewById(R.id.task_wrong_str);
        window_layout.setVisibility(GONE);
    }

    public void openWindow(String wrong_selection) {
        window_layout.setVisibility(VISIBLE);
        task_wrong_str.setText(wrong_selection);
        // Cancels any pending hide so the timer restarts. Opening at 0 s and again at 2 s hides
        // the overlay at 5.5 s, not 3.5 s.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                window_layout.setVisibility(GONE);
            }
        }, 3500);
    }
}
