// Stand-in for OkGo's base request: tag, headers and params, then an OkHttp call whose outcome reaches the callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) params(e.getKey(), e.getValue());
        return (R) this;
    }

    /** A null value is skipped. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    /** The OkHttp request for url and params. */
    protected abstract okhttp3.Request.Builder build();

    /**
     * Only onSuccess or onError ever reaches the callback, whereas OkGo also calls onStart before
     * the request and onFinish after it.
     */
    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final okhttp3.Request.Builder builder;
        try {
            builder = build().tag(tag);
        } catch (RuntimeException e) { // e.g. an invalid URL
            main.post(() -> callback.onError(new Response<T>(null, e)));
            return;
        }
        // Only this request's own headers and params are sent, whereas OkGo also adds any common
        // headers and params set on its instance.
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    int code = response.code();
                    if (code == 404 || code >= 500) throw new IOException("HTTP " + code + " " + response.message());
                    T body = callback.convertResponse(response);
                    main.post(() -> {
                        if (!call.isCanceled()) callback.onSuccess(new Response<>(body, null));
                    });
                } catch (Throwable t) {
                    fail(call, t);
                } finally {
                    response.close();
                }
            }

            // A cancelled call reports nothing.
            private void fail(Call call, Throwable t) {
                main.post(() -> {
                    if (!call.isCanceled()) callback.onError(new Response<T>(null, t));
                });
            }
        });
    }
}
