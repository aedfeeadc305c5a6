// Part of the stand-in for the app's backend: token, accounts, profile, verification, people, content.
package com.zaldetec.stubserver;

import static com.zaldetec.stubserver.StubServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AccountEndpoints {
    static final String USER = "App.User_User.", USER_INFO = "App.User_UserInfo.", CERTIFICATION = "App.Certification_Certification.",
            RAIDERS = "App.Raiders_Raiders.";

    static void register(StubServer server) {
        Store store = server.store;
        server.on("App.Basis_Basis.Index", c -> {
            String t = Store.token();
            store.tokens.add(t);
            return map("Token", t);
        });

        // Accounts. SMS types: 1 register, 2 login password, 3 set / 6 find trade password, 4 old / 5 new phone
        server.on(USER + "Obtain_captach", c -> {
            String m = c.need("user_mobile");
            int type = Integer.parseInt(c.need("type"));
            boolean fresh = type == 1 || type == 5;
            if (fresh && store.byMobile(m) != null) throw new Fail("该手机号已注册");
            if (!fresh && store.byMobile(m) == null) throw new Fail("该手机号未注册");
            store.sendCode(m, type);
            return "";
        });
        server.on(USER + "User_register", c -> {
            String m = c.need("user_mobile"), pass = c.need("user_pass");
            if (store.byMobile(m) != null) throw new Fail("该手机号已注册");
            store.checkCode(m, 1, c.get("captach"));
            User by = store.byCode(c.need("invitation_code"));
            if (by == null) throw new Fail("邀请码不存在");
            User u = new User();
            for (User x : store.users) u.id = Math.max(u.id, x.id + 1);
            u.mobile = m;
            u.password = pass;
            u.invited_by = by.id;
            u.created = store.now();
            do u.invitation_code = Integer.toString(60466176 + store.random.nextInt(2000000000), 36).toUpperCase();
            while (store.byCode(u.invitation_code) != null);
            store.users.add(u);
            return map("authorization", store.login(u));
        });
        server.on(USER + "User_login", c -> {
            User u = store.byMobile(c.need("user_mobile"));
            if (u == null) throw new Fail("该手机号未注册");
            if (!u.password.equals(c.need("user_pass"))) throw new Fail("登录密码错误");
            return map("authorization", store.login(u));
        });
        server.on(USER + "User_forget", c -> {
            User u = store.byMobile(c.need("user_mobile"));
            if (u == null) throw new Fail("该手机号未注册");
            store.checkCode(u.mobile, 2, c.get("captach"));
            u.password = c.need("user_pass");
            return "";
        });
        server.on(USER + "User_logout", c -> {
            c.user();
            store.sessions.remove(c.header("Authorization"));
            return "";
        });
        server.on(USER_INFO + "User_Info", c -> {
            User u = c.user();
            return map("nickname", u.nickname, "avatar", u.avatar, "card_name", u.card_name,
                    "card_account", u.card_account, "card_image", "", "invitation_code", u.invitation_code,
                    "user_mobile", u.mobile, "mdc_balance", u.mdc_balance.toPlainString(), "power", u.power,
                    "real_name", u.real_name, "transaction", u.transaction == null ? "0" : "1",
                    "bank_card", u.bank_card, "bank_name", u.bank_name, "bank_address", u.bank_address,
                    "wechat", u.wechat, "alipay", u.alipay, "is_fingerprint", u.is_fingerprint,
                    "node_rade", u.node_rade, "node_status", u.node_status);
        });
        server.on("App.Open_Open.App_turn_on", c -> {
            c.user();
            return "";
        });

        // Profile
        server.on(USER_INFO + "User_Image", c -> {
            User u = c.user();
            String type = c.need("type"), img = c.need("image");
            if (!type.matches("[123]")) throw new Fail("图片类型错误");
            if (!type.equals("1")) u.useCaptach(c.get("captach"));
            byte[] b = Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1));
            String name = (store.images.size() + 1) + (b.length > 0 && b[0] == (byte) 0x89 ? ".png" : ".jpg");
            store.images.put(name, b);
            String url = server.url() + "img/" + name;
            if (type.equals("1")) u.avatar = url;
            else if (type.equals("2")) u.wechat = url;
            else u.alipay = url;
            return map("img_url", url);
        });
        server.onGet("/img/", (p, q) -> store.images.get(p.substring(5)));
        server.on(USER_INFO + "Modify_password", c -> {
            User u = c.user();
            if (!u.password.equals(c.get("old_user_pass"))) throw new Fail("原登录密码错误");
            u.password = c.need("new_user_pass");
            return "";
        });
        server.on(USER_INFO + "User_MobileUp", c -> {
            User u = c.user();
            String m = c.need("user_mobile");
            store.checkCode(u.mobile, 4, c.get("old_captach"));
            if (store.byMobile(m) != null) throw new Fail("该手机号已注册");
            store.checkCode(m, 5, c.get("new_captach"));
            u.mobile = m;
            return "";
        });
        server.on(USER_INFO + "Verification_loginpass", c -> {
            if (!c.user().password.equals(c.get("user_pass"))) throw new Fail("登录密码错误");
            return "";
        });
        server.on(USER_INFO + "Is_fingerprint", c -> {
            User u = c.user();
            String t = c.need("type");
            if (!t.matches("[12]")) throw new Fail("类型错误");
            u.is_fingerprint = t;
            return "";
        });

        // Verification: real_name 1 none, 2 primary, 3 senior
        server.on(CERTIFICATION + "Card_certification", c -> {
            User u = c.user();
            if (u.real_name != 1) throw new Fail("已完成初级认证");
            u.card_name = c.need("card_name");
            u.card_account = c.need("card_account");
            u.real_name = 2;
            return "";
        });
        server.on(CERTIFICATION + "Real_person", c -> {
            User u = c.user();
            if (u.real_name != 2) throw new Fail(u.real_name == 1 ? "请先完成初级认证" : "已完成实名认证");
            u.rp_token = Store.token();
            return map("token", u.rp_token);
        });
        server.on(CERTIFICATION + "Certification_verification", c -> {
            User u = c.user();
            if (u.rp_token == null) throw new Fail("请先完成人脸识别");
            u.rp_token = null;
            u.real_name = 3;
            return "";
        });

        // Trade password and payment methods
        server.on(USER_INFO + "User_Transaction", c -> {
            User u = c.user();
            if (u.transaction != null) throw new Fail("交易密码已设置");
            store.checkCode(u.mobile, 3, c.get("captach"));
            u.transaction = c.need("transaction");
            return "";
        });
        server.on(USER_INFO + "User_UpTransaction", c -> {
            User u = c.user();
            u.checkTrade(c.get("old_transaction"));
            u.transaction = c.need("new_transaction");
            return "";
        });
        server.on(USER_INFO + "User_ForgetTransaction", c -> {
            User u = c.user();
            store.checkCode(u.mobile, 6, c.get("captach"));
            u.transaction = c.need("new_transaction");
            return "";
        });
        server.on(USER_INFO + "User_Transaction_Verification", c -> {
            User u = c.user();
            u.checkTrade(c.get("transaction"));
            u.captach = Store.token();
            return map("captach", u.captach);
        });
        server.on(USER_INFO + "User_BankCard", c -> {
            User u = c.user();
            String n = c.need("bank_name"), card = c.need("bank_card"), a = c.need("bank_address");
            u.useCaptach(c.get("captach"));
            u.bank_name = n;
            u.bank_card = card;
            u.bank_address = a;
            return "";
        });
        server.on(USER_INFO + "Del_Bank", c -> {
            User u = c.user();
            if (u.bank_card.equals("0")) throw new Fail("尚未绑定银行卡");
            u.bank_name = u.bank_card = u.bank_address = "0";
            return "";
        });

        // People, from who invited whom
        server.on(USER_INFO + "User_InviteWeb", c -> {
            User u = c.user();
            return map("invite_number", store.directs(u).size(), "invite_url", server.url() + "invite?code=" + u.invitation_code);
        });
        server.onGet("/invite", (p, q) -> page("邀请注册", "邀请码: " + q.get("code")));
        server.on(USER_INFO + "My_teams", c -> {
            User u = c.user(), by = store.byId(u.invited_by);
            List<User> d = store.directs(u);
            return map("count", d.size(), "team_power", String.valueOf(store.teamPower(u)),
                    "referrer_info", by == null ? "" : by.mobile, "one_invite", d.size(), "team", team(c, d));
        });
        server.on(USER_INFO + "Recomme_team", c -> {
            List<User> t = store.team(c.user());
            return map("count", t.size(), "team", team(c, t));
        });
        server.on(USER_INFO + "My_Direct_push_list", c -> {
            List<User> d = store.directs(c.user());
            List<Object> rows = new ArrayList<>();
            int real = 0;
            for (User x : d) if (x.real_name > 1) real++;
            for (User x : c.slice(d))
                rows.add(map("user_mobile", x.mobile, "count_force", String.valueOf(x.power),
                        "timestamp", date(x.created), "certification", x.real_name > 1 ? "2" : "1",
                        "last_time", date(x.last_login)));
            return map("count", d.size(), "sm_count", real, "list", rows);
        });
        server.on(USER_INFO + "My_user_node", c -> {
            User u = c.user();
            int all = store.teamPower(u), big = 0, real = 0;
            for (User x : store.directs(u)) {
                big = Math.max(big, x.power + store.teamPower(x));
                if (x.real_name > 1) real++;
            }
            JsonArray r = store.seed.getAsJsonArray("node_ratio");
            return map("node_status", u.node_status, "node_rade", u.node_rade, "reward_count", u.reward_count,
                    "ratio", r.get(Math.min(Integer.parseInt(u.node_rade), r.size() - 1)).getAsString(),
                    "team_power", all, "count_one", real, "small_mine", all - big);
        });
        server.on("App.Community_Community.Apply_community", c -> {
            User u = c.user();
            for (String k : new String[] {"user_name", "address", "user_mobile", "wechat"}) c.need(k);
            if (!u.node_status.equals("1")) throw new Fail(u.node_status.equals("3") ? "节点申请审核中" : "您已是节点");
            u.node_status = "3";
            return keep(c, u);
        });

        // Content
        String[][] lists = {{"Video_guide", "videos"}, {"Audio_strategy", "audios"}, {"Graphic_strategy", "articles"},
                {"Placard_list", "placards"}};
        for (String[] l : lists) server.on(RAIDERS + l[0], c -> {
            List<JsonElement> all = new ArrayList<>();
            store.seed.getAsJsonArray(l[1]).forEach(all::add);
            return map("count", String.valueOf(all.size()), "list", c.slice(all));
        });
        server.onGet("/article", (p, q) -> {
            for (JsonElement e : store.seed.getAsJsonArray("articles"))
                if (e.getAsJsonObject().get("id").getAsString().equals(q.get("id")))
                    return page(e.getAsJsonObject().get("post_title").getAsString(),
                            e.getAsJsonObject().get("body").getAsString());
            return null;
        });
        server.on("App.Issue_Issue.Feedback_issue", c -> {
            c.need("description");
            return keep(c, c.user());
        });
        server.on("App.Material_Material.Open_screen", c -> store.seed.get("launch"));
        server.onGet("/files/", (p, q) -> {
            InputStream in = StubServer.class.getResourceAsStream(p);
            return in == null ? null : StubServer.read(in);
        });
    }

    static List<Object> team(Call c, List<User> l) {
        l.sort((a, b) -> b.power - a.power);
        List<Object> rows = new ArrayList<>();
        int i = (c.page() - 1) * 10;
        for (User x : c.slice(l))
            rows.add(map("sort", ++i, "user_mobile", x.mobile, "timestamp", date(x.created),
                    "day_force", String.valueOf(x.power), "last_time", date(x.last_login)));
        return rows;
    }

    /** Keeps what the user sent in the inbox. */
    static String keep(Call c, User u) {
        Map<String, String> a = new HashMap<>(c.params);
        a.put("user_id", String.valueOf(u.id));
        c.server.store.inbox.add(a);
        return "";
    }

    static String date(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t * 1000));
    }

    static byte[] page(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
