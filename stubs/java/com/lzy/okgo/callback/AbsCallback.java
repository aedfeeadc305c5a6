// Stand-in for OkGo's callback base: converts the body off the main thread, reports on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
