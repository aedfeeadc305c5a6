/*
 * Shows a QR code image loaded from a URL in an overlay and lets the user save it. qrcodeUrlSet
 * loads the image into code_img through ImageLoadUtils, and openWindow and closeWindow only toggle
 * visibility. Tapping the save text renders code_img to a file, then decodes that file and passes
 * the bitmap to the registered QrcodePayerChange. That listener must be registered before the save
 * text is tapped.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;

import java.io.File;

/**
 * @ClassName QrcodeShowWindow
 * @Description :二维码显示弹窗
 */


public class QrcodeShowWindow extends LinearLayout implements View.OnClickListener {
    private Context context;
    private AttributeSet attrs;

    private QrcodePayerChange qrcodePayerChange;

    private FrameLayout window_layout;
    private TextView window_close;
    private ImageView code_img;
    private TextView img_copay;

    /**
     * Keeps the last URL given to qrcodeUrlSet, used as the source for the image load.
     */
    private String qrcode_img_url;

    private File pay_code_file;    //二维码文件保存

    public QrcodeShowWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public QrcodeShowWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context,attrs);
    }

    public void initWindow(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        LayoutInflater.from(context).inflate(R.layout.layout_window_qrcode_show, this);
        window_layout = (FrameLayout) findViewById(R.id.window_layout);
        window_close = (TextView) findViewById(R.id.window_close);
        code_img = (ImageView) findViewById(R.id.code_img);
        img_copay = (TextView) findViewById(R.id.img_copay);
        window_layout.setOnClickListener(this);
        window_close.setOnClickListener(this);
        img_copay.setOnClickListener(this);
        window_layout.setVisibility(GONE);
    }

    /**
     * Can be called while the overlay is hidden, so the image may already be loaded when
     * openWindow shows it.
     */
    public void qrcodeUrlSet(String img_url) {
        qrcode_img_url = img_url;
        ImageLoadUtils.imgLoad(context, qrcode_img_url, code_img);
    }

    public void openWindow() {
        window_layout.setVisibility(VISIBLE);
    }

    public void closeWindow() {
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
            case R.id.img_copay:
                // pay_code_file is replaced on every tap, and the posted Runnable reads the field
                // when it runs, not when it was posted.
                pay_code_file = ImageLoadUtils.onLayoutToBitmap(context, code_img, "pay_code_img", true);
                //图片在post中写入，解码也post到其后
                code_img.post(new Runnable() {
                    @Override
                    public void run() {
                        // BitmapFactory.decodeFile returns null when the file cannot be decoded,
                        // so the listener may receive null.
                        qrcodePayerChange.onOrcodeSave(BitmapFactory.decodeFile(pay_code_file.getAbsolutePath()));
                    }
                });
                break;
        }
    }

    public void setQrcodePayerChangeListener(QrcodePayerChange change) {
        qrcodePayerChange = change;
    }

    public interface QrcodePayerChange {
        void onOrcodeSave(Bitmap bitmap);
    }

}
