/*
 * Base for every screen: on creation it registers the activity in ActivityCollector and publishes
 * its window manager and the activity count to the app object. It then locks portrait and applies
 * a transparent immersive bar, and only after that calls the subclass's initView. Touches hide the
 * soft keyboard, and start/stop track whether the screen is in the foreground.
 */
package com.zaldetec.mdcclient.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.utils.ActivityCollector;
import com.zaldetec.mdcclient.utils.InputMethodUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    private Activity activity;
    private boolean isForegroud = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        ActivityCollector.addActivity(this);
        MDCApp.mdcApp.windowManager = activity.getWindowManager();
        // Only written here, so the value reflects the count right after the latest creation.
        MDCApp.mdcApp.activity_size = ActivityCollector.activitys.size();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImmersionBar.with(activity)
                .transparentStatusBar()//透明状态栏
                .transparentNavigationBar()
                .reset()
                .keyboardEnable(true)
                .init();
        // Called last so subclass layouts run with the orientation and bar settings already
        // applied.
        initView(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is checked, so keyboard hiding runs once per gesture; failures
        // are logged and the event still reaches super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                View v = activity.getCurrentFocus();
                InputMethodUtils.getInputMethodUtils().hideKeyboard(event, v, BaseActivity.this);
            } catch (Exception e) {
                Log.e("key_paid_error", ":" + e.toString());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isForegroud() {
        return isForegroud;
    }

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // True from onStart to onStop, that is while visible, not only while resumed.
        isForegroud = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForegroud = false;
    }
}
