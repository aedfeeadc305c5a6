/*
 * Builds the account screen: a header that shows the signed-in user's name, avatar, rating,
 * balance and power, or a signed-out layout, above a fixed nine-entry menu list, with
 * pull-to-refresh. The header is drawn from the shared user record on MDCApp.mdcApp, first when
 * the page resumes and again one second after a fetch is requested, through a delayed message to
 * the handler. isPlayer records whether the last header check found a user record. Every menu
 * entry and header button goes through one gate: a click filter first, then a login check and an
 * isPlayer check for the entries that need an account.
 */
package com.zaldetec.mdcclient.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.UserPlayerContentAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseFragment;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.UserPlayerItemBean;
import com.zaldetec.mdcclient.server_mobule.UserServerContentActivity;
import com.zaldetec.mdcclient.ui.activity.AboutUsActivity;
import com.zaldetec.mdcclient.ui.activity.OfficialCommunityActivity;
import com.zaldetec.mdcclient.ui.activity.ProfitStrategyActivity;
import com.zaldetec.mdcclient.ui.activity.SettingManagerActivity;
import com.zaldetec.mdcclient.ui.activity.SystemMessageActivity;
import com.zaldetec.mdcclient.ui.activity.UserMDCContentActivity;
import com.zaldetec.mdcclient.ui.activity.UserNodeContentActivity;
import com.zaldetec.mdcclient.ui.activity.UserOrderActivity;
import com.zaldetec.mdcclient.ui.activity.UserPhotoChangeActivity;
import com.zaldetec.mdcclient.ui.activity.UserPowerContentActivity;
import com.zaldetec.mdcclient.ui.activity.UserSeniorSettingActivity;
import com.zaldetec.mdcclient.ui.activity.UserTeamActivity;
import com.zaldetec.mdcclient.ui.activity.UserWelcomeActivity;
import com.zaldetec.mdcclient.ui.view.NoScrollListView;
import com.zaldetec.mdcclient.ui.view.RatingLogoLayoutView;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup runs from initView through lazyLoad, which depends on the ButterKnife bindings already
 * being in place, while header drawing runs from onResumePage, refresh and the handler.
 */
public class AdminFragment extends BaseFragment {

    //公共头部
    @BindView(R.id.user_photo)
    ImageView user_photo;
    @BindView(R.id.user_nick)
    TextView user_nick;
    @BindView(R.id.rating_log_show)
    RatingLogoLayoutView rating_log_show;
    @BindView(R.id.login_no)
    RelativeLayout login_no;
    @BindView(R.id.login_at)
    RelativeLayout login_at;
    @BindView(R.id.mdc_size)
    TextView mdc_size;
    @BindView(R.id.power_size)
    TextView power_size;
    //内容菜单
    @BindView(R.id.user_player_content)
    NoScrollListView user_player_content;
    /**
     * Created by adapterSetting before the menu is filled and before the click listener is
     * attached, so both of those steps depend on it being non-null.
     */
    private UserPlayerContentAdapter userPlayerContentAdapter;
    /**
     * Holds the nine menu entries; their names are also the case labels that playerListener
     * switches on.
     */
    private List<UserPlayerItemBean> userPlayerItemBeanList;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Last nickname (or mobile) and avatar URL shown in the header, kept so the views are only
     * rewritten when the user record changes. Neither is cleared when the signed-out layout is
     * shown, so they are compared again at the next sign-in.
     */
    private String nick_name_str, user_photo_img;

