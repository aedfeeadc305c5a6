/*
 * Shows the bound bank card from MDCApp's userInfoBean, refreshed in onResume each time the screen
 * returns. Clicks move through a panel: the card opens it, card_back hides it, card_update sends
 * captach to the modify screen, and card_del opens a confirm window. A confirmed delete sends
 * BankCardDelRequest. On status 1 it marks the card as gone locally, reloads user info and closes.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.request.BankCardDelRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.ui.window.MessageWrongWindow;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

/**
 * 已绑定的银行卡: a tap on the card opens the modify / delete panel. captach comes from
 * PayPasswordVarActivity and goes on to PayyingBindVarActivity for a modify.
 */
public class BankCardContentActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.bank_name)
    TextView bank_name;
    @BindView(R.id.card_id)
    TextView card_id;
    @BindView(R.id.bank_car_edit)
    ImageView bank_car_edit;
    @BindView(R.id.bank_card_player)
    LinearLayout bank_card_player;
    @BindView(R.id.card_del_window)
    MessageWrongWindow card_del_window;
    /**
     * Passed on unchanged to PayyingBindVarActivity; it is null when the starting intent carried
     * no captach extra.
     */
    private String captach;
    private BankCardDelRequest bankCardDelRequest;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank_card_content);
        ButterKnife.bind(this);
        captach = getIntent().getStringExtra("captach");
        top_title.setText("银行卡");
        // The confirm prompt with its 取消 and 确定 texts; the listener below decides what each does.
        card_del_window.windowSetting("确定删除该银行卡?", null, "取消", "确定");
        card_del_window.setOnMessageStatusChangeListener(new MessageWrongWindow.MessageStatusChange() {
            @Override
            public void onBack(View v) {
                card_del_window.closeWindow();
            }

            @Override
            public void onSubmit(View v) {
                card_del_window.closeWindow();
                bankCardDel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a login the login flow is started and the card fields keep their layout text;
        // with a login but no user info loaded yet they are left as they are too.
        if (!MDCApp.mdcApp.isLogin) {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        } else if (MDCApp.mdcApp.userInfoBean != null) {
            bank_name.setText(MDCApp.mdcApp.userInfoBean.getBank_name());
            card_id.setText(MDCApp.mdcApp.userInfoBean.getBank_card());
        }
    }

    private void bankCardDel() {
        bankCardDelRequest = new BankCardDelRequest(this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int status, String msg) {
                // The server message is shown for every result; only status 1 changes any state.
                ToastUtils.showContent(getApplication(), msg);
                if (status == 1) {
                    // "0" marks no card bound, as the bank-card screens read it.
                    MDCApp.mdcApp.userInfoBean.setBank_name("0");
                    MDCApp.mdcApp.userInfoBean.setBank_card("0");
                    MDCApp.mdcApp.userInfoBean.setBank_address("0");
                    // Reloads user info from the server so its values replace the local "0"
                    // markers set just above.
                    MDCApp.mdcApp.getAtLineUserInfo();
                    finish();
                }
            }
        });
        // The delete is sent only from the confirm window's onSubmit, after the window is closed.
        bankCardDelRequest.getBankCardDelSubmit(true);
    }

    @OnClick({R.id.back, R.id.bank_card_content, R.id.card_del, R.id.card_back, R.id.card_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bank_card_content:
                bank_card_player.setVisibility(View.VISIBLE);
                break;
            case R.id.card_back:
                bank_card_player.setVisibility(View.GONE);
                break;
            case R.id.card_update:
                bank_card_player.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setClass(getApplication(), PayyingBindVarActivity.class);
                intent.putExtra("bind_type", "bank");
                intent.putExtra("captach", captach);
                startActivity(intent);
                // This screen is closed, so back from the modify screen does not return to the
                // card as it was.
                finish();
                break;
            case R.id.card_del:
                bank_card_player.setVisibility(View.GONE);
                card_del_window.openWindow();
                break;
        }
    }
}
