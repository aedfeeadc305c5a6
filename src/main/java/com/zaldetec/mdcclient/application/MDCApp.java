/*
 * Application object that publishes itself through the static mdcApp, so request and screen
 * classes can reach shared session state: the server token flow, login flags, the current user and
 * the measured network speed. On create it starts network-speed sampling and the launch service.
 * getBaseServer obtains or restores the base token. When an Authorization value is stored, it
 * chains into getAtLineUserInfo, whose success in turn starts the run-log listener. Work for the
 * log listener and the launch page is posted to a main-thread Handler by message code, 1 and 2
 * respectively.
 */
package com.zaldetec.mdcclient.application;

import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.WindowManager;

import com.zaldetec.mdcclient.adapter.AppLogCatListenerRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.AppVersionBean;
import com.zaldetec.mdcclient.bean.UserInfoBean;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.request.AtLineUserInfoRequest;
import com.zaldetec.mdcclient.request.BaseServerRequest;
import com.zaldetec.mdcclient.request.LunchOpenPageRequest;
import com.zaldetec.mdcclient.request_result.BaseServerCallBack;
import com.zaldetec.mdcclient.request_result.UserInfoCallBack;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.server.LaunchAppService;
import com.zaldetec.mdcclient.utils.NetWorkSpeedUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

public class MDCApp extends MultiDexApplication {

    /**
     * Count of registered activities, written by BaseActivity from ActivityCollector each time one
     * is created.
     */
    public int activity_size = 0;
    public WindowManager windowManager;
    public static MDCApp mdcApp;
    public AppVersionBean appVersionBean = new AppVersionBean();
    public UserInfoBean userInfoBean;
    /**
     * isLogin becomes true as soon as user info is requested, and false when no Authorization is
     * stored or the session is cleared. isAppLogCat records whether the log listener reported
     * success, which keeps it from being started again.
     */
    public boolean isLogin, isFirstLogin, isAppLogCat, atLogin, upload_status;
    public long network_speed;//网络速度
    public String wx_id;
    private BaseServerRequest baseServerRequest;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because the speed callback, the launch service and every
        // BaseRequest reach the app through this static reference.
        mdcApp = this;
        MultiDex.install(mdcApp);
        startNetworkSpeed();
        LaunchAppService.start(mdcApp);
    }

    //启动网络测速
    private void startNetworkSpeed() {
        new NetWorkSpeedUtils(MDCApp.this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The speed arrives as msg.obj text and is parsed to a long; BaseRequest only logs
                // it.
                network_speed = Long.valueOf(msg.obj.toString());
            }
        }).startShowNetSpeed();
    }

    /*
     *获取服务器TOke信息
     */
    public void getBaseServer() {
        BaseValue.initDeverToken(mdcApp);
        // The stored Authorization is loaded first so both branches below can decide whether a
        // logged-in user exists.
        BaseValue.Authorization = SharePreferenceUtils.getContent(mdcApp).getString("Authorization");
        Log.e("Authorization", "=" + (StringUtils.getContent().isNull(BaseValue.Authorization) ? "" : "***"));
        // With no cached base_token the server is asked for one; the callback stores it in memory
        // and preferences, so the next call takes the else branch.
        if (StringUtils.getContent().isNull(SharePreferenceUtils.getContent(mdcApp).getString("base_token"))) {
            baseServerRequest = new BaseServerRequest(mdcApp, new BaseServerCallBack() {
                @Override
                public void getBaseServerData(String token) {
                    BaseValue.token = token;
                    SharePreferenceUtils.getContent(mdcApp).setString("base_token", BaseValue.token);
                    if (!StringUtils.getContent().isNull(BaseValue.Authorization)) {
                        getAtLineUserInfo();
                    } else {
                        isLogin = false;
                    }
                }

            });
            baseServerRequest.getBaseServer(false);
        } else {
            // Cached-token path: reuse it without a network call, then apply the same
            // Authorization check as the callback above.
            BaseValue.token = SharePreferenceUtils.getContent(mdcApp).getString("base_token");
            if (!StringUtils.getContent().isNull(BaseValue.Authorization)) {
                getAtLineUserInfo();
            } else {
                isLogin = false;
            }

        }
    }

    /**
     * 连接开启界面
     */
    private LunchOpenPageRequest lunchOpenPageRequest;

    public void getLaunchOpenPage() {
        // Only requests the launch page when no launch_open_url has been cached yet.
        if (StringUtils.getContent().isNull(SharePreferenceUtils.getContent(MDCApp.mdcApp).getString("launch_open_url"))) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * @Event: APP运行日志开始监听
     */
    private AppLogCatListenerRequest appLogCatListenerRequest;

    public void getAppLogCatListener() {
        // Skipped once the listener has succeeded, since its success sets isAppLogCat to true.
        if (!mdcApp.isAppLogCat) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * @Event: 获取在线用户信息
     */
    private AtLineUserInfoRequest atLineUserInfoRequest;

    public void getAtLineUserInfo() {
        Log.e("user_msg", "获取用户信息");
        // Set before the response arrives, so isLogin means a login is assumed, not confirmed;
        // BaseRequest uses it to decide whether to clear the session.
        isLogin = true;
        atLineUserInfoRequest = new AtLineUserInfoRequest(mdcApp, new UserInfoCallBack() {
            @Override
            public void getUserInfo(int status, UserInfoBean userInfoBean, String msg) {
                // Status 1 stores the user and starts the log listener. Status 2 only logs the
                // message, and any other status is ignored, leaving userInfoBean unchanged.
                if (status == 1) {
                    mdcApp.userInfoBean = userInfoBean;
                    getAppLogCatListener();
                } else if (status == 2) {
                    Log.e("user_status", "=" + msg);
                }
            }
        });
        atLineUserInfoRequest.getAtLineUserInfo(false);
    }

    /**
     * Created with the main thread's looper because the app is constructed there. Code 1 starts
     * the log listener, code 2 the launch-page request, and anything else is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://APP运行日志开始监听
                    appLogCatListenerRequest = new AppLogCatListenerRequest(mdcApp, new UserPlayerCallBack() {
                        @Override
                        public void getPlayerResult(int status, String id) {
                            if (status == 1) {
                                // A failed result resets the flag, so a later getAppLogCatListener
                                // call tries again.
                                mdcApp.isAppLogCat = true;
                            } else {
                                mdcApp.isAppLogCat = false;
                            }
                        }
                    });
                    appLogCatListenerRequest.getAppLogCatListener();
                    break;
                case 2://连接开启界面
                    lunchOpenPageRequest = new LunchOpenPageRequest(mdcApp);
                    lunchOpenPageRequest.getLaunchOpenPage();
                    break;
                default:
                    break;
            }
        }
    };

}
