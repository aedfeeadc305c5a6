/*
 * Drives a home screen that shows the user's balance and power, a grid of tasks and a layer of
 * floating bubbles that can be tapped to claim rewards. Each page load goes through
 * initPageContent, whose server callback fills the counters, hands the task list to the adapter
 * and passes the bubble list to updateChargeLayout, which builds one view per item with
 * createChildView. A successful claim updates the balance, lowers only_count and posts message 5
 * to the shared handler, which swaps in two placeholder bubbles once that count reaches zero.
 * Setup starts in initView, also runs an app version check, and onDestroy undoes the registrations
 * made along the way.
 */
package com.zaldetec.mdcclient.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.HomeTaskContentAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseFragment;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.AppVersionBean;
import com.zaldetec.mdcclient.bean.ChargeItemBean;
import com.zaldetec.mdcclient.bean.HomeTaskPageBean;
import com.zaldetec.mdcclient.locad.sharePrefence.SharePreferenceUtils;
import com.zaldetec.mdcclient.recevicer.AppInsertStatusReceiver;
import com.zaldetec.mdcclient.request.BaseNewAppVersionStatusRequest;
import com.zaldetec.mdcclient.request.HomeTaskContentRequest;
import com.zaldetec.mdcclient.request.UserEveryDayChargeRequest;
import com.zaldetec.mdcclient.request_result.BaseNewAppVersionCallBack;
import com.zaldetec.mdcclient.request_result.HomeTaskPageCallBack;
import com.zaldetec.mdcclient.request_result.UserChargeSubmitCallBack;
import com.zaldetec.mdcclient.ui.activity.ChargeTaskActivity;
import com.zaldetec.mdcclient.ui.activity.UserChargeCalendarActivity;
import com.zaldetec.mdcclient.ui.activity.UserLinePlayerActivity;
import com.zaldetec.mdcclient.ui.activity.UserMDCContentActivity;
import com.zaldetec.mdcclient.ui.activity.UserPowerContentActivity;
import com.zaldetec.mdcclient.ui.activity.UserWelcomeActivity;
import com.zaldetec.mdcclient.ui.view.ImageShowUtils;
import com.zaldetec.mdcclient.ui.view.NoScrollGridView;
import com.zaldetec.mdcclient.ui.view.RandomPlacementLayoutView;
import com.zaldetec.mdcclient.ui.window.AppVersionUpdateWindow;
import com.zaldetec.mdcclient.ui.window.ShareFriendGoWrongWindow;
import com.zaldetec.mdcclient.ui.window.YesterdayChargeContentWindow;
import com.zaldetec.mdcclient.utils.AppBaseUtils;
import com.zaldetec.mdcclient.utils.AppStatusUtils;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.NotificationUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * Container for the floating bubbles; initFloatLayout clears it and refills it from a list of
     * ChargeItemBean.
     */
    @BindView(R.id.float_view_layout)
    RandomPlacementLayoutView float_view_layout;
    @BindView(R.id.mdc_count)
    TextView mdc_count;
    @BindView(R.id.mdc_charge_log)
    ImageView mdc_charge_log;
    @BindView(R.id.yesterday_show)
    LinearLayout yesterday_show;
    @BindView(R.id.yesterday_charge_window)
    YesterdayChargeContentWindow yesterday_charge_window;
    /**
     * Prompt opened when a type 2 bubble is tapped before today's share; its isOpen flag also
     * blocks every bubble click while it is showing.
     */
    @BindView(R.id.shar_go_wrong_window)
    ShareFriendGoWrongWindow shar_go_wrong_window;
    @BindView(R.id.task_content)
    NoScrollGridView task_content;
    @BindView(R.id.power_size)
    TextView power_size;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * Selects how bubble taps are handled: 1 means the bubbles came from the server list and can
     * be claimed, 2 means the two placeholder bubbles that open other screens.
     */
    private int charge_check_type;

    /**
     * The list currently drawn in float_view_layout, either the server list or the one built by
     * careChargeLayoutData.
     */
    private List<ChargeItemBean> chargeItemBeanList;
    private MediaPlayer mediaPlayer;
    private Unbinder binder;
    /**
     * Count of server bubbles not yet claimed; set to the list size in updateChargeLayout and
     * lowered by one per successful claim. For example, with three bubbles, the third claim brings
     * it to 0 and message 5 then switches to placeholders.
     */
    private int only_count;
    /**
     * Set only in initView, so a lazyLoad call that arrives before the view is built does nothing.
     */
    private boolean isInit;
    private HomeTaskContentRequest homeTaskContentRequest;
    private HomeTaskContentAdapter homeTaskContentAdapter;
    /**
     * Guards against building a second update window while one has already been created in this
     * fragment.
     */
    private boolean isAppUp;

    private AppVersionUpdateWindow appVersionUpdateWindow;
    /**
     * Install listener registered after an update package is handed to the installer; kept here so
     * it can be unregistered before replacement and in onDestroy.
     */
    private AppInsertStatusReceiver appInsertStatusReceiver;
    private BaseNewAppVersionStatusRequest baseNewAppVersionStatusRequest;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Binding, EventBus registration and the isInit flag must all happen before lazyLoad,
        // because initData and playerListener touch the bound views and the flag gates them.
        View view = inflater.inflate(R.layout.layout_fragment_home, container, false);
        binder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        isInit = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Because lazyLoad can run again after isInit is true, initData and playerListener must
        // tolerate being repeated; initData releases any earlier MediaPlayer for that reason.
        if (isInit) {
            initData();
            //监听
            playerListener();
        }
    }

    private void adapterSetting() {
        homeTaskContentAdapter = new HomeTaskContentAdapter(getActivity());
        task_content.setAdapter(homeTaskContentAdapter);
    }

    private void playerListener() {
        // Only pull-to-refresh is used. The refresh reloads with init false and the spinner is
        // closed after 1500 ms whether or not the request has answered.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initPageContent(false);
                refreshLayout.finishRefresh(1500, true);
            }
        });
        // The share prompt's go button opens UserWelcomeActivity, the same screen the placeholder
        // share bubble opens, and closes the prompt; the exit button only closes it.
        shar_go_wrong_window.setOnShareFriendGoChangeListener(new ShareFriendGoWrongWindow.ShareFriendGoChange() {
            @Override
            public void onShareGo(View view) {
                // The launch happens only when ClickUtils.onDoubClick() returns true; the same
                // gate is used on most navigation clicks below.
                if (ClickUtils.onDoubClick()) {
                    Intent success = new Intent();
                    success.setClass(getActivity(), UserWelcomeActivity.class);
                    success.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(success);
                    shar_go_wrong_window.closeWindow();
                }
            }

            @Override
            public void onShareExt(View view) {
                shar_go_wrong_window.closeWindow();
            }
        });
    }

    private void initData() {
        // Releasing before re-creating keeps a repeated initData from leaving the earlier player
        // alive; the coin clip is replayed from message 5 after each claim.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.coin);
        yesterday_show.setVisibility(View.INVISIBLE);

        adapterSetting();
        initPermission();
        initNotification();
        //app版本更新
        if (!MDCApp.mdcApp.upload_status) {
            baseNewAppVersionStatus();
        }
    }

    /**
     * app新版本更新
     */
    private void baseNewAppVersionStatus() {
        MDCApp.mdcApp.upload_status = true;
        baseNewAppVersionStatusRequest = new BaseNewAppVersionStatusRequest(getActivity(), new BaseNewAppVersionCallBack() {
            @Override
            public void getBaseNewAppVersion(int type, AppVersionBean appVersionBean, String message) {
                // An update is offered only when the result type is 1, both the server's Android
                // version and the local version name are non-empty, and the two strings differ.
                // Any difference counts, so a server version lower than the local one still
                // triggers the window.
                if (type == 1) {
                    //更新本地应用
                    String appVersionName = AppBaseUtils.getIntent().getAppVersionName(getActivity());
                    if (!StringUtils.getContent().isNull(appVersionBean.getAndroid_version()) && !StringUtils.getContent().isNull(appVersionName)) {
                        if (!appVersionBean.getAndroid_version().equals(appVersionName)) {
                            if (!isAppUp) {
                                isAppUp = true;
                                Log.e("++++++", "App版本更新");
                                appVersionUpdateWindow = new AppVersionUpdateWindow();
                                // The window gets the new version, its notes, its download link
                                // and the update mode; the status values 2 and 3 seen in the
                                // callbacks come from that window, with 3 handled as a forced
                                // upgrade.
                                appVersionUpdateWindow.initWindow(getActivity(), appVersionBean.getAndroid_version(), appVersionBean.getAndroid_content(), appVersionBean.getAndroid_link(), appVersionBean.getAndroid_update());
                                appVersionUpdateWindow.setOnAppVersionUpdateChangeListener(new AppVersionUpdateWindow.AppVersionChange() {
                                    @Override
                                    public void onVersionInstall(View view, String local_path, int status) {
                                        // When the installer accepts the file, its path is saved
                                        // under the key "down_path" and a PACKAGE_ADDED receiver
                                        // with the "package" scheme is registered. Any receiver
                                        // from an earlier attempt is unregistered first, so at
                                        // most one is held in appInsertStatusReceiver at a time.
                                        if (AppStatusUtils.getAppState().installApp(getActivity(), local_path)) {
                                            //本地App安装成功 建立广播监听
                                            SharePreferenceUtils.getContent(getActivity()).setString("down_path", local_path);
                                            IntentFilter intentFilter = new IntentFilter();
                                            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
                                            intentFilter.addDataScheme("package");
                                            if (appInsertStatusReceiver != null) {
                                                getActivity().unregisterReceiver(appInsertStatusReceiver);
                                            }
                                            appInsertStatusReceiver = new AppInsertStatusReceiver();
                                            getActivity().registerReceiver(appInsertStatusReceiver, intentFilter);
                                        } else {
                                            ToastUtils.showContent(getActivity(), "应用更新失败");
                                            // Under a forced upgrade a failed install ends the
                                            // process at once, right after the toast call.
                                            if (status == 3) {
                                                //强制升级
                                                System.exit(0);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onVersionExt(View view, int status, boolean check_status) {
                                        Log.e("++++up_status", "=" + status + "?????" + String.valueOf(check_status));
                                        // check_status false means the first tap on exit: only a
                                        // warning toast matching the mode is shown. A second tap
                                        // with check_status true closes the window in mode 2, or
                                        // in mode 3 posts message 6, which calls System.exit 800
                                        // ms later instead of exiting inside the callback.
                                        if (!check_status) {
                                            if (status == 2) {
                                                ToastUtils.showContent(getActivity(), "当前应用正在更新,再次点击将取消当前更新");
                                            } else if (status == 3) {
                                                ToastUtils.showContent(getActivity(), "当前应用正在更新,再次点击将退出本次使用");
                                            }
                                        } else {
                                            if (status == 2) {
                                                ToastUtils.showContent(getActivity(), "应用已取消本次版本更新");
                                                appVersionUpdateWindow.closeWindow();
                                            } else if (status == 3) {
                                                ToastUtils.showContent(getActivity(), "应用将退出本次操作");
                                                handler.sendEmptyMessageDelayed(6, 800);
                                            }
                                        }
                                    }
                                });
                            } else {
                                // Reached when a second differing version result arrives after the
                                // window was already built; only a toast is shown.
                                ToastUtils.showContent(getActivity(), "应用正在更新");
                            }
                        }
                    }
                }
            }
        });
        // The request is sent right after the callback is set up; the result arrives later through
        // getBaseNewAppVersion.
        baseNewAppVersionStatusRequest.getBaseNewAppVersionStatus(false);
    }

    /**
     * 初始化权限
     */
    private void initPermission() {
        // From API 26 the request adds CALL_PHONE, REQUEST_INSTALL_PACKAGES and RECORD_AUDIO to
        // the five permissions asked for on older versions. Nothing is requested when all listed
        // permissions are already held; otherwise the whole set is asked for under request code
        // 200.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!AndPermission.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.RECORD_AUDIO)) {
                AndPermission.with(getActivity()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.RECORD_AUDIO).requestCode(200).send();
            }
        } else {
            if (!AndPermission.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AndPermission.with(getActivity()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION).requestCode(200).send();
            }
        }
    }

    /**
     * 通知检测
     */
    private void initNotification() {
        // If notifications are disabled for the app, the user is sent to the notification
        // settings; no result is read back here.
        if (!NotificationUtils.getNotificationContent().isNotificationEnabled(getActivity())) {
            //没有开启通知 跳转设置页面
            NotificationUtils.getNotificationContent().notificationSettting(getActivity());
        }
    }

    /**
     * init is passed straight to HomeTaskContentRequest; onResumePage sends true and the refresh
     * and handler paths send false.
     */
    private void initPageContent(boolean init) {
        Log.e("+++++++", "用户信息更新");
        homeTaskContentRequest = new HomeTaskContentRequest(getActivity(), new HomeTaskPageCallBack() {
            @Override
            public void getHomeTaskPageContent(int code, HomeTaskPageBean homeTaskPageBean, String message) {
                // On any code other than 1 only the server message is toasted, and the counters,
                // bubbles and task grid keep their earlier contents.
                if (code == 1) {
                    //更新信息
                    if (MDCApp.mdcApp.isLogin) {
                        //设置个人信息
                        if (MDCApp.mdcApp.userInfoBean != null) {
                            // The balance is shown as the server string, while power is also
                            // parsed with Integer.valueOf into userInfoBean, so the power field
                            // has to be an integer string or a NumberFormatException is thrown
                            // from this callback.
                            mdc_count.setText(homeTaskPageBean.getBalance());
                            power_size.setText(homeTaskPageBean.getPower());

                            MDCApp.mdcApp.userInfoBean.setPower(Integer.valueOf(homeTaskPageBean.getPower()));
                            MDCApp.mdcApp.userInfoBean.setMdc_balance(homeTaskPageBean.getBalance());
                        } else {
                            // Logged in but with no cached user info: message 1 fetches it,
                            // message 3 checks one second later and, if it is now present, message
                            // 2 reloads this page.
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        // Logged-out users see fixed zero values, but the bubbles and task grid
                        // below are still filled from the same response.
                        mdc_count.setText("0.000");
                        power_size.setText("0");
                    }

                    //直接配置用户数据
                    updateChargeLayout(homeTaskPageBean.getType(), homeTaskPageBean.getDay_output());
                    // The task grid is refreshed from the same response after the bubbles, for
                    // logged-in and logged-out users alike.
                    homeTaskContentAdapter.updateTaskContent(homeTaskPageBean.getList());
                } else {
                    ToastUtils.showContent(getActivity(), message);
                }
            }
        });
        homeTaskContentRequest.getHomeTaskContent(init);
    }

    /**
     * Builds the two placeholder bubbles, both type 1 and clickable (is_delete 1), whose labels
     * are the share and task strings that the charge_check_type 2 branch of the click handler
     * compares against. New beans are made on each call, so marks set on earlier placeholders do
     * not carry over.
     */
    private void careChargeLayoutData() {
        chargeItemBeanList = new ArrayList<>();
        ChargeItemBean chargeItemBean = new ChargeItemBean();
        chargeItemBean.setType(1);
        chargeItemBean.setOut_str("去分享");
        chargeItemBean.setIs_delete(1);
        chargeItemBeanList.add(chargeItemBean);

        ChargeItemBean chargeItemBean1 = new ChargeItemBean();
        chargeItemBean1.setType(1);
        chargeItemBean1.setOut_str("做任务");
        chargeItemBean1.setIs_delete(1);
        chargeItemBeanList.add(chargeItemBean1);
        initFloatLayout(chargeItemBeanList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are parallel arrays; each denied entry gets its own toast
        // with the permission name, and the request code is not checked.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showContent(getActivity(), permissions[i] + "权限请求失败");
            }
        }
    }

    //更新恢复记录
    private void updateChargeLayout(String type, List<ChargeItemBean> chargeList) {
        // A null or empty type, or type 3 or 4, shows the placeholders with charge_check_type 2.
        // Types 1 and 2 show the server list with charge_check_type 1. Any other non-empty type
        // leaves the mode, the list and the drawn bubbles as they were.
        if (!StringUtils.getContent().isNull(type)) {
            if (type.equals("1") || type.equals("2")) {//充值表状态
                if (MDCApp.mdcApp.userInfoBean != null) {
                    // Power is rewritten from userInfoBean, which the page callback has just
                    // updated from the same response when user info is present.
                    power_size.setText(String.valueOf(MDCApp.mdcApp.userInfoBean.getPower()));//更新我的算力
                }
                charge_check_type = 1;
                chargeItemBeanList = chargeList;
                //初始化状态
                only_count = chargeItemBeanList.size();
                initFloatLayout(chargeItemBeanList);
            } else if (type.equals("3") || type.equals("4")) {
                charge_check_type = 2;
                careChargeLayoutData();
            }
        } else {
            charge_check_type = 2;
            careChargeLayoutData();
        }
    }

    //初始化随机布局
    private void initFloatLayout(List<ChargeItemBean> beanList) {
        // Clearing first keeps bubbles from a previous load from piling up; the views are added in
        // list order and their positions are left to RandomPlacementLayoutView.
        float_view_layout.removeAllViews();
        for (int i = 0; i < beanList.size(); i++) {
            ChargeItemBean chargeItemBean = beanList.get(i);
            View childView = createChildView(chargeItemBean, float_view_layout);
            float_view_layout.addView(childView);
        }
    }

    private View createChildView(final ChargeItemBean chargeItemBean, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_random_placemen_item, viewGroup, false);
        final LinearLayout float_view = (LinearLayout) inflate.findViewById(R.id.float_view);
        ImageView float_log = (ImageView) inflate.findViewById(R.id.float_log);
        final TextView find_data = (TextView) inflate.findViewById(R.id.find_data);

        // Type 1 gets the mdc_lov icon and every other type the mdc_vip icon.
        if (chargeItemBean.getType() == 1) {
            float_log.setBackgroundResource(R.mipmap.mdc_lov);
        } else {
            float_log.setBackgroundResource(R.mipmap.mdc_vip);
        }

        //浮动动画
        ImageShowUtils.getImageShow().doRepeatAnim(float_view, 2, new float[]{15, -30, 20});

        // An out_put of 0 shows the item's text label instead of a number; otherwise the number is
        // shown.
        if (chargeItemBean.getOut_put() == 0) {
            //数据不显示 直接显示文本
            find_data.setText(chargeItemBean.getOut_str());
        } else {
            find_data.setText(String.valueOf(chargeItemBean.getOut_put()));
        }

        // The click listener is attached only if the item is still clickable when its view is
        // built; items already marked 2 are drawn but ignore taps.
        if (chargeItemBean.getIs_delete() == 1) {
            float_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!shar_go_wrong_window.isOpen) {
                        // charge_check_type is read when the tap happens, not when the view was
                        // built, so a layout switch in between changes how a tap is handled.
                        switch (charge_check_type) {
                            case 1:
                                //充值监听
                                if (MDCApp.mdcApp.isLogin) {
                                    if (chargeItemBean.getType() == 1) {
                                        //赠送mdc 直接领取
                                        if (chargeItemBean.getIs_delete() == 1) {
                                            userChargeSubmit(chargeItemBean, float_view);
                                        }
                                    } else if (chargeItemBean.getType() == 2) {
                                        //今日已分享才可领取
                                        if (UserStatusPlayerUtils.getUserStatus().getTodayIsShare(getActivity())) {
                                            if (chargeItemBean.getIs_delete() == 1) {
                                                userChargeSubmit(chargeItemBean, float_view);
                                            }
                                        } else {
                                            //去分享一份
                                            shar_go_wrong_window.openWindow();
                                        }
                                    }
                                } else {
                                    // A logged-out tap opens UserLinePlayerActivity with
                                    // player_type "1" after a toast.
                                    if (ClickUtils.onDoubClick()) {
                                        ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), UserLinePlayerActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("player_type", "1");
                                        startActivity(intent);
                                    }
                                }
                                break;
                            case 2:
                                // In placeholder mode the whole branch sits behind
                                // ClickUtils.onDoubClick(), unlike the claim branch above.
                                if (ClickUtils.onDoubClick()) {
                                    if (MDCApp.mdcApp.isLogin) {
                                        // The label text decides the target screen. is_delete is
                                        // set to 2 after launching, but this branch never reads
                                        // it, so the same placeholder still responds to later
                                        // taps.
                                        if (chargeItemBean.getOut_str().equals("去分享")) {
                                            //进入分享页面
                                            Intent success = new Intent();
                                            success.setClass(getActivity(), UserWelcomeActivity.class);
                                            success.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(success);
                                            chargeItemBean.setIs_delete(2);
                                        } else if (chargeItemBean.getOut_str().equals("做任务")) {
                                            //进入任务表
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), ChargeTaskActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            chargeItemBean.setIs_delete(2);
                                        }
                                    } else {
                                        //跳转登录界面
                                        ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), UserLinePlayerActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("player_type", "1");
                                        startActivity(intent);
                                    }
                                }
                                break;
                        }
                    }
                }
            });
        }
        return inflate;
    }

    /**
     * 用户充值提交
     */
    private void userChargeSubmit(final ChargeItemBean chargeItemBean, final View view) {
        //充值提交
        view.setEnabled(false);
        UserEveryDayChargeRequest request = new UserEveryDayChargeRequest(getActivity(), new UserChargeSubmitCallBack() {
            @Override
            public void getUserChargeSubmitResult(int type, String message) {
                view.setEnabled(true);
                if (type == 1) {
                    //充值成功
                    MDCApp.mdcApp.userInfoBean.setMdc_balance(message);
                    mdc_count.setText(MDCApp.mdcApp.userInfoBean.getMdc_balance());

                    // Order matters here: the item is marked claimed and only_count lowered before
                    // message 5 is posted, because the handler reads only_count to decide whether
                    // to switch to placeholders.
                    chargeItemBean.setIs_delete(2);
                    --only_count;
                    ImageShowUtils.getImageShow().doSetAnim(view, 0, -300, 800);
                    handler.sendEmptyMessage(5);
                } else {
                    // Failures with an empty message are silent; otherwise the server text is
                    // toasted.
                    if (!StringUtils.getContent().isNull(message)) {
                        ToastUtils.showContent(getActivity(), message);
                    }
                }
            }
        });
        // The claimed amount is sent as the string form of out_put, so a bubble showing 5 submits
        // "5".
        request.getEveryDayCharge(String.valueOf(chargeItemBean.getOut_put()), false);
    }

    @OnClick({R.id.mdc_show_layout, R.id.much_task, R.id.yesterday_show, R.id.charge_calendar, R.id.power_show_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Balance and power details need both a login and cached user info; with login but no
            // user info, message 1 fetches it and reloads the page instead of navigating.
            case R.id.mdc_show_layout:
                if (ClickUtils.onDoubClick()) {
                    if (MDCApp.mdcApp.isLogin) {
                        if (MDCApp.mdcApp.userInfoBean != null) {
                            //跳转MDC账户
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UserMDCContentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        // Logged-out taps on these tiles go through
                        // UserStatusPlayerUtils.getUserLogin rather than starting
                        // UserLinePlayerActivity directly as the bubbles do.
                        ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
                        UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                    }
                }
                break;
            case R.id.much_task:
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ChargeTaskActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            // Opens the yesterday window directly, with no double-click gate and no login check.
            case R.id.yesterday_show:
                //昨日恢复
                yesterday_charge_window.openWindow();
                break;
            case R.id.power_show_layout:
                if (ClickUtils.onDoubClick()) {
                    if (MDCApp.mdcApp.isLogin) {
                        if (MDCApp.mdcApp.userInfoBean != null) {
                            //跳转算力详情
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UserPowerContentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
                        UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                    }
                }
                break;
            // The calendar screen needs only a login, not cached user info.
            case R.id.charge_calendar:
                //我的恢复
                if (ClickUtils.onDoubClick()) {
                    if (MDCApp.mdcApp.isLogin) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), UserChargeCalendarActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
                        UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                    }
                }
                break;
        }
    }

    /**
     * Shared by the reload chain (1 fetches user info and posts 3 after one second, 3 posts 2 only
     * if user info is now set, 2 reloads the page), the claim follow-up 5 and the forced exit 6.
     * Any exception in a step is logged and dropped, so a failed step does not propagate out of
     * handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    //查询用户信息
                    MDCApp.mdcApp.getAtLineUserInfo();
                    handler.sendEmptyMessageDelayed(3, 1000);
                } else if (msg.what == 2) {
                    initPageContent(false);
                } else if (msg.what == 3) {
                    if (MDCApp.mdcApp.userInfoBean != null) {
                        handler.sendEmptyMessage(2);
                    }
                } else if (msg.what == 5) {
                    if (mediaPlayer != null) {
                        // Seeking to 0 lets the same clip play again from the start on every
                        // claim.
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    }

                    // After the last server bubble is claimed the layer switches to the two
                    // placeholders and to charge_check_type 2.
                    if (only_count == 0) {
                        charge_check_type = 2;
                        careChargeLayoutData();
                    }
                } else if (msg.what == 6) {
                    System.exit(0);
                }
            } catch (Exception e) {
                Log.e("handle_error", "=" + e.toString());
            }
        }
    };

    /**
     * Delivered on the main thread; the install receiver's success event closes the update window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgBean eventMsgBean) {
        String msg = eventMsgBean.getKey();
        switch (msg) {
            case "app_install_success":
                appVersionUpdateWindow.closeWindow();
                break;
        }

    }

    @Override
    public void onResumePage() {
        super.onResumePage();
        // Each resume scrolls back to the top and reloads the page with init true.
        scroll.smoothScrollTo(0, 0);
        initPageContent(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView so the bus holds no reference to this fragment
        // after destroy.
        EventBus.getDefault().unregister(this);
        // Message 6 (forced-update exit) is kept.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        // After unbinding, the bound view fields must not be touched, which is why the reload
        // messages are removed before this step.
        binder.unbind();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Unregisters the install receiver from the activity it was registered on and clears the
        // field.
        if (appInsertStatusReceiver != null) {
            getActivity().unregisterReceiver(appInsertStatusReceiver);
            appInsertStatusReceiver = null;
        }
    }

}
