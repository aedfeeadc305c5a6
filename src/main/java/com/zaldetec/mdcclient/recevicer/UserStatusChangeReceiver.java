package com.zaldetec.mdcclient.recevicer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaldetec.mdcclient.application.MDCApp;

/**
 * Registered by UserStatusPlayerUtils.userStatusChangeListener for the action it is given: on a
 * user status change a logged-in user's info is loaded again.
 */
public class UserStatusChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MDCApp.mdcApp.isLogin) {
            MDCApp.mdcApp.getAtLineUserInfo();
        }
    }
}
