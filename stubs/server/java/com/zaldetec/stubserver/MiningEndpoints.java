// Part of the stand-in for the app's backend: mining, tasks, MDC, power and shop (the trade is in Otc).
package com.zaldetec.stubserver;

import static com.zaldetec.stubserver.StubServer.map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

public final class MiningEndpoints {
    static final long DAY = 86400;

    /** stub-seed-market.json */
    static class Seed {
        JsonObject settings;
        JsonArray categories, banners, tasks, reads, powers, goods;
        List<PowerPackage> user_powers;
        List<int[]> mining; // user, days ago, collected 1/0
        Map<Integer, Integer> cards;
        List<Otc.Order> orders;
    }

    /** A ledger line: MDC (in/out by type), cards or shop buys. */
    static class LedgerEntry {
        boolean in;
        int type;
        BigDecimal amount;
        String desc;
        long time;

        LedgerEntry(boolean in, int type, BigDecimal amount, String desc, long time) {
            this.in = in;
            this.type = type;
            this.amount = amount;
            this.desc = desc;
            this.time = time;
        }
    }

    static class Bubble {
        int type;
        BigDecimal out;
        boolean taken;
    }

    /** One day of mining: its ore bubbles. */
    static class Day {
        int id;
        String date;
        boolean madeUp;
        final List<Bubble> bubbles = new ArrayList<>();

        BigDecimal sum(boolean left) {
            BigDecimal s = BigDecimal.ZERO;
            for (Bubble x : bubbles) if (!left || !x.taken) s = s.add(x.out);
            return s.setScale(3, RoundingMode.DOWN);
        }
    }

    /** A power package: type 1 bought (30 days), 2 trial. */
    static class PowerPackage {
        int id, user, type, force, end_hours;
        BigDecimal price;
        String rate;
        long end;
        boolean ended;
    }

    static class Account {
        final List<LedgerEntry> ledger = new ArrayList<>(), cardLedger = new ArrayList<>(), shop = new ArrayList<>();
        final TreeMap<String, Day> days = new TreeMap<>();
        final List<PowerPackage> packages = new ArrayList<>();
        final List<Map<String, Object>> extracts = new ArrayList<>();
        final Set<String> done = new HashSet<>(), read = new HashSet<>();
        final Map<String, Integer> bought = new HashMap<>();
        int cards;
    }

    final StubServer server;
    final Store store;
    final Seed seed;
    final Map<Integer, Account> accounts = new HashMap<>();
    /** The latest trade price. */
    BigDecimal price;
    int seq;

