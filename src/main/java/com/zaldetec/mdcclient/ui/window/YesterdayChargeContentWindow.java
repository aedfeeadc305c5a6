/*
 * Shows yesterday's charge total in a panel that starts hidden. Each openWindow makes the panel
 * visible and starts a new YesterDayChargeContentRequest; its callback writes the amount with an
 * "MDC" suffix, or on onBack shows the message as a toast and hides the panel. Taps on the
 * backdrop or the close icon hide it locally, and there is no outside listener.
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
import com.zaldetec.mdcclient.request.YesterDayChargeContentRequest;
import com.zaldetec.mdcclient.request_result.YesterdayChargeContentCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

public class YesterdayChargeContentWindow extends RelativeLayout implements View.OnClickListener{

    private FrameLayout window_layout;//提示信息窗口
    private ImageView window_close;//窗口关闭
    private TextView charge_count;

    private Context context;
    private AttributeSet attrs;

    /**
     * Replaced by a new request object on every openWindow call.
     */
    private YesterDayChargeContentRequest yesterDayChargeContentRequest;

    public YesterdayChargeContentWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public YesterdayChargeContentWindow(Context context,AttributeSet attr) {
        super(context,attr);
        initWindow(context,attr);
    }

    private void initWindow(Context context,AttributeSet attr){
        this.context = context;
        this.attrs = attr;

        LayoutInflater.from(context).inflate(R.layout.layout_window_yesterday_charge_content,this);

        window_layout = (FrameLayout) findViewById(R.id.window_layout);
        window_close = (ImageView) findViewById(R.id.window_close);
        charge_count = (TextView) findViewById(R.id.charge_count);

        window_close.setOnClickListener(this);

        window_layout.setOnClickListener(this);

        window_layout.setVisibility(GONE);
    }

    public void openWindow(){
        // The panel becomes visible before the request starts, so charge_count shows its previous
        // text until the callback arrives.
        window_layout.setVisibility(VISIBLE);
        initYesterdayChargeData();
    }


    /**
     * 下载昨日充币信息
     */
    private void initYesterdayChargeData(){
        yesterDayChargeContentRequest = new YesterDayChargeContentRequest(context, new YesterdayChargeContentCallBack() {
            @Override
            public void onChargeMsg(String aBlockViewData) {
                // An empty value (as judged by isNull) or the literal text "null" is shown as
                // "0.00MDC"; any other value is shown as given, so "12.5" becomes "12.5MDC".
                if(StringUtils.getContent().isNull(aBlockViewData) || aBlockViewData.equals("null")){
                    charge_count.setText("0.00"+"MDC");
                }else{
                    charge_count.setText(aBlockViewData+"MDC");
                }
            }

            @Override
            public void onBack(String backMSg) {
                // On this path the message is shown as a toast and the panel is hidden, so an open
                // window does not keep showing an old amount.
                ToastUtils.showContent(context,backMSg);
                closeWindow();
            }
        });

        yesterDayChargeContentRequest.getYesterdayChargeContent(true);
    }

    public void closeWindow(){
        window_layout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping the backdrop hides the panel the same way the close icon does.
            case R.id.window_layout:
                //关闭窗口
                closeWindow();
                break;

            case R.id.window_close:
                //关闭窗口
                closeWindow();
                break;
        }
    }
}