    /**
     * Set in initView; it stays null if the view was never created, which is why onDestroy checks
     * it.
     */
    private Unbinder binder;
    /**
     * isInit turns true only after the views are bound, so lazyLoad does nothing before then.
     * isPlayer is true only after initUserInfo has found a signed-in user with a loaded record,
     * and it gates most of the click actions below.
     */
    private boolean isInit, isPlayer;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_fragment_admin, container, false);
        binder = ButterKnife.bind(this, view);
        // This must be set before lazyLoad, because lazyLoad returns without doing anything while
        // isInit is false.
        isInit = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onResumePage() {
        super.onResumePage();
        // Scrolls back to the top and redraws the header each time the page is shown again, so
        // changes made on other screens (a new avatar or name) appear without a pull-to-refresh.
        scroll.smoothScrollTo(0, 0);
        initUserInfo();
    }

    @Override
    protected void lazyLoad() {
        // The steps run in this order because initUserPlayerContent and playerListener both call
        // methods on the adapter that adapterSetting creates; calling either one first would throw
        // a NullPointerException.
        if (isInit) {
            initData();
            adapterSetting();
            initUserPlayerContent();
            playerListener();
        }
    }

    private void initData() {
        // Configures the rating view with two image resources; userStatusLayoutSet later sets its
        // value with updateLogoLayout, 0 when signed out.
        rating_log_show.logoLayoutSet(4, 4, R.mipmap.rank_at_log, R.mipmap.rank_no_log);
    }

    private void adapterSetting() {
        // The adapter is bound to the list with no data; initUserPlayerContent supplies the
        // entries.
        userPlayerContentAdapter = new UserPlayerContentAdapter(getActivity());
        user_player_content.setAdapter(userPlayerContentAdapter);
    }

    private void initUserPlayerContent() {
        // Each entry pairs an icon with a display name, and the names must match the case labels
        // in playerListener exactly. Renaming one here without changing its case leaves that row
        // doing nothing when tapped, because the switch has no default branch.
        userPlayerItemBeanList = new ArrayList<>();
        UserPlayerItemBean userPlayerItemBean = new UserPlayerItemBean();
        userPlayerItemBean.setMenu_log(R.mipmap.profit_log);
        userPlayerItemBean.setMenu_name("挖矿攻略");
        userPlayerItemBeanList.add(userPlayerItemBean);
        userPlayerItemBean = new UserPlayerItemBean();
        userPlayerItemBean.setMenu_log(R.mipmap.order_log);
        userPlayerItemBean.setMenu_name("我的订单");
        userPlayerItemBeanList.add(userPlayerItemBean);
        userPlayerItemBean = new UserPlayerItemBean();
        userPlayerItemBean.setMenu_log(R.mipmap.team_log);
        userPlayerItemBean.setMenu_name("我的团队");
        userPlayerItemBeanList.add(userPlayerItemBean);
        userPlayerItemBean = new UserPlayerItemBean();
        userPlayerItemBean.setMenu_log(R.mipmap.wlecome_log);
        userPlayerItemBean.setMenu_name("邀请好友");
        userPlayerItemBeanList.add(userPlayerItemBean);
        userPlayerItemBean = new UserPlayerItemBean();
        userPlayerItemBean.setMenu_log(R.mipmap.vip_log);
        userPlayerItemBean.setMenu_name("高级认证");
        userPlayerItemBeanList.add(userPlayerItemBean);
        userPlayerItemBean = new UserPlayerItemBean();
        userPlayerItemBean.setMenu_log(R.mipmap.cummunity_log);
        userPlayerItemBean.setMenu_name("官方社群");
        userPlayerItemBeanList.add(userPlayerItemBean);
        userPlayerItemBean = new UserPlayerItemBean();
        userPlayerItemBean.setMenu_log(R.mipmap.server_log);
        userPlayerItemBean.setMenu_name("我的客服");
        userPlayerItemBeanList.add(userPlayerItemBean);
        userPlayerItemBean = new UserPlayerItemBean();
        userPlayerItemBean.setMenu_log(R.mipmap.set_log);
        userPlayerItemBean.setMenu_name("设置中心");
        userPlayerItemBeanList.add(userPlayerItemBean);
        userPlayerItemBean = new UserPlayerItemBean();
        userPlayerItemBean.setMenu_log(R.mipmap.about_log);
        userPlayerItemBean.setMenu_name("关于我们");
        userPlayerItemBeanList.add(userPlayerItemBean);

        //加载菜单内容
        userPlayerContentAdapter.updateUserPlayerContent(userPlayerItemBeanList);

    }

    private void playerListener() {
        // Only pull-down refresh is used; the list has a fixed length, so there is nothing more to
        // load.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When signed in, refresh asks the app to fetch the user again and posts message 1
                // after 1000 ms, so the handler redraws the header from whatever record is present
                // by then. When signed out, the indicator just closes.
                if (MDCApp.mdcApp.isLogin) {
                    MDCApp.mdcApp.getAtLineUserInfo();
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                // The indicator always closes after 1500 ms as a success, whatever the fetch
                // returns; it is not tied to the fetch result.
                refreshLayout.finishRefresh(1500, true);
            }
        });

        userPlayerContentAdapter.setOnUserPlayerChangeListener(new UserPlayerContentAdapter.UserPlayerChange() {
            @Override
            public void onUserPlayerChange(int position, String menu_name) {
                // Dispatch goes by the name string, not the position. Strategy, community and
                // about always open. Support opens for guests as well. Orders, team, invite,
                // certification and settings need a login: signed out shows a toast and starts
                // login, and signed in without a loaded record shows "updating" and reruns
                // initUserInfo instead of navigating.
                switch (menu_name) {
                    case "挖矿攻略":
                        //挖矿攻略
                        if (ClickUtils.onDoubClick()) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ProfitStrategyActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        break;
                    case "我的订单":
                        //我的订单
                        if (ClickUtils.onDoubClick()) {
                            if (MDCApp.mdcApp.isLogin) {
                                if (isPlayer) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), UserOrderActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showContent(getActivity(), "正在更新用户信息");
                                    // initUserInfo either finds the record and sets isPlayer to
                                    // true, so a second tap navigates, or starts a fetch and
                                    // schedules a header redraw.
                                    initUserInfo();
                                }
                            } else {
                                ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
                                UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                            }
                        }
                        break;
                    case "我的团队":
                        //我的团队
                        if (ClickUtils.onDoubClick()) {
                            if (MDCApp.mdcApp.isLogin) {
                                if (isPlayer) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), UserTeamActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showContent(getActivity(), "正在更新用户信息");
                                    initUserInfo();
                                }
                            } else {
                                ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
                                UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                            }
                        }
                        break;
                    case "邀请好友":
                        //邀请好友
                        if (ClickUtils.onDoubClick()) {
                            if (MDCApp.mdcApp.isLogin) {
                                if (isPlayer) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), UserWelcomeActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showContent(getActivity(), "正在更新用户信息");
                                    initUserInfo();
                                }
                            } else {
                                ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
                                UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                            }
                        }
                        break;
                    case "高级认证":
                        //高级认证
                        if (ClickUtils.onDoubClick()) {
                            if (MDCApp.mdcApp.isLogin) {
                                if (isPlayer) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), UserSeniorSettingActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showContent(getActivity(), "正在更新用户信息");
                                    initUserInfo();
                                }
                            } else {
                                ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
                                UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                            }
                        }
                        break;
                    case "官方社群":
                        //官方社群
                        if (ClickUtils.onDoubClick()) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), OfficialCommunityActivity.class);
                            // Unlike most other entries, this one and "关于我们" start their activity
                            // without FLAG_ACTIVITY_NEW_TASK.
                            startActivity(intent);
                        }
                        break;
                    case "我的客服":
                        //我的客服
                        if (ClickUtils.onDoubClick()) {
                            // The intent is built before the login check because both the member
                            // path and the guest path below start the same screen, only with
                            // different extras.
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UserServerContentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (MDCApp.mdcApp.isLogin) {
                                if (isPlayer) {
                                    // The caller's display name depends on the record's real-name
                                    // field: when it equals 1 the mobile number is sent, otherwise
                                    // the nickname.
                                    if (MDCApp.mdcApp.userInfoBean.getReal_name() == 1) {
                                        intent.putExtra("call_name", MDCApp.mdcApp.userInfoBean.getUser_mobile());
                                    } else {
                                        intent.putExtra("call_name", MDCApp.mdcApp.userInfoBean.getNickname());
                                    }
                                    // The member is identified by BaseValue.Authorization; a guest
                                    // gets a timestamp as its id instead, so each guest visit
                                    // carries a different id.
                                    intent.putExtra("call_id", BaseValue.Authorization);
                                    intent.putExtra("user_photo", MDCApp.mdcApp.userInfoBean.getAvatar());
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showContent(getActivity(), "正在更新用户信息");
                                    initUserInfo();
                                }
                            } else {
                                intent.putExtra("call_name", "游客");
                                intent.putExtra("call_id", BaseValue.getTimestamp());
                                intent.putExtra("user_photo", "");
                                startActivity(intent);
                            }
                        }
                        break;
                    case "设置中心":
                        //设置中心
                        if (ClickUtils.onDoubClick()) {
                            if (MDCApp.mdcApp.isLogin) {
                                if (isPlayer) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), SettingManagerActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showContent(getActivity(), "正在更新用户信息");
                                    initUserInfo();
                                }
                            } else {
                                ToastUtils.showContent(getActivity(), "您尚未登录,请登录");
                                UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                            }
                        }
                        break;
                    case "关于我们":
                        //关于我们
                        if (ClickUtils.onDoubClick()) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), AboutUsActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    private void initUserInfo() {
        try {
            // Three outcomes: signed in with a record draws the full header and sets isPlayer to
            // true; signed in without one draws the signed-out layout, requests the record and
            // schedules message 1 for one second later; signed out draws the signed-out layout. In
            // the last two cases isPlayer is false.
            if (MDCApp.mdcApp.isLogin) {
                if (MDCApp.mdcApp.userInfoBean != null) {
                    userStatusLayoutSet(true);
                    isPlayer = true;
                } else {
                    userStatusLayoutSet(false);
                    isPlayer = false;
                    // The handler redraws the header when the message arrives but does not set
                    // isPlayer, so the next gated tap or page resume runs initUserInfo again to
                    // turn it on.
                    MDCApp.mdcApp.getAtLineUserInfo();
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            } else {
                userStatusLayoutSet(false);
                isPlayer = false;
            }
        } catch (Exception e) {
            Log.e("+++++", ":" + e.toString());
        }
    }

    /**
     * Precondition: with true, MDCApp.mdcApp.userInfoBean must be non-null, since every branch
     * below reads it. The caller checks that first.
     */
    private void userStatusLayoutSet(boolean isLogin) {
        if (!isLogin) {
            login_no.setVisibility(View.VISIBLE);
            login_at.setVisibility(View.GONE);
            // Signed-out values are fixed placeholders, and the rating is reset to 0.
            mdc_size.setText("0.00");
            power_size.setText("0.00");

            rating_log_show.updateLogoLayout(0);
        } else {
            login_at.setVisibility(View.VISIBLE);
            login_no.setVisibility(View.GONE);
            //昵称展示
            if (StringUtils.getContent().isNull(nick_name_str)) {
                if (!StringUtils.getContent().isNull(MDCApp.mdcApp.userInfoBean.getNickname())) {
                    nick_name_str = MDCApp.mdcApp.userInfoBean.getNickname();
                } else {
                    nick_name_str = MDCApp.mdcApp.userInfoBean.getUser_mobile();
                }
                user_nick.setText(nick_name_str);
            } else {
                // A cached name is kept while it still equals either the current nickname or the
                // mobile. For example, a cache of "A" with the nickname now "B" is replaced by
                // "B". A cache equal to the mobile stays only while the nickname is empty.
                if (!nick_name_str.equals(MDCApp.mdcApp.userInfoBean.getNickname()) && !(StringUtils.getContent().isNull(MDCApp.mdcApp.userInfoBean.getNickname()) && nick_name_str.equals(MDCApp.mdcApp.userInfoBean.getUser_mobile()))) {
                    if (!StringUtils.getContent().isNull(MDCApp.mdcApp.userInfoBean.getNickname())) {
                        nick_name_str = MDCApp.mdcApp.userInfoBean.getNickname();
                    } else {
                        nick_name_str = MDCApp.mdcApp.userInfoBean.getUser_mobile();
                    }
                    user_nick.setText(nick_name_str);
                }
            }
            //头像展示
            if (StringUtils.getContent().isNull(user_photo_img)) {
                if (StringUtils.getContent().isNull(MDCApp.mdcApp.userInfoBean.getAvatar())) {
                    // A placeholder text is stored so this branch is not taken on later redraws
                    // while the avatar stays empty; the default image is set as the background,
                    // not through the image loader.
                    user_photo_img = "user_photo";
                    user_photo.setBackgroundResource(R.mipmap.user_def_photo);
                } else {
                    // The avatar value is converted to an https URL before loading and caching,
                    // and is drawn as a circle into user_photo.
                    user_photo_img = StringUtils.getContent().getHtmlUrl(MDCApp.mdcApp.userInfoBean.getAvatar(), "https");
                    ImageLoadUtils.circleImgLoad(getActivity(), user_photo_img, user_photo);
                }
            } else {
                // A later redraw reloads the image only when the record has a non-empty avatar
                // that differs from the cached value; an avatar that has become empty leaves the
                // old image on screen.
                if (!StringUtils.getContent().isNull(MDCApp.mdcApp.userInfoBean.getAvatar()) && !user_photo_img.equals(MDCApp.mdcApp.userInfoBean.getAvatar())) {
                    user_photo_img = StringUtils.getContent().getHtmlUrl(MDCApp.mdcApp.userInfoBean.getAvatar(), "https");
                    ImageLoadUtils.circleImgLoad(getActivity(), user_photo_img, user_photo);
                }
            }
            //设置当前等级
            if (!StringUtils.getContent().isNull(MDCApp.mdcApp.userInfoBean.getNode_rade())) {
                rating_log_show.updateLogoLayout(Integer.valueOf(MDCApp.mdcApp.userInfoBean.getNode_rade()));
            }
            // The balance is shown as the record gives it; power is converted to text with
            // String.valueOf.
            mdc_size.setText(MDCApp.mdcApp.userInfoBean.getMdc_balance());
            power_size.setText(String.valueOf(MDCApp.mdcApp.userInfoBean.getPower()));
        }
    }

    /**
     * ButterKnife binds this method to the seven header views listed here, and the switch below
     * covers each of them. The gate is the same as in the menu, except that signed-out taps start
     * login without a toast.
     */
    @OnClick({R.id.user_message, R.id.login_btn, R.id.user_mdc_content, R.id.user_node, R.id.user_power_content, R.id.admin_set, R.id.user_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_message:
                //系统消息中心
                if (ClickUtils.onDoubClick()) {
                    if (MDCApp.mdcApp.isLogin) {
                        if (isPlayer) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SystemMessageActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.showContent(getActivity(), "正在更新用户信息");
                            initUserInfo();
                        }
                    } else {
                        UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                    }
                }
                break;
            case R.id.login_btn:
                //登录注册
                if (ClickUtils.onDoubClick()) {
                    // The login button needs no state check; the click filter only keeps a double
                    // tap from starting login twice.
                    UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                }
                break;
            case R.id.user_mdc_content:
                //MDC详情
                if (ClickUtils.onDoubClick()) {
                    if (MDCApp.mdcApp.isLogin) {
                        if (isPlayer) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UserMDCContentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.showContent(getActivity(), "正在更新用户信息");
                            initUserInfo();
                        }
                    } else {
                        UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                    }
                }
                break;
            case R.id.user_node:
                //节点详情
                if (ClickUtils.onDoubClick()) {
                    if (MDCApp.mdcApp.isLogin) {
                        if (isPlayer) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UserNodeContentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.showContent(getActivity(), "正在更新用户信息");
                            initUserInfo();
                        }
                    } else {
                        UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                    }
                }
                break;
            case R.id.user_power_content:
                //算力详情
                if (ClickUtils.onDoubClick()) {
                    if (MDCApp.mdcApp.isLogin) {
                        if (isPlayer) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UserPowerContentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.showContent(getActivity(), "正在更新用户信息");
                            initUserInfo();
                        }
                    } else {
                        UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                    }
                }
                break;
            case R.id.admin_set:
                //系统设置
                if (ClickUtils.onDoubClick()) {
                    if (MDCApp.mdcApp.isLogin) {
                        if (isPlayer) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SettingManagerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.showContent(getActivity(), "正在更新用户信息");
                            initUserInfo();
                        }
                    } else {
                        UserStatusPlayerUtils.getUserStatus().getUserLogin(getActivity());
                    }
                }
                break;
            case R.id.user_photo:
                //头像修改
                if (ClickUtils.onDoubClick()) {
                    // The avatar has no signed-out branch, so a tap there while logged out does
                    // nothing.
                    if (MDCApp.mdcApp.isLogin) {
                        if (isPlayer) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UserPhotoChangeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.showContent(getActivity(), "正在更新用户信息");
                            initUserInfo();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending redraw messages are dropped before unbinding, so a delayed message 1 cannot
        // reach views that no longer exist.
        handler.removeCallbacksAndMessages(null);
        if (binder != null) {
            binder.unbind();
        }
    }

    /**
     * A Handler created without a Looper uses the Looper of the thread that constructs the
     * fragment, and handleMessage runs on that thread. Only message 1 is sent, by refresh and by
     * initUserInfo. It redraws the header from the current record, or shows the signed-out layout
     * if the record has still not arrived.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (MDCApp.mdcApp.userInfoBean != null) {
                    userStatusLayoutSet(true);
                } else {
                    userStatusLayoutSet(false);
                }
            }
        }
    };
}
