// Part of the stand-in for the app's backend: one API call (form params and headers).
package com.zaldetec.stubserver;

import com.sun.net.httpserver.Headers;
import java.util.List;
import java.util.Map;

public class Call {
    public final Map<String, String> params;
    public final StubServer server;
    final Headers headers;

    Call(StubServer server, Map<String, String> params, Headers headers) {
        this.server = server;
        this.params = params;
        this.headers = headers;
    }

    public String get(String k) {
        return params.get(k);
    }

    public String need(String k) throws Fail {
        String v = params.get(k);
        if (v == null || v.isEmpty()) throw new Fail("缺少必要参数" + k);
        return v;
    }

    public String header(String k) {
        return headers.getFirst(k);
    }

    public int page() {
        try {
            return Math.max(1, Integer.parseInt(get("page")));
        } catch (Exception e) {
            return 1;
        }
    }

    /** The rows of page() at 10 a page. */
    public <T> List<T> slice(List<T> all) {
        int from = Math.min(all.size(), (page() - 1) * 10);
        return all.subList(from, Math.min(all.size(), from + 10));
    }

    public User user() throws Fail {
        String a = header("Authorization");
        if (a == null || a.isEmpty()) throw new Fail("缺少必要参数Authorization");
        Integer id = server.store.sessions.get(a);
        User u = id == null ? null : server.store.byId(id);
        if (u == null) throw new Fail("用户认证信息失效,请重新登录");
        return u;
    }
}
