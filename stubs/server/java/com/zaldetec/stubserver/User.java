// Part of the stand-in for the app's backend: an account (passwords as the app sends them, MD5).
package com.zaldetec.stubserver;

import java.math.BigDecimal;

public class User {
    public int id, invited_by, power, real_name = 1;
    public String mobile, password, nickname = "", avatar = "", invitation_code, transaction;
    public BigDecimal mdc_balance = BigDecimal.ZERO;
    // "0" = unbound; is_fingerprint "1" off, "2" on; node_status "1" none, "2" node, "3" applied
    public String card_name = "0", card_account = "0", bank_name = "0", bank_card = "0", bank_address = "0",
            wechat = "0", alipay = "0", is_fingerprint = "1", node_status = "1", node_rade = "0", reward_count = "0";
    public long created, last_login;
    /** One-time token from User_Transaction_Verification; token from Real_person. */
    public String captach, rp_token;

    public void checkTrade(String sent) throws Fail {
        if (transaction == null) throw new Fail("请先设置交易密码");
        if (!transaction.equals(sent)) throw new Fail("交易密码错误");
    }

    void useCaptach(String sent) throws Fail {
        if (captach == null || !captach.equals(sent)) throw new Fail("请重新验证交易密码");
        captach = null;
    }
}
