// Part of the stand-in for the app's backend: the OTC market between users (buy orders and their trades).
package com.zaldetec.stubserver;

import static com.zaldetec.stubserver.StubServer.map;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Otc {
    static final String OTC = "App.Overthecounter_Overthecounter.";
    static final String[] SOLD = {"冻结中", "冻结中", "冻结中", "冻结中", "交易成功", "交易失败"};

    /** A buy order; pay = the buyer's payment methods ("1" Alipay, "2" WeChat, "3" bank). */
    static class Order {
        int id, buyer, lockBy, hours;
        BigDecimal amount, quantity, lowest, clinch = BigDecimal.ZERO;
        long time, lockUntil;
        boolean cancelled;
        String pay;

        BigDecimal rest() {
            return quantity.subtract(clinch);
        }
    }

    /** A seller's fill of an order; state 0 waiting for payment, 1 paid, 2 released. */
    static class Trade {
        int id, seller, state;
        Order order;
        BigDecimal quantity;
        long time, until;
        String methods, payType = "";

        String code() {
            return "T" + (100000 + id);
        }
    }

    final MiningEndpoints mining;
    final Store store;
    final List<Order> orders = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();

    Otc(MiningEndpoints mining) {
        this.mining = mining;
        store = mining.store;
        StubServer server = mining.server;
        for (Order o : mining.seed.orders) add(o, store.now() - o.hours * 3600L);

        server.on(OTC + "Trading_Rules", c -> map("amount", mining.price.toPlainString(), "downamount", v("downamount"),
                "bigamount", v("bigamount"), "highest", v("highest"), "limit", v("limit"), "lowest", v("lowest")));
        server.on(OTC + "Otc_statistics", c -> {
            int n = 0;
            for (Trade t : trades) if (t.time > store.now() - MiningEndpoints.DAY) n++;
            return map("price", mining.price.toPlainString(), "24h_count", String.valueOf(n));
        });
        server.on(OTC + "Otc_Mdc_buy", c -> {
            User u = c.user();
            u.checkTrade(c.get("transaction"));
            BigDecimal q = MiningEndpoints.dec(c, "quantity"), a = MiningEndpoints.dec(c, "amount"), low = MiningEndpoints.dec(c, "lowest");
            if (a.stripTrailingZeros().scale() > 2 || out(a, "downamount", "bigamount"))
                throw new Fail("购买价格需在" + v("downamount") + "-" + v("bigamount") + "CNY之间");
            if (q.stripTrailingZeros().scale() > 3 || out(q, "lowest", "highest"))
                throw new Fail("购买数量需在" + v("lowest") + "-" + v("highest") + "MDC之间");
            if (low.stripTrailingZeros().scale() > 3 || low.compareTo(mining.set("limit")) < 0 || low.compareTo(q) > 0)
                throw new Fail("最低成交量需在" + v("limit") + "MDC与购买数量之间");
            Order o = new Order();
            o.pay = methods(u);
            if (o.pay.isEmpty()) throw new Fail("请先设置支付方式");
            o.buyer = u.id;
            o.amount = a;
            o.quantity = q;
            o.lowest = low;
            add(o, store.now());
            return "";
        });
        server.on(OTC + "Otc_Mdc_list", c -> {
            List<Order> l = new ArrayList<>();
            for (Order o : orders) if (!o.cancelled && o.rest().signum() > 0) l.add(o);
            String t = c.get("type");
            Comparator<Order> by = "1".equals(t) ? (x, y) -> y.amount.compareTo(x.amount)
                    : "2".equals(t) ? (x, y) -> y.rest().compareTo(x.rest()) : (x, y) -> y.id - x.id;
            l.sort(by);
            List<Object> r = new ArrayList<>();
            for (Order o : c.slice(l)) r.add(row(o, true));
            return map("count", String.valueOf(l.size()), "list", r);
        });

        // Selling into an order: the order is held for one seller while the sale screen is open
        server.on(OTC + "Otc_Mdc_info", c -> {
            User u = c.user();
            Order o = open(c, u);
            o.lockBy = u.id;
            o.lockUntil = store.now() + mining.num("lock_seconds");
            return row(o, true);
        });
        server.on(OTC + "Otc_Mdc_info_Shut_down", c -> {
            User u = c.user();
            for (Order o : orders) if (String.valueOf(o.id).equals(c.get("id")) && o.lockBy == u.id) o.lockBy = 0;
            return "";
        });
        server.on(OTC + "Otc_Mdc_User_Sell_Handling_Fee", c ->
                map("rate", v("otc_rate"), "mdc_balance", MiningEndpoints.bal(c.user())));
        server.on(OTC + "Otc_Mdc_User_Sell_Mdc", c -> {
            User u = c.user();
            u.checkTrade(c.get("transaction"));
            Order o = open(c, u);
            BigDecimal q = MiningEndpoints.dec(c, "quantity");
            if (q.stripTrailingZeros().scale() > 3 || q.compareTo(o.rest()) > 0 || q.compareTo(o.rest().min(o.lowest)) < 0)
                throw new Fail("出售数量需在" + o.rest().min(o.lowest) + "-" + o.rest() + "MDC之间");
            String m = "", mine = methods(u);
            for (String x : o.pay.split(",")) if (mine.contains(x)) m += "," + x;
            if (m.isEmpty()) throw new Fail("您的支付方式暂不满足订单支付条件");
            BigDecimal all = q.add(q.multiply(mining.set("otc_rate")).setScale(3, RoundingMode.HALF_UP));
            MiningEndpoints.need(u, all);
            mining.pay(u, all, false, 1, "出售MDC(含手续费)");
            Trade t = new Trade();
            t.id = trades.size() + 1;
            t.order = o;
            t.seller = u.id;
            t.quantity = q;
            t.time = store.now();
            t.until = t.time + mining.num("pay_minutes") * 60L;
            t.methods = m.substring(1);
            trades.add(t);
            o.clinch = o.clinch.add(q);
            o.lockBy = 0;
            return "";
        });

        // My orders and their details
        server.on(OTC + "Otc_Buy_User_list", c -> {
            int me = c.user().id;
            return trades(c, t -> t.order.buyer == me, true);
        });
        server.on(OTC + "Otc_Sell_list", c -> {
            int me = c.user().id;
            return trades(c, t -> t.seller == me, false);
        });
        server.on(OTC + "Otc_Pending_order_list", c -> {
            int me = c.user().id;
            List<Order> l = new ArrayList<>();
            for (Order o : orders) if (o.buyer == me) l.add(0, o);
            List<Object> r = new ArrayList<>();
            for (Order o : c.slice(l)) r.add(row(o, false));
            return map("count", String.valueOf(l.size()), "list", r);
        });
        server.on(OTC + "Otc_Buy_User_info", c -> {
            int me = c.user().id;
            return row(trade(c.get("id"), t -> t.order.buyer == me), true, false);
        });
        server.on(OTC + "Otc_Sell_info", c -> {
            int me = c.user().id;
            return row(trade(c.get("id"), t -> t.seller == me), false, false);
        });
        server.on(OTC + "Otc_Pending_order_info", c -> row(mine(c), false));

        // Paying, releasing, cancelling
        server.on(OTC + "Otc_Sell_Receipt_info", c -> {
            int me = c.user().id;
            User sl = store.byId(trade(c.get("order_id"), t -> t.order.buyer == me || t.seller == me).seller);
            return map("alipay_collection_code", sl.alipay, "wechat_collection_code", sl.wechat,
                    "bank_name", sl.bank_name, "bank_card", sl.bank_card);
        });
        server.on(OTC + "Otc_Buy_Sell_pay", c -> {
            int me = c.user().id;
            Trade t = trade(c.get("order_id"), x -> x.order.buyer == me);
            if (t.state != 0) throw new Fail("订单已付款");
            String pt = c.need("pay_type");
            if (!Arrays.asList(t.methods.split(",")).contains(pt)) throw new Fail("卖家不支持该收款方式");
            t.state = 1;
            t.payType = pt;
            t.until = store.now() + mining.num("release_minutes") * 60L;
            return "";
        });
        server.on(OTC + "Otc_Sell_Put_money", c -> {
            int me = c.user().id;
            Trade t = trade(c.get("order_id"), x -> x.seller == me);
            if (t.state != 1) throw new Fail(t.state == 0 ? "买家尚未付款" : "已放币");
            t.state = 2;
            mining.pay(store.byId(t.order.buyer), t.quantity, true, 9, "购买MDC");
            mining.price = t.order.amount;
            return "";
        });
        server.on(OTC + "Otc_Pending_order_cancle", c -> {
            Order o = mine(c);
            if (pend(o) != 1) throw new Fail("订单当前不能取消");
            o.cancelled = true;
            return "";
        });
    }

    String v(String k) {
        return mining.set(k).toPlainString();
    }

    boolean out(BigDecimal x, String lo, String hi) {
        return x.compareTo(mining.set(lo)) < 0 || x.compareTo(mining.set(hi)) > 0;
    }

    void add(Order o, long t) {
        o.id = orders.size() + 1;
        o.time = t;
        orders.add(o);
    }

    static String nick(User u) {
        return u.nickname.isEmpty() ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(u.mobile.length() - 4)
                : u.nickname;
    }

    static String methods(User u) {
        String m = (u.alipay.equals("0") ? "" : ",1") + (u.wechat.equals("0") ? "" : ",2")
                + (u.bank_address.equals("0") ? "" : ",3");
        return m.isEmpty() ? "" : m.substring(1);
    }

    /** An open order of someone else that u may sell into. */
    Order open(Call c, User u) throws Fail {
        for (Order o : orders)
            if (String.valueOf(o.id).equals(c.get("id")) && !o.cancelled && o.rest().signum() > 0) {
                if (o.buyer == u.id) throw new Fail("不能向自己的订单出售");
                if (o.lockBy != 0 && o.lockBy != u.id && o.lockUntil > store.now()) throw new Fail("订单正在交易中,请稍后再试");
                return o;
            }
        throw new Fail("订单已失效");
    }

    Order mine(Call c) throws Fail {
        int me = c.user().id;
        for (Order o : orders) if (String.valueOf(o.id).equals(c.get("id")) && o.buyer == me) return o;
        throw new Fail("订单不存在");
    }

    /** By list id or by order code. */
    Trade trade(String id, Predicate<Trade> own) throws Fail {
        for (Trade t : trades) if ((String.valueOf(t.id).equals(id) || t.code().equals(id)) && own.test(t)) return t;
        throw new Fail("订单不存在");
    }

    /** 1 waiting, 2 matched (trades open), 3 done, 4 cancelled. */
    int pend(Order o) {
        if (o.cancelled) return 4;
        for (Trade t : trades) if (t.order == o && t.state < 2) return 2;
        return o.rest().signum() > 0 ? 1 : 3;
    }

    /** An order; in the market its quantity is what is left. */
    Map<String, Object> row(Order o, boolean market) {
        return map("id", String.valueOf(o.id), "order_id", "B" + (100000 + o.id), "amount", o.amount.toPlainString(),
                "quantity", (market ? o.rest() : o.quantity).toPlainString(), "clinch", o.clinch.toPlainString(),
                "lowest", (market ? o.rest().min(o.lowest) : o.lowest).toPlainString(),
                "price", o.quantity.multiply(o.amount).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "nickname", nick(store.byId(o.buyer)), "pay_type", o.pay, "is_delete", String.valueOf(pend(o)),
                "timestamp", String.valueOf(o.time));
    }

    Map<String, Object> trades(Call c, Predicate<Trade> f, boolean buyer) {
        List<Trade> l = new ArrayList<>();
        for (Trade t : trades) if (f.test(t)) l.add(0, t);
        List<Object> r = new ArrayList<>();
        for (Trade t : c.slice(l)) r.add(row(t, buyer, true));
        return map("count", String.valueOf(l.size()), "list", r);
    }

    /**
     * A trade as its buyer sees it (is_delete 1 to pay, 2 to release, 3 done, 4 failed, 5 payment late,
     * 6 release late; lists show 1-4) or its seller (1 to pay, 2 payment late, 3 to release, 4 release
     * late, 5 done, 6 failed). countdown: the deadline in unix seconds.
     */
    Map<String, Object> row(Trade t, boolean buyer, boolean list) {
        boolean late = store.now() >= t.until;
        int b = t.state == 2 ? 3 : t.state == 1 ? (late ? 6 : 2) : late ? 5 : 1;
        int sl = t.state == 2 ? 5 : t.state == 1 ? (late ? 4 : 3) : late ? 2 : 1;
        User by = store.byId(t.order.buyer), se = store.byId(t.seller);
        return map("id", String.valueOf(t.id), "order_id", t.code(), "amount", t.order.amount.toPlainString(),
                "price", t.quantity.multiply(t.order.amount).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "quantity", t.quantity.toPlainString(), "clinch", t.quantity.toPlainString(), "lowest", t.order.lowest.toPlainString(),
                "is_delete", String.valueOf(buyer ? (list && b > 4 ? b - 4 : b) : sl), "status", SOLD[sl - 1],
                "name", nick(se), "buy_name", nick(by), "user_mobile", (buyer ? se : by).mobile, "description", "",
                "countdown", String.valueOf(t.until), "timestamp", AccountEndpoints.date(t.time),
                "pay_type", t.payType.isEmpty() ? t.methods : t.payType, "user_pay_type", t.methods,
                "alipay_collection_code", se.alipay, "wechat_collection_code", se.wechat,
                "bank_name", se.bank_name, "bank_card", se.bank_card);
    }
}
