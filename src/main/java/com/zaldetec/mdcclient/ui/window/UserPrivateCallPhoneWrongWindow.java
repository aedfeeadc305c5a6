/*
 * Shows a panel with a phone number and a call button, and passes the number to a CallChange
 * listener when the button is tapped. openWindow stores the number and displays it, while the
 * close text and the backdrop only hide the panel. The call button leaves the panel open, so the
 * owner decides whether to close it after calling.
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

public class UserPrivateCallPhoneWrongWindow extends RelativeLayout implements View.OnClickListener {

   private  FrameLayout window_layout;
   private TextView call_close,calling,call_content;
   private Context context;
   private AttributeSet atts;
   /**
    * Number from the last openWindow call, handed to onCalling.
    */
   private String phone;
   private CallChange callChange;


   public UserPrivateCallPhoneWrongWindow(Context context) {
        super(context);
        initWinow(context,null);
    }

    public UserPrivateCallPhoneWrongWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWinow(context,attrs);
    }

    private void initWinow(Context cont,AttributeSet attributeSet){
        this.context=cont;
        this.atts=attributeSet;
        LayoutInflater.from(cont).inflate(R.layout.layout_window_user_call_phone_wrong,this);
        window_layout=(FrameLayout)findViewById(R.id.window_layout);
        // The field is bound to the view id call_colse, which onClick matches below.
        call_close=(TextView)findViewById(R.id.call_colse);
        calling=(TextView)findViewById(R.id.calling);
        call_content=(TextView)findViewById(R.id.call_content);

        window_layout.setOnClickListener(this);
        calling.setOnClickListener(this);
        call_close.setOnClickListener(this);
        window_layout.setVisibility(GONE);
    }


    public void openWindow(String phoneNumber){
        this.phone=phoneNumber;
        call_content.setText(phoneNumber);
        window_layout.setVisibility(VISIBLE);
    }

    public void closeWindow(){
        window_layout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.window_layout:
                closeWindow();
            break;

            case R.id.calling:
               callChange.onCalling(v,phone);
            break;

            case R.id.call_colse:
                closeWindow();
            break;
        }
    }

    /**
     * The listener must be set before the call button is tapped, since onClick uses it without a
     * null check.
     */
    public void setOnCallPayerListener(CallChange change){
       this.callChange=change;
    }

    public interface CallChange{
        void onCalling(View v,String phone);
    }


}
