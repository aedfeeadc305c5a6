/*
 * One shared instance, made on the first getInstance call, keeps the list of registered
 * PayResultListener objects. addSuccess, addError and addCancel each call the matching method on
 * every listener present when the call starts. A listener added twice is called twice, and
 * removeListener drops one occurrence.
 */
package com.zaldetec.mdcclient.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands WXPayEntryActivity's pay result to the registered listeners.
 */
public class PayListenerUtils {
    private static PayListenerUtils payListenerUtils;
    private List<PayResultListener> listeners = new ArrayList<>();

    public static PayListenerUtils getInstance(Context context) {
        if (payListenerUtils == null) {
            payListenerUtils = new PayListenerUtils();
        }
        return payListenerUtils;
    }

    public void addListener(PayResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    public void addSuccess() {
        // Iterating over a copy lets a listener remove itself during its callback without a
        // ConcurrentModificationException; a listener added mid-loop waits for the next result.
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPaySuccess();
        }
    }

    public void addError() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayError();
        }
    }

    public void addCancel() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayCancel();
        }
    }

    public interface PayResultListener {
        void onPaySuccess();

        void onPayError();

        void onPayCancel();
    }
}
