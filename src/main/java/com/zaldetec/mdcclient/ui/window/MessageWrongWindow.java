/*
 * A reusable message overlay that starts hidden. windowSetting sets its title, body and two
 * buttons, and a body or button label that isNull flags hides that view. So one layout serves as a
 * plain notice, a one-button prompt or a two-button prompt. Back and submit taps go to the
 * MessageStatusChange listener without closing the overlay, while a tap on the outer layout closes
 * it.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.utils.StringUtils;

public class MessageWrongWindow extends RelativeLayout implements View.OnClickListener {
    private AttributeSet attrs;
    private Context context;
    private FrameLayout window_layout;
    private TextView wrong_content, wrong_str, back, submit;
    private MessageStatusChange messageStatusChange;

    public MessageWrongWindow(Context context) {
        super(context);
        this.initWindow(context, null);
    }

    public MessageWrongWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initWindow(context, attrs);
    }

    /**
     * Both constructors run this; the overlay stays GONE until openWindow.
     */
    public void initWindow(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        LayoutInflater.from(context).inflate(R.layout.layout_window_message_wrong, this);
        window_layout = findViewById(R.id.window_layout);
        wrong_content = findViewById(R.id.wrong_content);
        wrong_str = findViewById(R.id.wrong_str);
        back = findViewById(R.id.back);
        submit = findViewById(R.id.submit);

        back.setOnClickListener(this);
        submit.setOnClickListener(this);
        window_layout.setOnClickListener(this);
        window_layout.setVisibility(GONE);
    }

    /**
     * Call before openWindow. The title is set as given; body, back and submit are each hidden
     * when isNull flags their text, and shown with that text otherwise.
     */
    public void windowSetting(String messageTitle, String messageContent, String backTitle, String submitTitle) {
        wrong_str.setText(messageTitle);
        if (StringUtils.getContent().isNull(messageContent)) {
            wrong_content.setVisibility(View.GONE);
        } else {
            wrong_content.setVisibility(View.VISIBLE);
            wrong_content.setText(messageContent);
        }

        if (StringUtils.getContent().isNull(backTitle)) {
            back.setVisibility(View.GONE);
        } else {
            back.setText(backTitle);
            back.setVisibility(View.VISIBLE);
        }

        if (StringUtils.getContent().isNull(submitTitle)) {
            submit.setVisibility(View.GONE);
        } else {
            submit.setText(submitTitle);
            submit.setVisibility(View.VISIBLE);
        }
    }

    public void openWindow() {
        window_layout.setVisibility(VISIBLE);
    }

    public void closeWindow() {
        window_layout.setVisibility(GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a tap on the outer layout closes the window here; back and submit leave closing
            // to the listener.
            case R.id.window_layout:
                closeWindow();
                break;
            case R.id.back:
                // The listener must be set through setOnMessageStatusChangeListener before the
                // buttons can be tapped.
                messageStatusChange.onBack(v);
                break;
            case R.id.submit:
                messageStatusChange.onSubmit(v);
                break;
        }
    }

    public interface MessageStatusChange {
        void onBack(View v);

        void onSubmit(View v);
    }

    public void setOnMessageStatusChangeListener(MessageStatusChange messageStatusChange) {
        this.messageStatusChange = messageStatusChange;
    }
}
