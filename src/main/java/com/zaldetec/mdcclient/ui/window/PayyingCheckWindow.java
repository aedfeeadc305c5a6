/*
 * Presents a payment-method chooser overlay that shows an amount and stays hidden until openWindow
 * is called. Taps on the Alipay, WeChat or bank rows go to the registered PayyingCheckChange,
 * while the backdrop and close icon hide the overlay. Choosing a method does not close the window,
 * so the listener decides what happens next. It must be registered before any row is tapped.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;

/**
 * @ClassName PayyingCheckWindow
 * @Description : 支付方式选择
 */
public class PayyingCheckWindow extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private AttributeSet attrs;

    /**
     * Stays null until setOnPayyingCheckChangeListener runs.
     */
    private PayyingCheckChange payyingCheckChange;

    private FrameLayout window_layout;
    private ImageView window_close;
    private LinearLayout pay_alipay_menu, pay_wechat_menu, pay_bank_menu;
    private TextView pay_prices;

    public PayyingCheckWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public PayyingCheckWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context,attrs);
    }

    /**
     * Attaches this listener to the backdrop, the close icon and the three payment rows, then
     * starts hidden.
     */
    private void initWindow(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        LayoutInflater.from(context).inflate(R.layout.layout_window_payying_check, this);

        window_layout = (FrameLayout) findViewById(R.id.window_layout);
        window_close = (ImageView) findViewById(R.id.window_close);
        pay_alipay_menu = (LinearLayout) findViewById(R.id.pay_alipay_menu);
        pay_wechat_menu = (LinearLayout) findViewById(R.id.pay_wechat_menu);
        pay_bank_menu = (LinearLayout) findViewById(R.id.pay_bank_menu);
        pay_prices = (TextView) findViewById(R.id.pay_prices);

        window_layout.setOnClickListener(this);
        window_close.setOnClickListener(this);
        pay_alipay_menu.setOnClickListener(this);
        pay_wechat_menu.setOnClickListener(this);
        pay_bank_menu.setOnClickListener(this);

        window_layout.setVisibility(GONE);
    }

    /**
     * The amount is joined straight to the currency sign, so Java's double formatting applies:
     * 12.5 shows as "￥12.5" and 10 as "￥10.0".
     */
    public void openWindow(double prices) {
        window_layout.setVisibility(VISIBLE);
        pay_prices.setText("￥"+prices);
    }

    public void closeWindow() {
        // Resets the amount text to "0.00", without the currency sign, so no old price stays
        // behind. openWindow overwrites it on the next open.
        pay_prices.setText("0.00");
        window_layout.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.window_layout:
                closeWindow();
                break;
            case R.id.window_close:
                closeWindow();
                break;
            case R.id.pay_alipay_menu:
                payyingCheckChange.onAlipayCheck(view);
                break;
            case R.id.pay_wechat_menu:
                payyingCheckChange.onWechatCheck(view);
                break;
            case R.id.pay_bank_menu:
                payyingCheckChange.onBankCheck(view);
                break;
        }
    }

    public void setOnPayyingCheckChangeListener(PayyingCheckChange change) {
        payyingCheckChange = change;
    }

    public interface PayyingCheckChange {
        void onAlipayCheck(View view);

        void onWechatCheck(View view);

        void onBankCheck(View view);
    }

}
