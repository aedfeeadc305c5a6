/*
 * Shows one message whose type, title, content and time arrive as intent extras, and finishes
 * immediately when the title extra is empty. The content string is split with StringUtils'
 * getSubListString using the separator literal "\\r\\n", and the pieces are handed to a
 * LinerTableTextView for display. Each time the screen resumes without a logged-in user, a login
 * check from UserStatusPlayerUtils is started.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.ui.view.LinerTableTextView;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

/**
 * 消息内容
 */
public class MessageContentActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.message_title)
    TextView message_title;
    @BindView(R.id.message_time)
    TextView message_time;
    @BindView(R.id.message_content)
    LinerTableTextView message_content;
    /**
     * 页面顶部标题
     */
    private String message_top_title;
    /**
     * 消息主题
     */
    private String message_title_str;
    /**
     * 消息内容
     */
    private String message_content_str;
    /**
     * 消息发布时间
     */
    private String message_time_str;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_content);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Only the title extra is checked; the type, content and time extras are used as they are,
        // even when absent.
        if (!StringUtils.getContent().isNull(getIntent().getStringExtra("message_title"))) {
            // The page's top title comes from the "message_type" extra, not from the message
            // title.
            message_top_title = getIntent().getStringExtra("message_type");
            message_title_str = getIntent().getStringExtra("message_title");
            message_content_str = getIntent().getStringExtra("message_content");
            message_time_str = getIntent().getStringExtra("message_time");
            updateMessageContent();
        } else {
            // With no title there is nothing to show, so the screen closes before
            // updateMessageContent can run.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so returning to this screen while logged out
        // starts the login check again.
        if (!MDCApp.mdcApp.isLogin) {
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    /**
     * 更新消息内容
     */
    private void updateMessageContent() {
        top_title.setText(message_top_title);
        message_title.setText(message_title_str);
        message_time.setText(message_time_str);
        // Each element of str is later laid out by linearLayoutSetting, together with two
        // dimension resources and the color #999999.
        String[] str = StringUtils.getContent().getSubListString(message_content_str, "\\r\\n");

        message_content.linearLayoutSetting(str, getResources().getDimensionPixelOffset(R.dimen.dp_37),
                Color.parseColor("#999999"),getResources().getDimensionPixelOffset(R.dimen.dp_8));
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
