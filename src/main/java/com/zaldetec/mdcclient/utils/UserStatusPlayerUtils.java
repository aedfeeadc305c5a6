/*
 * Routes the user to the screen a pending action needs and reports readiness codes, all read from
 * the global MDCApp.mdcApp state (isLogin, userInfoBean, activity_size). Callers reach it through
 * getUserStatus(), which lazily builds one shared instance. The status checks return 0 when login
 * or user info is missing, after starting login or a user info refresh. They return 2 when a setup
 * step is missing, often opening the matching settings screen, and 1 when ready. Navigation to
 * MainActivity starts the activity and then, 100 ms later, selects a page by key; today's share
 * state lives in shared preferences under "share_time".
 */
package com.zaldetec.mdcclient.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.recevicer.UserStatusChangeReceiver;
import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.ui.activity.PayPsdSettingActivity;
import com.zaldetec.mdcclient.ui.activity.UserLinePlayerActivity;
import com.zaldetec.mdcclient.ui.activity.UserSeniorSettingActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*
 *
 *          获取用户操作状态问题
 * */
public class UserStatusPlayerUtils {
    private static UserStatusPlayerUtils userStatusPlayerUtils;
    /**
     * Date-only pattern in the device's default time zone, so getTodayIsShare and setShareTime
     * compare calendar days: any time on the same day formats to the same yyyy-MM-dd string.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One receiver per action, registered on the application context.
     */
    private final Map<String, UserStatusChangeReceiver> statusReceivers = new HashMap<String, UserStatusChangeReceiver>();

    /**
     * Creates the instance on the first call and returns that same one afterwards, so every caller
     * shares one receiver map.
     */
    public static UserStatusPlayerUtils getUserStatus() {
        if (userStatusPlayerUtils == null) {
            userStatusPlayerUtils = new UserStatusPlayerUtils();
        }
        return userStatusPlayerUtils;
    }

