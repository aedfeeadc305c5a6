/*
 * Shows a login password (type 1) or trade password (type 2) prompt as an overlay that stays
 * hidden until openWindow is called. openWindow sets the titles and clears the field. onClick
 * checks the length of the entered text through StringUtils and passes it to the registered
 * PasswordVarChange only when it passes. The listener must be set through
 * setOnTransactionSellChangeListener before the user taps the forgot link or submit, because both
 * paths call it directly.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

public class PasswordVarWindow extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private AttributeSet attrs;

    /**
     * Gets the forgot-password tap and the checked password. It stays null until
     * setOnTransactionSellChangeListener runs.
     */
    private PasswordVarChange passwordVarChange;

    private FrameLayout window_layout;
    private ImageView window_close;
    private TextView var_type, var_title, psd_fotgot, sell_submit;
    private EditText pay_psd;

    /**
     * Holds the last value passed to openWindow; onClick reads it to choose the login or trade
     * wording of its toasts.
     */
    private int type;

    public PasswordVarWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public PasswordVarWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context,attrs);
    }

    /**
     * Attaches this listener to the backdrop, close icon, forgot link and submit text, then hides
     * the overlay.
     */
    public void initWindow(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        LayoutInflater.from(context).inflate(R.layout.layout_window_transaction_password, this);
        window_layout = (FrameLayout) findViewById(R.id.window_layout);
        window_close = (ImageView) findViewById(R.id.window_close);
        var_type = (TextView) findViewById(R.id.var_type);
        var_title = (TextView) findViewById(R.id.var_title);
        pay_psd = (EditText) findViewById(R.id.pay_psd);
        psd_fotgot = (TextView) findViewById(R.id.psd_forgot);
        sell_submit = (TextView) findViewById(R.id.sell_submit);
        window_layout.setOnClickListener(this);
        window_close.setOnClickListener(this);
        psd_fotgot.setOnClickListener(this);
        sell_submit.setOnClickListener(this);
        window_layout.setVisibility(GONE);
    }

    /**
     * For a type other than 1 or 2, the titles keep their previous text, but the overlay still
     * opens.
     */
    public void openWindow(int type) {
        this.type = type;
        if (type == 1) {
            var_title.setText("登录密码");
            var_type.setText("登录密码");
        } else if (type == 2) {
            var_title.setText("交易密码");
            var_type.setText("交易密码");
        }
        window_layout.setVisibility(VISIBLE);
        // Clears the field on every open, so text from an earlier attempt is never shown again.
        pay_psd.setText("");
    }

    public void closeWindow() {
        window_layout.setVisibility(GONE);
    }

    private int psd_status;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.window_layout:
                closeWindow();
                break;
            case R.id.window_close:
                closeWindow();
                break;
            case R.id.psd_forgot:
                passwordVarChange.onPasswordForgot(view);
                break;
            case R.id.sell_submit:
                // The limits 25 and 6 match the 6-25 length in the messages. Status 0 gives the
                // empty message, 2 gives the length message and 1 submits. Any other status does
                // nothing, and for a type other than 1 or 2 the failing statuses show no toast.
                psd_status = StringUtils.getContent().stringLengthListener(pay_psd, 25, 6);
                if (psd_status == 0) {
                    if (type == 1) {
                        ToastUtils.showContent(context, "登录密码不可为空");
                    } else if (type == 2) {
                        ToastUtils.showContent(context, "交易密码不可为空");
                    }
                } else if (psd_status == 2) {
                    if (type == 1) {
                        ToastUtils.showContent(context, "请输入6-25位登录密码");
                    } else if (type == 2) {
                        ToastUtils.showContent(context, "请输入6-25位交易密码");
                    }
                } else if (psd_status == 1) {
                    // The text is trimmed, so the listener never gets leading or trailing spaces.
                    // The window stays open, and the caller decides when to close it.
                    passwordVarChange.onSellSubmit(view, pay_psd.getText().toString().trim());
                }
                break;
        }
    }

    public void setOnTransactionSellChangeListener(PasswordVarChange change) {
        passwordVarChange = change;
    }

    public interface PasswordVarChange {
        void onPasswordForgot(View view);

        void onSellSubmit(View view, String psd);
    }
}
