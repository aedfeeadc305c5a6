/*
 * Collects a node application: name, phone, WeChat account and address, checked in that order when
 * submit is pressed. The first empty or malformed entry shows a toast and stops; otherwise the
 * trimmed values are kept in fields and sent with NodeInsertSubmitRequest. The server's message is
 * always shown. On success the shared userInfoBean is given status "3", the under-review case that
 * UserNodeContentActivity draws, before the screen closes.
 */
package com.zaldetec.mdcclient.ui.activity;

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
import com.zaldetec.mdcclient.request.NodeInsertSubmitRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

public class UserNodeInsertActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.node_bind_tel)
    EditText node_bind_tel;
    @BindView(R.id.node_bind_name)
    EditText node_bind_name;
    @BindView(R.id.node_bind_wx)
    EditText node_bind_wx;
    @BindView(R.id.node_bind_address)
    EditText node_bind_address;

    private NodeInsertSubmitRequest nodeInsertSubmitRequest;

    /**
     * Result of getPhoneVar as the branches below read it: 0 empty, 2 bad format, 1 valid.
     */
    private int node_bind_tel_status;
    /**
     * Trimmed field values, each written only after its check passes and read by the submit call.
     */
    private String node_bind_name_str;
    private String node_bind_phone;
    private String node_bind_wx_str;
    private String node_bind_address_str;


    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_user_node_insert);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        top_title.setText("节点申请");
    }


    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Checks run on trimmed text, and the first failure returns before any request is
                // built.
                if (StringUtils.getContent().isNull(node_bind_name.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "收件人姓名不可为空");
                    return;
                } else {
                    node_bind_name_str = node_bind_name.getText().toString().trim();
                }

                // The phone is checked once and then read again from the field for storage, so
                // both use the same trimmed text.
                node_bind_tel_status = StringUtils.getContent().getPhoneVar(node_bind_tel.getText().toString().trim());
                if (node_bind_tel_status == 0) {
                    ToastUtils.showContent(getApplication(), "电话号码不可为空");
                    return;
                } else if (node_bind_tel_status == 2) {
                    ToastUtils.showContent(getApplication(), "电话号码格式不正确");
                    return;
                } else if (node_bind_tel_status == 1) {
                    node_bind_phone = node_bind_tel.getText().toString().trim();
                }

                if (StringUtils.getContent().isNull(node_bind_wx.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "微信账号不可为空");
                    return;
                } else {
                    node_bind_wx_str = node_bind_wx.getText().toString().trim();
                }

                if (StringUtils.getContent().isNull(node_bind_address.getText().toString().trim())) {
                    ToastUtils.showContent(getApplication(), "收件地址不可为空");
                    return;
                } else {
                    node_bind_address_str = node_bind_address.getText().toString().trim();
                }

                // A new request object is built for each submit that passes all checks.
                nodeInsertSubmitRequest = new NodeInsertSubmitRequest(this, new UserPlayerCallBack() {
                    @Override
                    public void getPlayerResult(int type, String message) {
                        ToastUtils.showContent(getApplication(),message);
                        if(type==1){
                            // Status "3" is stored locally so userInfoBean shows the pending
                            // application right away.
                            MDCApp.mdcApp.userInfoBean.setNode_status("3");
                            finish();
                        }
                    }
                });
                // The arguments go in the order name, address, phone, WeChat, which differs from
                // the checking order above.
                nodeInsertSubmitRequest.getNodeInsertSubmit(node_bind_name_str,node_bind_address_str,node_bind_phone,node_bind_wx_str,true);
                break;
        }
    }
}
