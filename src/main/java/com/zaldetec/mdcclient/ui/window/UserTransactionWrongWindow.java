/*
 * A notice view that starts hidden and that the host shows or hides with openWindow and
 * closeWindow. It never hides itself: taps on the backdrop or the close icon go to the listener's
 * onClose, and taps on the OK text go to onGO, so the listener decides what happens next. The
 * listener has to be set before the window can receive taps, because onClick calls it without a
 * check.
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

public class UserTransactionWrongWindow extends RelativeLayout implements View.OnClickListener{

    private FrameLayout window_layout;//提示信息窗口
    private ImageView window_close;//窗口关闭
    private TextView ok;//确定按钮

    private Context context;
    private AttributeSet attrs;

    private TransactionWrongChange transactionWrongChange;

    public UserTransactionWrongWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public UserTransactionWrongWindow(Context context,AttributeSet attr) {
        super(context,attr);
        initWindow(context,attr);
    }

    private void initWindow(Context context,AttributeSet attr){
        this.context = context;
        this.attrs = attr;

        LayoutInflater.from(context).inflate(R.layout.layout_window_user_transation,this);

        window_layout = (FrameLayout) findViewById(R.id.window_layout);
        window_close = (ImageView) findViewById(R.id.window_close);
        ok = (TextView) findViewById(R.id.ok);

        // Registering the backdrop lets a tap outside the content count as a close.
        window_layout.setOnClickListener(this);
        window_close.setOnClickListener(this);
        ok.setOnClickListener(this);

        window_layout.setVisibility(GONE);
    }

    public void openWindow(){
        window_layout.setVisibility(VISIBLE);
    }

    public void closeWindow(){
        window_layout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The backdrop and the close icon both map to onClose and pass the tapped view, so the
            // listener can tell them apart by its id.
            case R.id.window_layout:
                //关闭窗口
                transactionWrongChange.onClose(v);
                break;
            case R.id.window_close:
                //关闭窗口
                transactionWrongChange.onClose(v);
                break;

            // onGO is the only path for confirming; the window stays visible unless the listener
            // closes it.
            case R.id.ok:
                transactionWrongChange.onGO(v);
                break;
        }
    }

    public void setOnTransactionWrongChangeListener(TransactionWrongChange transactionWrongChange){
        this.transactionWrongChange = transactionWrongChange;
    }

    public interface TransactionWrongChange{
        void onClose(View view);
        void onGO(View view);
    }

}