    //  判断用户是否需要登录
    public void getUserLogin(Context context) {
        // With exactly one activity counted, isFirstLogin is set and the user goes to the home
        // page; with any other count, UserLinePlayerActivity is opened with player_type "1".
        if (MDCApp.mdcApp.activity_size == 1) {
            MDCApp.mdcApp.isFirstLogin = true;
            getHomePage(context);
        } else {
            MDCApp.mdcApp.isFirstLogin = false;
            Intent userPlayerIntent = new Intent();
            userPlayerIntent.setClass(context, UserLinePlayerActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity, such
            // as the application context.
            userPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            userPlayerIntent.putExtra("player_type", "1");
            context.startActivity(userPlayerIntent);
        }
    }

    //  高级认证设置
    public void getUserSeniorVar(Context context) {
        Intent userIntent = new Intent();
        userIntent.setClass(context, UserSeniorSettingActivity.class);
        userIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(userIntent);
    }

    //  跳转到首页
    public void getHomePage(Context context) {
        Intent mainIntent = new Intent();
        mainIntent.setClass(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the page switch runs 100 ms after the start request and reads the static
        // MainActivity.main at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.main.setPageChange("home_page");
            }
        }, 100);
    }

    //  注册广播
    public void userStatusChangeListener(Context context, String fileter) {
        // One receiver is kept per action. A repeated call with the same action keeps the
        // existing receiver, so each broadcast is delivered once.
        if (statusReceivers.containsKey(fileter)) {
            return;
        }
        UserStatusChangeReceiver userStatusChangeReceiver = new UserStatusChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(fileter);
        // Registering on the application context keeps the receiver alive after the calling
        // Activity is destroyed; the map entry added next is what blocks a second registration for
        // this action.
        context.getApplicationContext().registerReceiver(userStatusChangeReceiver, intentFilter);
        statusReceivers.put(fileter, userStatusChangeReceiver);
    }


    //  支付设置
    public void getUserTransactionVar(Context context) {
        // A null userInfoBean means user info is not loaded yet: a refresh is requested and no
        // screen opens. real_name 3 is the only value that opens the payment password screen; any
        // other value shows a toast and opens the senior certification screen.
        if (MDCApp.mdcApp.userInfoBean != null) {
            if (MDCApp.mdcApp.userInfoBean.getReal_name() == 3) {
                Intent settingIntent = new Intent();
                settingIntent.setClass(context, PayPsdSettingActivity.class);
                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(settingIntent);
            } else {
                ToastUtils.showContent(context, "您尚未高级认证,请认证");
                Intent userIntent = new Intent();
                userIntent.setClass(context, UserSeniorSettingActivity.class);
                userIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(userIntent);
            }
        } else {
            ToastUtils.showContent(context, "正在更新用户信息");
            MDCApp.mdcApp.getAtLineUserInfo();
        }
    }


    /**
     * Same start-then-select sequence as getHomePage, selecting "admin_page"; getUserSellPage and
     * getUserShopPage below do the same with "sall_page" and "shop_page".
     */
    public void getUserLoginExt(Context context) {
        Intent mainIntent = new Intent();
        mainIntent.setClass(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.main.setPageChange("admin_page");
            }
        }, 100);
    }

    public void getUserSellPage(Context context) {
        Intent mainIntent = new Intent();
        mainIntent.setClass(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.main.setPageChange("sall_page");
            }
        }, 100);
    }

    public void getUserShopPage(Context context) {
        Intent mainIntent = new Intent();
        mainIntent.setClass(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.main.setPageChange("shop_page");
            }
        }, 100);

    }


    /*
     *
     *  获取用户交易收款信息状态
     *
     * */
    public int getUserTransactionBinStatus(Context context) {
        // Checks run in the order login, loaded info, real_name == 3, transaction == "1", then
        // payment bindings, and the first failing check decides the result. Example: real_name 3,
        // transaction "1", alipay "0", wechat "0", bank_address "x" returns 1, since only all
        // three equal to "0" gives 2.
        if (MDCApp.mdcApp.isLogin) {
            if (MDCApp.mdcApp.userInfoBean != null) {
                if (MDCApp.mdcApp.userInfoBean.getReal_name() == 3) {
                    if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("1")) {
                        if (MDCApp.mdcApp.userInfoBean.getAlipay().equals("0") && MDCApp.mdcApp.userInfoBean.getWechat().equals("0") && MDCApp.mdcApp.userInfoBean.getBank_address().equals("0")) {
                            ToastUtils.showContent(context, "您尚未绑定支付方式,请设置");
                            return 2;
                        } else {
                            return 1;
                        }
                    } else {
                        //  无法进行操作
                        ToastUtils.showContent(context, "您尚未设置交易密码,请设置");
                        // 支付密码设置
                        getUserTransactionVar(context);
                        // Returns 2 right after getUserTransactionVar, which opens either the
                        // password screen or the certification screen depending on real_name.
                        return 2;
                    }

                } else {
                    ToastUtils.showContent(context, "您尚未高级认证,请设置");
                    getUserSeniorVar(context);
                    return 2;
                }
            } else {
                ToastUtils.showContent(context, "正在更新用户信息");
                MDCApp.mdcApp.getAtLineUserInfo();
                return 0;
            }
        } else {
            getUserLogin(context);
            return 0;
        }
    }


    /*
     *    支付绑定状态获取
     *
     * */
    public int getPayBindStatus(Context context, String types) {
        if (MDCApp.mdcApp.isLogin) {
            if (MDCApp.mdcApp.userInfoBean != null) {
                // A String switch throws NullPointerException when types is null; a type other
                // than bank, alipay or wechat leaves the switch and reaches the final return 0.
                switch (types) {
                    case "bank":
                        // For each type, a field equal to "0" gives 2 and any other value gives 1.
                        if (MDCApp.mdcApp.userInfoBean.getBank_address().equals("0")) {
                            return 2;
                        } else
                            return 1;
                    case "alipay":
                        if (MDCApp.mdcApp.userInfoBean.getAlipay().equals("0"))
                            return 2;
                        else
                            return 1;
                    case "wechat":
                        if (MDCApp.mdcApp.userInfoBean.getWechat().equals("0"))
                            return 2;
                        else
                            return 1;
                }
            } else {
                ToastUtils.showContent(context, "正在更新用户信息");
                MDCApp.mdcApp.getAtLineUserInfo();
                return 0;
            }
        } else {
            getUserLogin(context);
            return 0;
        }
        return 0;
    }


    /**
     * isLogin is not checked here. Each piece of types is a method code: "1" alipay, "2" wechat,
     * "3" bank, and the result is 1 as soon as one listed method is bound. Example: pieces
     * {"2","3"} with wechat "0" and bank_address set: "2" fails, "3" returns 1.
     */
    public int getOrderPayBindStatus(Context context, String types) {
        if (MDCApp.mdcApp.userInfoBean != null) {
            String[] orderPayTypes = StringUtils.getContent().getSubListString(types, ",");
            // When all three fields are "0" the answer is 2 whatever types lists, before the loop
            // runs.
            if (MDCApp.mdcApp.userInfoBean.getAlipay().equals("0") && MDCApp.mdcApp.userInfoBean.getBank_address().equals("0") && MDCApp.mdcApp.userInfoBean.getWechat().equals("0")) {
                return 2;
            }

            for (int i = 0; i < orderPayTypes.length; i++) {
                if (orderPayTypes[i].equals("1")) {
                    if (!MDCApp.mdcApp.userInfoBean.getAlipay().equals("0")) {
                        return 1;
                    }
                } else if (orderPayTypes[i].equals("2")) {
                    if (!MDCApp.mdcApp.userInfoBean.getWechat().equals("0")) {
                        return 1;
                    }
                } else if (orderPayTypes[i].equals("3")) {
                    if (!MDCApp.mdcApp.userInfoBean.getBank_address().equals("0")) {
                        return 1;
                    }
                }
            }
            // Reached when no listed code matched a bound method, including codes other than 1, 2
            // or 3, which are skipped.
            return 2;
        } else {
            ToastUtils.showContent(context, "正在更新用户信息");
            MDCApp.mdcApp.getAtLineUserInfo();
            return 0;
        }
    }


    /*
     *
     *      获取今日是否已经分享
     *
     * */
    public boolean getTodayIsShare(Context context) {
        // The stored value is Authorization + "**" + the date, so it matches only for the same
        // Authorization on the same day; a new day or a different Authorization gives false, as
        // does a value StringUtils.isNull rejects.
        if (!StringUtils.getContent().isNull(SharePreferenceUtils.getContent(context).getString("share_time"))) {
            String sTime = BaseValue.Authorization + "**" + format.format(new Date());
            if (sTime.equals(SharePreferenceUtils.getContent(context).getString("share_time"))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    public void setShareTime(Context context) {
        String times = format.format(new Date());
        // Overwrites any earlier value, so only the latest share day and Authorization are kept.
        SharePreferenceUtils.getContent(context).setString("share_time", BaseValue.Authorization + "**" + times);
    }

}
