/*
 * Shows a panel offering two ways to pick a user image, the comera view and the book view, and
 * reports each choice to a UserSelectChange listener. openWindow and the close or backdrop taps
 * also report the open state to the listener, so the owner can track whether the panel is up. The
 * listener must be set before openWindow, which calls it straight away.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;

public class UserImageSelectWindow extends LinearLayout implements View.OnClickListener {

    private FrameLayout window_layout;
    private TextView comera,book,window_close;
    private UserSelectChange userSelectChange;
    private Context context;
    private AttributeSet attrs;

    public UserImageSelectWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public UserImageSelectWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context,attrs);
    }

    private void initWindow(Context cont,AttributeSet attrs){
        this.context=cont;
        this.attrs=attrs;
        LayoutInflater.from(cont).inflate(R.layout.layout_window_user_identity_msg_update,this);
        window_layout=(FrameLayout)findViewById(R.id.window_layout);
        comera=(TextView)findViewById(R.id.comera);
        book=(TextView)findViewById(R.id.book);
        window_close=(TextView)findViewById(R.id.window_close);
        window_layout.setOnClickListener(this);
        comera.setOnClickListener(this);
        book.setOnClickListener(this);
        window_close.setOnClickListener(this);
        window_layout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.window_close:
                // Notifies before hiding; a direct closeWindow call from outside hides the panel
                // without this notice.
                userSelectChange.onOpenStatus(false);
                closeWindow();
            break;

            case R.id.window_layout:
                userSelectChange.onOpenStatus(false);
                closeWindow();
            break;

            case R.id.comera:
                // Choosing an option leaves the panel open; the owner closes it if needed.
                userSelectChange.onCamera();
            break;

            case R.id.book:
                userSelectChange.onBookSelect();
            break;
        }

    }

    public void openWindow(){
        window_layout.setVisibility(VISIBLE);
        userSelectChange.onOpenStatus(true);

    }

    public void closeWindow(){
        window_layout.setVisibility(GONE);
    }

    public void setUserSelectChangeListener(UserSelectChange change){
        this.userSelectChange=change;
    }

    /**
     * Callbacks for the owner: onOpenStatus reports true on opening and false on a close or
     * backdrop tap, and the other two report which option was tapped.
     */
    public interface UserSelectChange{
        void onOpenStatus(boolean isOpen);

        void onCamera();

        void onBookSelect();
    }


}