    MiningEndpoints(StubServer server) {
        this.server = server;
        store = server.store;
        JsonObject j = new Gson().fromJson(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stub-seed-market.json"), StandardCharsets.UTF_8), JsonObject.class);
        Store.abs(j, server.url());
        seed = new Gson().fromJson(j, Seed.class);
        price = set("price");
        long now = store.now();
        for (PowerPackage p : seed.user_powers) {
            p.id = ++seq;
            p.end = now + p.end_hours * 3600L;
            account(p.user).packages.add(p);
        }
        for (int[] m : seed.mining) {
            long t = now - m[1] * DAY;
            for (Bubble b : day(store.byId(m[0]), t).bubbles)
                if (m[2] == 1) {
                    b.taken = true;
                    account(m[0]).ledger.add(new LedgerEntry(true, 1, b.out, "挖矿收益", t));
                }
        }
        for (Map.Entry<Integer, Integer> e : seed.cards.entrySet()) {
            account(e.getKey()).cards = e.getValue();
            account(e.getKey()).cardLedger.add(new LedgerEntry(true, 0, BigDecimal.valueOf(e.getValue()), "系统赠送", now));
        }
    }

    public static void register(StubServer server) {
        MiningEndpoints p = new MiningEndpoints(server);
        p.mining();
        p.tasks();
        p.mdc();
        p.shop();
        server.otc = new Otc(p);
    }

    Account account(int id) {
        return accounts.computeIfAbsent(id, k -> new Account());
    }

    BigDecimal set(String k) {
        return new BigDecimal(seed.settings.get(k).getAsString());
    }

    int num(String k) {
        return seed.settings.get(k).getAsInt();
    }

    /** The logged-in user, or null when no Authorization is sent. */
    static User opt(Call c) throws Fail {
        String a = c.header("Authorization");
        return a == null || a.isEmpty() ? null : c.user();
    }

    static BigDecimal dec(Call c, String k) throws Fail {
        try {
            return new BigDecimal(c.need(k));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: " + k);
        }
    }

    static JsonObject find(JsonArray a, String id) throws Fail {
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Fail("记录不存在");
    }

    static String str(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    static String ymd(long t, String f) {
        return new SimpleDateFormat(f).format(new Date(t * 1000));
    }

    static String bal(User u) {
        return u.mdc_balance.toPlainString();
    }

    static void need(User u, BigDecimal a) throws Fail {
        if (u.mdc_balance.compareTo(a) < 0) throw new Fail("MDC余额不足");
    }

    /** Moves MDC and writes the ledger (types: see UserMDCContentActivity's filter). */
    void pay(User u, BigDecimal a, boolean in, int type, String desc) {
        u.mdc_balance = in ? u.mdc_balance.add(a) : u.mdc_balance.subtract(a);
        account(u.id).ledger.add(new LedgerEntry(in, type, a, desc, store.now()));
    }

    /** Newest first. */
    static List<LedgerEntry> pick(List<LedgerEntry> l, Predicate<LedgerEntry> p) {
        List<LedgerEntry> r = new ArrayList<>();
        for (LedgerEntry x : l) if (p.test(x)) r.add(0, x);
        return r;
    }

    static List<Object> rows(Call c, List<LedgerEntry> l) {
        List<Object> r = new ArrayList<>();
        for (LedgerEntry x : c.slice(l))
            r.add(map("amount", x.amount.toPlainString(), "number", x.amount.toPlainString(), "description", x.desc,
                    "timestamp", AccountEndpoints.date(x.time)));
        return r;
    }

    /** The user's day at time t, its bubbles split from power × daily_rate. */
    Day day(User u, long t) {
        Day d = account(u.id).days.computeIfAbsent(ymd(t, "yyyy-MM-dd"), k -> {
            Day x = new Day();
            x.id = ++seq;
            x.date = k;
            return x;
        });
        if (d.bubbles.isEmpty() && u.power > 0) {
            JsonArray types = seed.settings.getAsJsonArray("bubbles");
            BigDecimal left = set("daily_rate").multiply(BigDecimal.valueOf(u.power));
            BigDecimal one = left.divide(BigDecimal.valueOf(types.size()), 3, RoundingMode.DOWN);
            for (int i = 0; i < types.size(); i++) {
                Bubble b = new Bubble();
                b.type = types.get(i).getAsInt();
                b.out = i < types.size() - 1 ? one : left.setScale(3, RoundingMode.DOWN);
                left = left.subtract(b.out);
                d.bubbles.add(b);
            }
        }
        return d;
    }

    void mining() {
        String ore = "App.Ore_Mining.";
        server.on("App.Task_Task.Home_task", c -> {
            User u = opt(c);
            List<Object> out = new ArrayList<>();
            String type = "4";
            if (u != null) {
                Day d = day(u, store.now());
                for (Bubble b : d.bubbles) out.add(map("type", b.type, "out_put", b.out, "out_str", "", "is_delete", b.taken ? 2 : 1));
                type = d.bubbles.isEmpty() ? "3" : d.sum(true).signum() > 0 ? "1" : "2";
            }
            List<JsonElement> t = new ArrayList<>();
            seed.tasks.forEach(t::add);
            return map("balance", u == null ? "0.000" : bal(u), "power", u == null ? "0" : String.valueOf(u.power),
                    "type", type, "day_output", out, "list", taskRows(u, t.subList(0, Math.min(4, t.size()))));
        });
        server.on(ore + "Ore_charge", c -> {
            User u = c.user();
            BigDecimal v = dec(c, "out_put");
            for (Bubble b : day(u, store.now()).bubbles)
                if (!b.taken && b.out.compareTo(v) == 0) {
                    b.taken = true;
                    pay(u, b.out, true, 1, "挖矿收益");
                    return map("mdc_balance", bal(u));
                }
            throw new Fail("矿石已收取");
        });
        server.on(ore + "Mining_calendar", c -> {
            User u = c.user();
            Account a = account(u.id);
            String pre = String.format("%04d-%02d-", Integer.parseInt(c.need("nian")), Integer.parseInt(c.need("yue")));
            String today = ymd(store.now(), "yyyy-MM-dd");
            List<Object> cal = new ArrayList<>();
            int missed = 0, used = 0;
            for (Day d : a.days.values())
                if (d.date.startsWith(pre) && !d.bubbles.isEmpty()) {
                    boolean left = d.sum(true).signum() > 0;
                    String t = d.madeUp ? "3" : left ? "1" : "2";
                    if (!d.madeUp && left && d.date.compareTo(today) < 0) missed++;
                    cal.add(map("id", String.valueOf(d.id), "timestamp", d.date, "charge_count",
                            d.sum(left).toPlainString(), "type", t));
                }
            for (LedgerEntry r : a.cardLedger) if (!r.in && ymd(r.time, "yyyy-MM-").equals(pre)) used++;
            return map("raward", String.valueOf(a.cards), "month_use", String.valueOf(used),
                    "month_use_count", String.valueOf(missed), "calendar", cal);
        });
        server.on(ore + "Make_up", c -> {
            User u = c.user();
            Account a = account(u.id);
            for (Day d : a.days.values())
                if (String.valueOf(d.id).equals(c.get("charge_id"))) {
                    BigDecimal left = d.sum(true);
                    if (d.madeUp || left.signum() == 0 || d.date.compareTo(ymd(store.now(), "yyyy-MM-dd")) >= 0)
                        throw new Fail("该日不能补挖");
                    if (a.cards < 1) throw new Fail("当前暂无挖矿卡");
                    a.cards--;
                    a.cardLedger.add(new LedgerEntry(false, 0, BigDecimal.ONE, "补挖" + d.date, store.now()));
                    pay(u, left, true, 1, "补挖收益");
                    for (Bubble b : d.bubbles) b.taken = true;
                    d.madeUp = true;
                    return "";
                }
            throw new Fail("记录不存在");
        });
        server.on("App.Record_Assetrecord.Mine_card_record", c -> {
            Account a = account(c.user().id);
            boolean in = "1".equals(c.get("type"));
            List<LedgerEntry> l = pick(a.cardLedger, r -> r.in == in);
            return map("use_mine_list_count", String.valueOf(l.size()), "count", String.valueOf(a.cards),
                    "use_mine_list", rows(c, l));
        });
        server.on(ore + "Yesterday_output", c -> {
            User u = opt(c);
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : store.seed.getAsJsonObject("version").entrySet())
                m.put(e.getKey(), e.getValue());
            Day d = u == null ? null : account(u.id).days.get(ymd(store.now() - DAY, "yyyy-MM-dd"));
            m.put("yesterday_output_false", d == null ? "0.000" : d.sum(false).toPlainString());
            return m;
        });
    }

    /** Tasks with the user's status: 1 open, 2 not started, 3 ended, 4 done (is_only 2: done today). */
    List<Object> taskRows(User u, List<JsonElement> l) {
        List<Object> r = new ArrayList<>();
        for (JsonElement e : l) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if (u != null && account(u.id).done.contains(doneKey(t))) t.addProperty("status", 4);
            r.add(t);
        }
        return r;
    }

