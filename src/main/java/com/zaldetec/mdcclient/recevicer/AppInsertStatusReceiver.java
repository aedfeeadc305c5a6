package com.zaldetec.mdcclient.recevicer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns package added / removed broadcasts for the APK at pref down_path into the events
 * app_install_success / app_install_failed (status true).
 */
public class AppInsertStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        String down_path = SharePreferenceUtils.getContent(context).getString("down_path");
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(down_path, 0);
        // Another app's broadcast; an APK that cannot be read is not checked.
        if (info != null && !info.packageName.equals(packageName)) {
            return;
        }
        EventMsgBean eventMsgBean = new EventMsgBean();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            eventMsgBean.setKey("app_install_success");
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            eventMsgBean.setKey("app_install_failed");
        } else {
            return;
        }
        eventMsgBean.setStatus(true);
        EventBus.getDefault().post(eventMsgBean);
    }
}
