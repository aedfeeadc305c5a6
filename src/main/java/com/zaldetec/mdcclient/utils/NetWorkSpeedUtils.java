/*
 * Samples this app's received byte count through TrafficStats on a timer and sends the rate to the
 * given Handler. startShowNetSpeed records a baseline; then every 3 s showNetSpeed takes the
 * difference from the previous sample and moves the baseline forward. The timer is static, so
 * starting another instance cancels the earlier sampling.
 */
package com.zaldetec.mdcclient.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Measures the app's receive speed every 3 s and posts it (KB/s, a Long in Message.obj).
 */
public class NetWorkSpeedUtils {

    private static Timer timer;
    private Handler handler;
    private int uid;
    private long lastBytes, lastTime;

    public NetWorkSpeedUtils(Context context, Handler handler) {
        this.handler = handler;
        this.uid = context.getApplicationInfo().uid;
    }

    public void startShowNetSpeed() {
        lastBytes = getRxBytes();
        lastTime = SystemClock.elapsedRealtime();
        //只保留一个计时器
        if (timer != null) {
            timer.cancel();
        }
        // A daemon timer; the task runs on the timer's thread, and sendMessage hands the value
        // over to the handler's thread.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showNetSpeed();
            }
        }, 3000, 3000);
    }

    private long getRxBytes() {
        long bytes = TrafficStats.getUidRxBytes(uid);
        // Where per-uid counts are unsupported 0 is used, so every reported speed is 0.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    private void showNetSpeed() {
        long bytes = getRxBytes();
        long time = SystemClock.elapsedRealtime();
        long speed = 0;
        if (time > lastTime && bytes > lastBytes) {
            // Bytes per ms times 1000 gives bytes per second, and dividing by 1024 gives KB/s,
            // e.g. 3072000 bytes over 3000 ms is 1000 KB/s; a count that fell or a zero interval
            // gives 0.
            speed = (bytes - lastBytes) * 1000 / (time - lastTime) / 1024;
        }
        lastBytes = bytes;
        lastTime = time;
        Message msg = handler.obtainMessage();
        msg.obj = speed;
        handler.sendMessage(msg);
    }
}