    String doneKey(JsonObject t) {
        return str(t, "id") + (str(t, "is_only").equals("1") ? "" : "@" + ymd(store.now(), "yyyy-MM-dd"));
    }

    void tasks() {
        String task = "App.Task_Task.";
        server.on(task + "Task_category", c -> map("category_list", seed.categories));
        server.on(task + "Task_list", c -> {
            String cat = c.get("category_id");
            boolean all = cat == null || cat.isEmpty();
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : seed.tasks) if (all || str(e.getAsJsonObject(), "category_id").equals(cat)) l.add(e);
            Map<String, Object> m = map("count", String.valueOf(l.size()), "list", taskRows(opt(c), c.slice(l)));
            if (all) {
                m.put("task_carousel_count", seed.banners.size());
                m.put("task_carousel_list", seed.banners);
            }
            return m;
        });
        server.on(task + "Carry_out_task", c -> {
            User u = c.user();
            JsonObject k = find(seed.tasks, c.need("id"));
            int status = k.get("status").getAsInt();
            if (status != 1) throw new Fail(status == 2 ? "任务尚未开始" : "任务已结束");
            if (!account(u.id).done.add(doneKey(k))) throw new Fail("任务已完成");
            pay(u, new BigDecimal(str(k, "reward")), true, 8, "任务奖励-" + str(k, "title"));
            return "";
        });
        server.onGet("/task", (p, q) -> {
            JsonObject k = find(seed.tasks, q.get("id"));
            return AccountEndpoints.page(str(k, "title"), "<p>下载并安装应用即可完成任务,奖励" + str(k, "reward")
                    + "MDC。</p><p><a href=\"" + str(k, "apk") + "\">下载应用</a></p>");
        });
        server.on(task + "Read_task", c -> {
            User u = opt(c);
            List<JsonElement> all = new ArrayList<>();
            seed.reads.forEach(all::add);
            List<Object> r = new ArrayList<>();
            for (JsonElement e : c.slice(all)) {
                JsonObject x = e.getAsJsonObject();
                String id = str(x, "id");
                r.add(map("post_title", str(x, "post_title"), "published_time", str(x, "published_time"),
                        "thumbnail", str(x, "thumbnail"), "url", server.url() + "read?id=" + id + (u == null ? "" : "&u=" + u.id),
                        "read_status", u != null && account(u.id).read.contains(id) ? 2 : 1));
            }
            return map("count", String.valueOf(all.size()), "list", r);
        });
        // The reading page; after 10 s (or the link) its done page pays and goes to /?mdc_balance=
        server.onGet("/read", (p, q) -> {
            JsonObject x = find(seed.reads, q.get("id"));
            String title = str(x, "post_title"), id = str(x, "id");
            User u = q.get("u") == null ? null : store.byId(Integer.parseInt(q.get("u")));
            boolean fresh = u != null && !account(u.id).read.contains(id);
            if (q.containsKey("done")) {
                if (!fresh) return AccountEndpoints.page(title, "<p>奖励已领取</p>");
                account(u.id).read.add(id);
                pay(u, new BigDecimal(str(x, "reward")), true, 5, "阅读奖励-" + title);
                String to = server.url() + "?mdc_balance=" + bal(u);
                return AccountEndpoints.page(title, "<script>location.href='" + to + "'</script><a href=\"" + to + "\">领取奖励</a>");
            }
            String done = server.url() + "read?id=" + id + "&u=" + (u == null ? "" : u.id) + "&done=1";
            return AccountEndpoints.page(title, str(x, "body") + (fresh ? "<p><a href=\"" + done + "\">阅读完成,领取奖励</a></p>"
                    + "<script>setTimeout(function(){location.href='" + done + "'},10000)</script>" : ""));
        });
    }

    void mdc() {
        String assetRecord = "App.Record_Assetrecord.", merchandise = "App.Merchandise_Merchandise.", powerRecord = "App.Record_Power.";
        for (String k : new String[] {"Mdc_record", "Mdc_record_less"}) {
            boolean in = k.equals("Mdc_record");
            server.on(assetRecord + k, c -> {
                int type = Integer.parseInt(c.need("type"));
                List<LedgerEntry> l = pick(account(c.user().id).ledger, x -> x.in == in && x.type == type);
                return map("use_mine_list_count", String.valueOf(l.size()), "use_mine_list", rows(c, l));
            });
        }
        server.on("App.Wallet_Wallet.Wallet_info", c -> map("account_token", "0x" + StubServer.md5("wallet" + c.user().id)));
        server.on(merchandise + "Sell_Handling_fee", c -> {
            User u = c.user();
            return map("rate", set("sell_rate").toPlainString(), "mdc_balance", bal(u), "price", price.toPlainString(),
                    "visa_number", String.format("4367%012d", u.id));
        });
        server.on(merchandise + "Sell_mdc", c -> {
            User u = c.user();
            u.checkTrade(c.get("transaction"));
            if (!u.node_status.equals("2") || Integer.parseInt(u.node_rade) < 1)
                throw new Fail("您尚未达到1星节点,不能进行提币");
            BigDecimal q = dec(c, "quantity"), p = dec(c, "amount");
            if (q.compareTo(set("sell_min")) < 0) throw new Fail("提币数量不可低于" + set("sell_min") + "MDC");
            BigDecimal fee = q.multiply(set("sell_rate")).setScale(3, RoundingMode.HALF_UP);
            need(u, q.add(fee));
            pay(u, q.add(fee), false, 4, "提币至Visa卡");
            account(u.id).extracts.add(0, map("id", String.valueOf(++seq), "quantity", q.toPlainString(),
                    "handling_fee", fee.toPlainString(), "amount", p.toPlainString(),
                    "price", q.multiply(p).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                    "timestamp", AccountEndpoints.date(store.now()), "is_delete", "1"));
            return map("mdc_balance", bal(u));
        });
        server.on(merchandise + "Mdc_Order_Record", c -> {
            List<Map<String, Object>> l = account(c.user().id).extracts;
            return map("count", String.valueOf(l.size()), "list", c.slice(l));
        });
        server.on(merchandise + "Order_info", c -> {
            for (Map<String, Object> x : account(c.user().id).extracts) if (x.get("id").equals(c.get("id"))) return x;
            throw new Fail("记录不存在");
        });

        // Power: status 1 ended, 2 running, 4 bought package past its 30 days, waiting renew_hours
        server.on(powerRecord + "Computing_power", c -> {
            List<Object> l = new ArrayList<>();
            for (PowerPackage p : account(c.user().id).packages)
                l.add(map("id", p.id, "force", String.valueOf(p.force), "type", p.type, "status", status(p),
                        "monthly_output_rate", new BigDecimal(p.rate).movePointRight(2).stripTrailingZeros().toPlainString() + "%",
                        "month_output", set("daily_rate").multiply(BigDecimal.valueOf(p.force * 30L)).setScale(3, RoundingMode.DOWN).toPlainString(),
                        "is_status", "1", "expired_time", String.valueOf(p.end),
                        "timing_time", String.valueOf(p.end + num("renew_hours") * 3600L)));
            return map("user_power_list", l);
        });
        server.on(powerRecord + "Renewal_fee", c -> {
            User u = c.user();
            PowerPackage p = renewable(c, u);
            need(u, p.price);
            pay(u, p.price, false, 3, "算力续期" + p.force + "T");
            p.end = store.now() + 30 * DAY;
            return "";
        });
        server.on(powerRecord + "Renewal_exchange", c -> {
            User u = c.user();
            PowerPackage p = renewable(c, u);
            pay(u, p.price, true, 3, "算力兑换" + p.force + "T");
            p.ended = true;
            u.power -= p.force;
            return "";
        });
    }

    int status(PowerPackage p) {
        long now = store.now();
        return p.ended ? 1 : now < p.end ? 2 : p.type == 1 && now < p.end + num("renew_hours") * 3600L ? 4 : 1;
    }

    PowerPackage renewable(Call c, User u) throws Fail {
        for (PowerPackage p : account(u.id).packages)
            if (String.valueOf(p.id).equals(c.get("id"))) {
                if (status(p) != 4) throw new Fail("当前算力不可操作");
                return p;
            }
        throw new Fail("记录不存在");
    }

    /** allow_buy: packages by quantity per user, goods by quantity per user and month. */
    String key(boolean power, JsonObject x) {
        return power ? "p" + str(x, "id") : "g" + str(x, "id") + "@" + ymd(store.now(), "yyyy-MM");
    }

    int allow(User u, boolean power, JsonObject x) {
        return Integer.parseInt(str(x, "quantity")) - account(u.id).bought.getOrDefault(key(power, x), 0);
    }

    void shop() {
        server.on("App.Goods_Shop.Shop_list", c -> {
            User u = c.user();
            List<Object> p = new ArrayList<>(), g = new ArrayList<>();
            for (JsonElement e : seed.powers) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("allow_buy", String.valueOf(allow(u, true, x)));
                p.add(x);
            }
            for (JsonElement e : seed.goods) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("allow_buy", String.valueOf(allow(u, false, x)));
                g.add(x);
            }
            return map("power_list", p, "goods_list", g);
        });
        server.on("App.Goods_Shop.Buy_shop", c -> {
            User u = c.user();
            u.checkTrade(c.get("transaction"));
            boolean power = "2".equals(c.get("type"));
            JsonObject x = find(power ? seed.powers : seed.goods, c.need("shop_id"));
            int n;
            try {
                n = Integer.parseInt(c.need("number"));
            } catch (NumberFormatException e) {
                throw new Fail("兑换数量错误");
            }
            if (n < 1) throw new Fail("兑换数量错误");
            if (n > allow(u, power, x)) throw new Fail("兑换已达上限");
            BigDecimal one = new BigDecimal(str(x, power ? "mdc_count" : "product_price")), cost = one.multiply(BigDecimal.valueOf(n));
            need(u, cost);
            String desc = power ? "兑换算力" + str(x, "force") + "T×" + n : "兑换" + str(x, "product_name") + "×" + n;
            pay(u, cost, false, power ? 3 : 2, desc);
            Account a = account(u.id);
            a.shop.add(new LedgerEntry(false, 0, cost, desc, store.now()));
            a.bought.merge(key(power, x), n, Integer::sum);
            if (power) {
                for (int i = 0; i < n; i++) {
                    PowerPackage p = new PowerPackage();
                    p.id = ++seq;
                    p.type = 1;
                    p.force = Integer.parseInt(str(x, "force"));
                    p.price = one;
                    p.rate = str(x, "month_rate");
                    p.end = store.now() + 30 * DAY;
                    a.packages.add(p);
                    u.power += p.force;
                }
            } else {
                int k = n * Integer.parseInt(str(x, "purchase_quantity"));
                a.cards += k;
                a.cardLedger.add(new LedgerEntry(true, 0, BigDecimal.valueOf(k), "MDC兑换收矿卡", store.now()));
            }
            return map("mdc_balance", bal(u));
        });
        server.on("App.Record_Assetrecord.Exchange_list", c -> {
            List<LedgerEntry> l = pick(account(c.user().id).shop, r -> true);
            return map("exchange_list_count", l.size(), "exchange_list", rows(c, l));
        });
    }
}
