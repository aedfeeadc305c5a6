/*
 * An overlay that confirms spending one card from a balance for a given date; it starts hidden.
 * openWindow stores a charge id, shows the overlay and fills the message with the balance and
 * date. Tapping the outer layout, close or back hides it. Submit passes the stored charge id to
 * the MarkCheckSubmit listener and leaves the overlay open, so closing is up to the caller.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;

public class CalendarSupplyWrongWindow extends RelativeLayout implements View.OnClickListener {

    private AttributeSet attrs;
    private Context context;
    private FrameLayout window_layout;
    private TextView window_back, window_submit;
    private ImageView window_close;
    private TextView wrong_str;
    private MarkCheckSubmit markCheckSubmit;
    /**
     * Set by each openWindow call and returned on submit, so submit reports the id from the latest
     * opening.
     */
    private String charge_id;

    public CalendarSupplyWrongWindow(Context context) {
        super(context);
        this.initWindow(context, null);
    }

    public CalendarSupplyWrongWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initWindow(context, attrs);
    }

    private void initWindow(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;

        LayoutInflater.from(context).inflate(R.layout.layout_window_calendar_supply_window, this);

        window_layout = findViewById(R.id.window_layout);
        window_close = findViewById(R.id.window_close);
        window_back = findViewById(R.id.window_back);
        wrong_str = findViewById(R.id.wrong_str);
        window_submit = findViewById(R.id.window_submit);
        window_layout.setOnClickListener(this);
        window_close.setOnClickListener(this);
        window_submit.setOnClickListener(this);
        window_back.setOnClickListener(this);
        // Stays hidden until openWindow.
        window_layout.setVisibility(GONE);
    }

    public void closeWindow() {
        window_layout.setVisibility(GONE);
    }

    public void openWindow(int balance, String supply_date, String charge_id) {
        this.charge_id = charge_id;
        window_layout.setVisibility(VISIBLE);
        // Balance and date are joined into the text as given, with no formatting.
        wrong_str.setText("您当前剩余" + balance + "张收矿卡是否消耗一张去补挖" + supply_date + "当天产生的MDC？");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Taps on the outer layout that no child with its own listener consumes close the
            // window.
            case R.id.window_layout:
                closeWindow();
                break;
            case R.id.window_close:
                closeWindow();
                break;
            case R.id.window_submit:
                // 确定提交
                markCheckSubmit.onMarkCheckSubmit(v, charge_id);
                break;
            case R.id.window_back:
                closeWindow();
                break;
        }
    }

    public void onMarkCheckSubmitListener(MarkCheckSubmit markCheckSubmitListener) {
        this.markCheckSubmit = markCheckSubmitListener;
    }

    public interface MarkCheckSubmit {
        void onMarkCheckSubmit(View v, String charge_id);
    }

}
