/*
 * Runs an item-exchange overlay where the user picks a quantity and sees the total cost in MDC.
 * windowSetting stores the item's name, type, id, quantity limit and unit price, and openWindow
 * resets the quantity to 1. The plus and minus buttons step the quantity between 1 and the limit
 * and recompute the total, and submit passes the choice to the registered ShoppingTranChange. Call
 * windowSetting before openWindow so the unit price and limit are in place.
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
import com.zaldetec.mdcclient.utils.ToastUtils;

/**
 * @ClassName ShoppingTransactionCardWindow
 * @Description :商品兑换弹框
 */
public class ShoppingTransactionCardWindow extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private AttributeSet attrs;

    private ShoppingTranChange shoppingTranChange;
    private FrameLayout window_layout;
    private ImageView window_close;
    private TextView tran_type, tran_prices, tran_submit, num_down, num_up, num_now;
    /**
     * Public flag that is true between openWindow and closeWindow, so callers can check whether
     * the overlay is showing.
     */
    public boolean open_status;

    /**
     * Holds the last total from updatePrices. The submit path recomputes num * price and does not
     * read this field.
     */
    private double prices;
    /**
     * num is the chosen quantity and starts at 1 on open. max_num is the upper bound set by
     * windowSetting.
     */
    private int num, max_num;
    private String tran_id, select_type;
    private double price;

    public ShoppingTransactionCardWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public ShoppingTransactionCardWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context,attrs);
    }

    private void initWindow(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        LayoutInflater.from(context).inflate(R.layout.layout_window_shopping_transaction_card, this);

        window_layout = (FrameLayout) findViewById(R.id.window_layout);
        window_close = (ImageView) findViewById(R.id.window_close);
        tran_type = (TextView) findViewById(R.id.tran_type);
        tran_prices = (TextView) findViewById(R.id.tran_prices);
        tran_submit = (TextView) findViewById(R.id.tran_submit);
        num_down = (TextView) findViewById(R.id.num_down);
        num_up = (TextView) findViewById(R.id.num_up);
        num_now = (TextView) findViewById(R.id.num_now);

        window_layout.setOnClickListener(this);
        window_close.setOnClickListener(this);
        num_down.setOnClickListener(this);
        num_up.setOnClickListener(this);
        tran_submit.setOnClickListener(this);

        window_layout.setVisibility(GONE);
    }

    public void windowSetting(String tran_name, String types, String tran_id, int max_num, double prices) {
        this.tran_type.setText(tran_name);
        select_type = types;
        this.max_num = max_num;
        price = prices;
        this.tran_id = tran_id;
        // Uses the current num, which is 0 before the first open and the previous quantity after
        // that. openWindow then replaces the shown total with the single-unit price.
        updatePrices();
    }

    public void openWindow() {
        open_status = true;
        num = 1;
        num_now.setText("1");
        // With num reset to 1 the total equals the unit price, so a price of 2.5 shows "2.5MDC".
        tran_prices.setText(price + "MDC");
        window_layout.setVisibility(VISIBLE);
    }

    public void closeWindow() {
        open_status = false;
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
            case R.id.num_down:
                // At 1 the count stays there and a toast says the minimum is 1.
                if (num > 1) {
                    num--;
                } else {
                    ToastUtils.showContent(context, "最小兑换数据为1,不能在减少");
                    num = 1;
                }
                num_now.setText(String.valueOf(num));
                updatePrices();
                break;
            case R.id.num_up:
                // With max_num 3, a tap at 2 gives 3 and a total of 3 * price; another tap shows
                // the limit toast and keeps 3. If max_num is below 1, this branch sets num to
                // max_num.
                if (num < max_num) {
                    num++;
                } else {
                    ToastUtils.showContent(context, "已到达兑换上限,不能再添加");
                    num = max_num;
                }
                num_now.setText(String.valueOf(num));
                updatePrices();
                break;
            case R.id.tran_submit:
                // The total is recomputed as num * price, so 3 units at 2.5 gives 7.5. The window
                // stays open after submission.
                shoppingTranChange.onTranSubmit(view, select_type, tran_id, num, num * price);
                break;
        }
    }

    private void updatePrices() {
        prices = num * price;
        tran_prices.setText(prices + "MDC");
    }

    public void setOnShoppingTranChangeListener(ShoppingTranChange change) {
        shoppingTranChange = change;
    }

    public interface ShoppingTranChange {
        void onTranSubmit(View view, String types, String tran_id, int num, double price);
    }
}
