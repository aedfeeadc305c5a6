/*
 * Shows a confirmation panel for a trade order's payment step, worded either for the paying side
 * or for the receiving side. openWindow picks the wording by type and remembers that type. The
 * submit and cancel buttons pass the tap on to the TranOrderPayChange listener, and submit also
 * passes the remembered type. The close icon and the backdrop hide the panel, while cancel and
 * submit do not hide it here, so the listener decides what happens next.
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

public class TrandOrderPayWrongWindow extends RelativeLayout implements View.OnClickListener {

    private FrameLayout window_layout;
    private ImageView window_close;
    private TextView pay_cannel,pay_submit,wrong_str;
    private Context context;
    private AttributeSet attrs;
    private TranOrderPayChange tranOrderPayChange;
    /**
     * Type from the last openWindow call, returned to the listener on submit so it knows which
     * confirmation was shown.
     */
    private int pay_type;

    public TrandOrderPayWrongWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public TrandOrderPayWrongWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context,null);
    }

    private void initWindow(Context context, AttributeSet attrs) {
        this.context=context;
        this.attrs=attrs;
        LayoutInflater.from(context).inflate(R.layout.layout_window_trand_pay_wrong,this);
        window_layout=(FrameLayout)findViewById(R.id.window_layout);
        pay_cannel=(TextView)findViewById(R.id.pay_cannel);
        pay_submit=(TextView)findViewById(R.id.pay_submit);
        wrong_str=(TextView)findViewById(R.id.wrong_str);
        window_close=(ImageView)findViewById(R.id.window_close);
        window_layout.setOnClickListener(this);
        window_close.setOnClickListener(this);
        pay_cannel.setOnClickListener(this);
        pay_submit.setOnClickListener(this);
        window_layout.setVisibility(GONE);
    }


    public void openWindow(int type){
        window_layout.setVisibility(VISIBLE);
        pay_type=type;
        // Type 1 words the panel for the paying side and type 2 for the receiving side; any other
        // value shows the panel with whatever text it last held.
        if(type==1){
            wrong_str.setText("请再次确认是否已付款，如未付款点击已付款完成，一经卖方申诉，则将限制您的交易，恶意行为将封停交易功能。");
            pay_submit.setText("确认已付款");
        }else if(type==2){
            wrong_str.setText("请再次确认是否已收款，避免造成资金损失，如因自身问题未确认收款并放行，造成的资产损失，由自身承担。");
            pay_submit.setText("确认已收款");
        }

    }

    public void closeWindow(){
        window_layout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.window_close:
                closeWindow();
            break;

            case R.id.window_layout:
                closeWindow();
            break;

            case R.id.pay_cannel:
                tranOrderPayChange.onTrandOrderPayCannel(v);
            break;

            case R.id.pay_submit:
                tranOrderPayChange.onTrandOrderPaySubmit(v,pay_type);
            break;
        }
    }

    /**
     * Must be set before the cancel or submit buttons are tapped, since onClick calls the listener
     * without a null check.
     */
    public void setOnTranOrderPayChangeListener(TranOrderPayChange change){
       this.tranOrderPayChange=change;
    }

    public interface TranOrderPayChange{
        void onTrandOrderPayCannel(View v);

        void onTrandOrderPaySubmit(View v,int type);
    }

}
