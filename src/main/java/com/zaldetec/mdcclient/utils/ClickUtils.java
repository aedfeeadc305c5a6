package com.zaldetec.mdcclient.utils;

import android.os.SystemClock;

/**
 * Click debounce: true when the click may act, and the time is then recorded.
 */
public class ClickUtils {

    private static long lastClick;
    private static long lastPress;

    //两次点击间隔不少于500毫秒
    public static boolean onDoubClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < 500) {
            return false;
        }
        lastClick = now;
        return true;
    }

    //距上次(被接受的)按下超过ms毫秒时为true；ms内再按为false
    public static boolean onDoubClick(long ms) {
        long now = SystemClock.elapsedRealtime();
        if (lastPress != 0 && now - lastPress < ms) {
            return false;
        }
        lastPress = now;
        return true;
    }
}
