// Stand-in for Alibaba's real-person verification SDK: no camera here, so an audit fails for an empty token and passes otherwise.
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {

    public enum AUDIT { AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String message, String code);
    }

    /** The result reaches the listener on the main thread. */
    public static void start(final String token, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || token.isEmpty()) listener.onAuditResult(AUDIT.AUDIT_FAIL, "empty token", "-1");
            else listener.onAuditResult(AUDIT.AUDIT_PASS, "", "0");
        });
    }
}
