/*
 * Builds a loading dialog that the back key cannot dismiss. It inflates a fresh layout, starts the
 * progress animation on its image, shows or hides the tip text depending on the message, and wraps
 * the layout in a styled Dialog that fills its window. Each call overwrites the stored fields, so
 * the returned Dialog is the one the caller must show and later dismiss.
 */
package com.zaldetec.mdcclient.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.utils.StringUtils;

public class WaitDialog {
    // 各种控件
    private LinearLayout layout;
    private ImageView spaceshipImage;
    private TextView tipTextView;
    private Dialog loadingDialog;

    /**
     * Convenience overload with no message; the null goes on to the tip-text check in the
     * two-argument version.
     */
    public Dialog createLoadingDialog(Context context) {
        return this.createLoadingDialog(context,null);
    }

    public Dialog createLoadingDialog(Context context, String msg) {

        // 获取布局
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_wait, null);
        layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        // 显示加载动画的ImageView
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);

        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.progress_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        // The tip is shown only when the message passes the isNull check; otherwise it is GONE, so
        // it takes no space in the layout.
        if (!StringUtils.getContent().isNull(msg)) {
            tipTextView.setVisibility(View.VISIBLE);

            // 设置加载信息
            tipTextView.setText(msg);
        } else {
            tipTextView.setVisibility(View.GONE);
        }
        // 创建自定义样式dialog
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        // 是否可以按“返回键”消失
        loadingDialog.setCancelable(false);

        // 设置布局
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        return loadingDialog;

    }
}
