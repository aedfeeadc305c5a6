/*
 * Checks the user's transaction password before letting them continue to a binding screen chosen
 * by the launching intent. On resume, the player_type and update_type extras, together with the
 * stored bank address, decide var_type. After a successful check, the callback uses player_type
 * and var_type to open either PayyingBindVarActivity or BankCardContentActivity, passes the
 * server's message along, and closes this screen. A link also leads to PayPasswordFindActivity for
 * a forgotten password.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.request.TransactionPasswordVarRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

public class PayPasswordVarActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    private TransactionPasswordVarRequest transactionPasswordVarRequest;
    private String pay_password_str;
    @BindView(R.id.pay_password)
    EditText pay_password;
    /**
     * Holds "1" or "2"; it is set in onResume and read by the submit callback to pick the next
     * screen for bank binding.
     */
    private String var_type;
    private String player_type;
    private boolean update_type;
    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_pay_password_var);
        ButterKnife.bind(this);
        initData();
    }
    private void initData() {
        top_title.setText("交易密码验证");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!MDCApp.mdcApp.isLogin){
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }else{
            // The extras are read only while logged in and only when player_type is present;
            // otherwise the fields keep their earlier values.
            if(!StringUtils.getContent().isNull(getIntent().getStringExtra("player_type"))){
                player_type = getIntent().getStringExtra("player_type");
                update_type = getIntent().getBooleanExtra("update_type",false);
                // An update_type of true forces var_type "1" whatever the player type.
                if(update_type){
                    var_type = "1";
                }else{
                    // Only "bank" sets var_type here; other types leave it as it is, which the
                    // callback tolerates because its non-bank branch never reads var_type.
                    switch (player_type){
                        case "bank":
                            // For example, a bank address of "0" gives var_type "1" and later
                            // opens PayyingBindVarActivity, while any other value gives "2" and
                            // opens BankCardContentActivity.
                            if (MDCApp.mdcApp.userInfoBean.getBank_address().equals("0")) {
                                var_type = "1";
                            } else {
                                var_type = "2";
                            }
                            break;
                    }
                }

            }
        }
    }
    private void getTransactionPasswordSubmit() {
        transactionPasswordVarRequest = new TransactionPasswordVarRequest(this, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int result, String weatherCast) {
                ToastUtils.showContent(getApplication(), weatherCast);
                update_type = false;
                if (result == 1) {
                    pay_password.setText("");
                    ToastUtils.showContent(getApplication(),"交易密码验证成功");
                    if(player_type.equals("bank")){
                        if(var_type.equals("1")){
                            Intent var_intent = new Intent();
                            var_intent.setClass(getApplication(), PayyingBindVarActivity.class);
                            var_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            var_intent.putExtra("bind_type", player_type);
                            // The server's reply text is forwarded to the next screen under the
                            // "captach" extra.
                            var_intent.putExtra("captach",weatherCast);
                            startActivity(var_intent);
                            // This screen closes after starting the next one, so back navigation
                            // skips the password check.
                            finish();
                        }else if(var_type.equals("2")){
                            Intent var_intent = new Intent();
                            var_intent.setClass(getApplication(), BankCardContentActivity.class);
                            var_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            var_intent.putExtra("captach",weatherCast);
                            startActivity(var_intent);
                            finish();
                        }
                    }else{
                        Intent var_intent = new Intent();
                        var_intent.setClass(getApplication(), PayyingBindVarActivity.class);
                        var_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        var_intent.putExtra("bind_type", player_type);
                        var_intent.putExtra("captach",weatherCast);
                        startActivity(var_intent);
                        finish();
                    }
                } else {
                    ToastUtils.showContent(getApplication(),weatherCast);
                }
            }
        });
        transactionPasswordVarRequest.getTransactionPasswordSubmit(pay_password_str, true);
    }

    @OnClick({R.id.back, R.id.find_pay_password, R.id.pay_psd_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay_psd_submit:
                // Bounds 25 and 6 are passed to the same length check the find screen uses; 0
                // means empty and 2 means out of range.
                int pay_password_status = StringUtils.getContent().stringLengthListener(pay_password, 25, 6);
                if (pay_password_status == 0) {
                    ToastUtils.showContent(getApplication(), "交易密码不可为空");
                    return;
                } else if (pay_password_status == 2) {
                    ToastUtils.showContent(getApplication(), "请输入6-25位交易密码");
                    return;
                }
                if (pay_password_status == 1) {
                    pay_password_str = pay_password.getText().toString().trim();
                }
                getTransactionPasswordSubmit();
                break;
            case R.id.find_pay_password:
                // The find screen opens only when ClickUtils.onDoubClick returns true.
                if(ClickUtils.onDoubClick()){
                    Intent var_intent = new Intent();
                    var_intent.setClass(getApplication(), PayPasswordFindActivity.class);
                    var_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(var_intent);
                    // This screen closes once the find screen has been started.
                    finish();
                }
                break;
        }
    }
}
