// Part of the stand-in for the app's backend: the HTTP server, checks and JSON answers.
package com.zaldetec.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public final Store store;
    final HttpServer http;
    final Map<String, Endpoint> api = new HashMap<>();
    final Map<String, GetPage> pages = new HashMap<>();
    /** The OTC market (orders, trades), which tests read. */
    Otc otc;

    StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        store = new Store(url());
        AccountEndpoints.register(this);
        MiningEndpoints.register(this);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 18080).url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String endpoint, Endpoint e) {
        api.put(endpoint, e);
    }

    public void onGet(String pathPrefix, GetPage p) {
        pages.put(pathPrefix, p);
    }

    /** A JSON object from key, value, key, value... */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static Map<String, String> form(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw != null && !raw.isEmpty()) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    void handle(HttpExchange x) throws IOException {
        int code = 200;
        String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Map<String, String> q = form(x.getRequestURI().getRawQuery());
            if ("POST".equals(x.getRequestMethod()) && q.containsKey("s")) {
                String body = new String(read(x.getRequestBody()), StandardCharsets.UTF_8);
                out = api(q.get("s"), new Call(this, form(body), x.getRequestHeaders()));
            } else {
                String key = null;
                for (String p : pages.keySet())
                    if (path.startsWith(p) && (key == null || p.length() > key.length())) key = p;
                out = key == null ? null : pages.get(key).get(path, q);
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                        : path.endsWith(".wav") ? "audio/wav" : "text/html; charset=utf-8";
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = null;
            code = 500;
        }
        if (out == null) {
            code = code == 200 ? 404 : code;
            out = ("error " + code).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    /** Checks the Token header and the signature, then answers {"ret","data","msg"}. */
    byte[] api(String endpoint, Call c) {
        JsonObject r = new JsonObject();
        int ret = 200;
        String msg = "成功";
        Object data = "";
        try {
            if (!endpoint.equals("App.Basis_Basis.Index") && !store.tokens.contains(c.header("Token")))
                throw new Fail("Token令牌无效");
            TreeMap<String, String> t = new TreeMap<>(c.params);
            String sign = t.remove("signature");
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, String> e : t.entrySet())
                b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            if (!md5(b.toString()).equals(sign)) throw new Fail("签名错误");
            Endpoint e = api.get(endpoint);
            if (e == null) throw new Fail("接口不存在: " + endpoint);
            data = e.answer(c);
        } catch (Fail f) {
            ret = 400;
            msg = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            ret = 500;
            msg = "服务器错误: " + e;
        }
        r.addProperty("ret", ret);
        r.add("data", GSON.toJsonTree(ret == 200 && data != null ? data : ""));
        r.addProperty("msg", msg);
        return GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
    }
}
