package com.zaldetec.mdcclient.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.utils.StringUtils;

/**
 * Start-up work: the server token with the saved login, then the launch page, then it stops.
 */
public class LaunchAppService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, LaunchAppService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MDCApp.mdcApp.getBaseServer();
        // Without a saved token it is still being fetched, and a request now would be dropped.
        if (!StringUtils.getContent().isNull(BaseValue.token)) {
            MDCApp.mdcApp.getLaunchOpenPage();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
