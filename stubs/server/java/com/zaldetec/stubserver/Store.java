// Part of the stand-in for the app's backend: the in-memory state, seeded from stub-seed.json.
package com.zaldetec.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {
    public final List<User> users;
    /** The rest of the seed: videos, audios, articles, placards, version, launch, node_ratio. */
    public final JsonObject seed;
    public final Set<String> tokens = new HashSet<>();
    /** Authorization value → user id. */
    public final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** Uploaded images by file name, served under /img/. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** Feedback and node applications as sent. */
    public final List<Map<String, String>> inbox = new ArrayList<>();
    final Random random = new Random();

    Store(String base) {
        seed = new Gson().fromJson(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stub-seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        users = new Gson().fromJson(seed.remove("users"), new TypeToken<ArrayList<User>>() {}.getType());
        abs(seed, base);
    }

    /** Seed strings starting with "/" are paths on this server. */
    static void abs(JsonElement e, String base) {
        if (e.isJsonArray()) for (JsonElement v : e.getAsJsonArray()) abs(v, base);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            JsonElement v = x.getValue();
            if (v.isJsonPrimitive() && v.getAsString().startsWith("/"))
                x.setValue(new JsonPrimitive(base + v.getAsString().substring(1)));
            else abs(v, base);
        }
    }

    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    public User byMobile(String m) {
        for (User u : users) if (u.mobile.equals(m)) return u;
        return null;
    }

    public User byId(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User byCode(String code) {
        for (User u : users) if (u.invitation_code.equalsIgnoreCase(code)) return u;
        return null;
    }

    public String lastCode(String mobile, int type) {
        return codes.get(mobile + "#" + type);
    }

    /** Issues a 6-digit SMS code; there is no SMS gateway, so it goes to the log. */
    void sendCode(String mobile, int type) {
        String c = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile + "#" + type, c);
        System.out.println("SMS code " + c + " for " + mobile + " type " + type);
    }

    void checkCode(String mobile, int type, String sent) throws Fail {
        if (sent == null || !sent.equals(lastCode(mobile, type))) throw new Fail("验证码错误");
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String login(User u) {
        String a = token();
        sessions.put(a, u.id);
        u.last_login = now();
        return a;
    }

    List<User> directs(User u) {
        List<User> l = new ArrayList<>();
        for (User x : users) if (x.invited_by == u.id) l.add(x);
        return l;
    }

    /** Everyone below u in the invitation tree. */
    List<User> team(User u) {
        List<User> l = directs(u);
        for (int i = 0; i < l.size(); i++) l.addAll(directs(l.get(i)));
        return l;
    }

    int teamPower(User u) {
        int p = 0;
        for (User x : team(u)) p += x.power;
        return p;
    }
}
