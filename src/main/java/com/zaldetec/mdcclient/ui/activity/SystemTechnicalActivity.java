/*
 * Shows a feedback form with a text box, a live character counter and a submit button, and sends
 * the trimmed text through TechnicalResultSubmitRequest. initView inflates the layout and binds
 * the views before initData and playerListener use them, so that order must hold. Input that the
 * StringUtils isNull check rejects after trimming gets a toast and no request is made. The
 * request's callback shows the returned message and closes the screen only when the code is 1.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.request.TechnicalResultSubmitRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

public class SystemTechnicalActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.technical_result)
    EditText technical_result;
    @BindView(R.id.technical_status)
    TextView technical_status;

    /**
     * Limit used by both the counter and the warning toast; the watcher only warns past it and
     * leaves the text as typed, so typing a 101st character keeps the counter at its last value,
     * 100/100.
     */
    private int num = 100;
    private String result;
    private TechnicalResultSubmitRequest technicalResultSubmitRequest;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_technical);
        ButterKnife.bind(this);
        initData();
        playerListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a logged-out state triggers getUserLoginExt, and the screen stays open either way.
        if (!MDCApp.mdcApp.isLogin) {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    private void initData() {
        top_title.setText("问题反馈");
    }

    /**
     * 内容长度监听
     */
    private void playerListener() {
        technical_result.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Past the limit a toast repeats on every edit while the counter is left alone; at
                // or below it the counter reads length over limit, e.g. 42/100.
                if (s.length() > num) {
                    ToastUtils.showContent(getApplication(), "问题不能超过" + num + "字");
                } else {
                    technical_status.setText(s.length() + "/" + num);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.back, R.id.technical_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.technical_submit:
                // The check and the stored result both use the trimmed text, so leading and
                // trailing spaces are never sent.
                if (!StringUtils.getContent().isNull(technical_result.getText().toString().trim())) {
                    result = technical_result.getText().toString().trim();
                    technicalResultSubmitRequest = new TechnicalResultSubmitRequest(this, new UserPlayerCallBack() {
                        @Override
                        public void getPlayerResult(int code, String msg) {
                            ToastUtils.showContent(getApplication(), msg);
                            // Any other code keeps the screen open so the text can be edited and
                            // sent again; the message is shown in both cases.
                            if (code == 1) {
                                finish();
                            }
                        }
                    });
                    technicalResultSubmitRequest.getTechnicalResultSubmit(result, true);
                } else {
                    ToastUtils.showContent(getApplication(), "问题提交数据不可为空");
                }
                break;
        }
    }
}
