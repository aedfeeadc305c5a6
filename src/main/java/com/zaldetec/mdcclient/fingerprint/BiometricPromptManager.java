/*
 * Runs one fingerprint check at a time over FingerprintManager. The three query methods test the
 * API level before touching the manager, but authenticate does no such check of its own, so
 * callers test first. authenticate shows a cancelable dialog, then listens with a fresh
 * CancellationSignal. Success or error ends the check through finish(), which reports nothing
 * extra. A dismissal by the user cancels the signal and reports onCancel. Help and failed-match
 * events leave the check running.
 */
package com.zaldetec.mdcclient.fingerprint;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Fingerprint check over FingerprintManager (API 23+), with a dialog the user can cancel.
 */
public class BiometricPromptManager {
    private Activity activity;
    private OnBiometricIdentifyCallback callback;
    /**
     * Signal of the check in progress, or null once finish has run; onDismiss compares against it
     * to tell a user dismissal from one made by finish.
     */
    private CancellationSignal cancellationSignal;
    private AlertDialog dialog;

    public BiometricPromptManager(Activity activity, OnBiometricIdentifyCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public boolean isBiometricPromptEnable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public boolean isHardwareDetected() {
        // The API level test comes first, so getManager, an API 23 type, is never reached on older
        // versions.
        return isBiometricPromptEnable() && getManager() != null && getManager().isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return isBiometricPromptEnable() && getManager() != null && getManager().hasEnrolledFingerprints();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void authenticate() {
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        dialog = new AlertDialog.Builder(activity)
                .setMessage("请验证指纹")
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Dismissed by the user (button or back) while still listening.
                if (cancellationSignal == signal) {
                    signal.cancel();
                    callback.onCancel();
                }
            }
        });
        dialog.show();
        getManager().authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // After a user dismissal cancels the signal, the framework reports the cancel as
                // an error; returning here keeps onError from following the onCancel already sent.
                if (signal.isCanceled()) {
                    return;
                }
                finish();
                callback.onError(errorCode, String.valueOf(errString));
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                // Help messages such as a finger moved too fast do not end the check; the dialog
                // stays and listening continues.
                callback.onOther();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                finish();
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                // A fingerprint that does not match also leaves the dialog open and the sensor
                // listening, so the user can try again.
                callback.onFailed();
            }
        }, null);
    }

    // Ends this check without reporting a cancel.
    private void finish() {
        // Must be cleared before dismiss: the dismiss listener then sees no matching signal and
        // skips cancel and onCancel.
        cancellationSignal = null;
        dialog.dismiss();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private FingerprintManager getManager() {
        return (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public interface OnBiometricIdentifyCallback {
        void onSucceeded();

        void onFailed();

        void onError(int code, String reason);

        void onOther();

        void onCancel();
    }
}
