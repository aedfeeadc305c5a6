/*
 * Asks the user to share with friends in an overlay that stays hidden until openWindow is called.
 * openWindow and closeWindow keep the public isOpen flag in step with visibility, so callers can
 * check whether the prompt is showing. The ext and share_go taps only notify the registered
 * ShareFriendGoChange. Only a tap on the backdrop closes the overlay from inside this class.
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

/**
 * @ClassName ShareFriendGoWrongWindow
 * @Description : 分享好友提示弹窗
 */
public class ShareFriendGoWrongWindow extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private AttributeSet attrs;
    /**
     * Public and writable, but setting it directly does not change visibility. Use openWindow or
     * closeWindow to keep the two matched.
     */
    public boolean isOpen;
    private ShareFriendGoChange shareFriendGoChange;

    private FrameLayout window_layout;
    private TextView ext, share_go;

    public ShareFriendGoWrongWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public ShareFriendGoWrongWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context,attrs);
    }

    /**
     * Attaches this listener to the backdrop and both text buttons, then starts hidden with isOpen
     * still false.
     */
    private void initWindow(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        LayoutInflater.from(context).inflate(R.layout.layout_window_share_friend_go_wrong, this);

        window_layout = (FrameLayout) findViewById(R.id.window_layout);
        ext = (TextView) findViewById(R.id.ext);
        share_go = (TextView) findViewById(R.id.share_go);

        window_layout.setOnClickListener(this);
        ext.setOnClickListener(this);
        share_go.setOnClickListener(this);
        window_layout.setVisibility(GONE);
    }

    public void openWindow() {
        isOpen = true;
        window_layout.setVisibility(VISIBLE);
    }

    public void closeWindow() {
        isOpen = false;
        window_layout.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.window_layout:
                closeWindow();
                break;
            // Does not close the window; the listener must call closeWindow if it should
            // disappear. The listener must be set before either button is tapped.
            case R.id.ext:
                shareFriendGoChange.onShareExt(view);
                break;
            case R.id.share_go:
                shareFriendGoChange.onShareGo(view);
                break;
        }
    }

    public void setOnShareFriendGoChangeListener(ShareFriendGoChange change) {
        shareFriendGoChange = change;
    }

    public interface ShareFriendGoChange {
        void onShareExt(View view);

        void onShareGo(View view);
    }
}
