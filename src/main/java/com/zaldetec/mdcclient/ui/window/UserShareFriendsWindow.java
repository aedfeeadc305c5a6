/*
 * Shows a sharing panel that starts hidden and opens only through windowSetting, which stores the
 * link, logo, name and mode and then picks one of two presentations. In mode 1 the error text and
 * copy-link button are shown; in mode 2 the panel draws a QR code with the logo in it, fills in
 * the name, and renders the welcome layout into an image file. Button taps go to the
 * WelcomeFriendsChange listener: mode 1 shares pass the link with a fixed title, while other modes
 * pass the rendered file's path or show a toast when no file exists. The listener must be set
 * before windowSetting or any tap, because both call it directly.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.qrcode.QRCodeManagerUtils;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.io.File;

public class UserShareFriendsWindow extends RelativeLayout implements View.OnClickListener{

    private RelativeLayout window_layout;
    private ImageView window_close;

    private LinearLayout coplay_btn;

    private Context context;
    private AttributeSet attrs;

    /**
     * Link used as the QR content in mode 2, passed with every share call, and copied by the copy
     * button.
     */
    private String share_url;
    //1链接分享 2图文分享
    private int type;
    //手机号码
    private String share_name;
    //二维码logo
    private Bitmap logo_bitmap;

    /**
     * QR image built by initWelcomePage at code_img's layout-param size.
     */
    private Bitmap code_bitmap;

    private WelcomeFriendsChange welcomeFriendsChange;

    private LinearLayout share_qq;
    private LinearLayout share_wx;
    private LinearLayout share_wf;
    private LinearLayout share_wb;
    private LinearLayout save_btn;

    //状态错误相关控件
    private TextView share_wrong;

    //二维码相关控件
    private RelativeLayout welcome_layout;
    private ImageView code_img;
    private TextView user_tel;

    /**
     * Set only by initWelcomePage and kept across later windowSetting calls; mode-2 shares and
     * save check that it is non-null and still exists before using it.
     */
    private File welcome_file;

    public UserShareFriendsWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public UserShareFriendsWindow(Context context,AttributeSet attr) {
        super(context,attr);
        initWindow(context,attr);
    }

    private void initWindow(Context context,AttributeSet attr){
        this.context = context;
        this.attrs = attr;

        // Inflating with this view as parent attaches the layout, so the findViewById calls below
        // search the inflated tree.
        LayoutInflater.from(context).inflate(R.layout.layout_window_user_share_friends,this);
        window_layout = (RelativeLayout) findViewById(R.id.window_layout);
        welcome_layout = (RelativeLayout) findViewById(R.id.welcome_layout);

        share_wrong = (TextView) findViewById(R.id.share_wrong);

        code_img = (ImageView) findViewById(R.id.code_img);
        user_tel = (TextView) findViewById(R.id.user_tel);

        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        share_wx = (LinearLayout) findViewById(R.id.share_wx);
        share_wf = (LinearLayout) findViewById(R.id.share_wf);
        share_wb = (LinearLayout) findViewById(R.id.share_wb);
        save_btn = (LinearLayout) findViewById(R.id.save_btn);
        coplay_btn = (LinearLayout) findViewById(R.id.coplay_btn);



        window_close = (ImageView) findViewById(R.id.window_close);

        window_close.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_wx.setOnClickListener(this);
        share_wf.setOnClickListener(this);
        share_wb.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        coplay_btn.setOnClickListener(this);

        // The whole panel starts hidden; windowSetting is the only method here that shows it.
        window_layout.setVisibility(GONE);
    }


    /**
     * 参数配置
     * @param url
     * @param logo
     * @param name
     * @param type
     */
    public void windowSetting(String url,Bitmap logo,String name,int type){
        this.logo_bitmap = logo;
        this.share_name = name;
        this.share_url = url;
        this.type = type;

        switch (type){
            case 1:
                //状态错误
                share_wrong.setVisibility(VISIBLE);
                coplay_btn.setVisibility(VISIBLE);
                welcome_layout.setVisibility(GONE);
                save_btn.setVisibility(GONE);
                break;

            case 2:
                //二维码生成
                save_btn.setVisibility(VISIBLE);
                welcome_layout.setVisibility(VISIBLE);
                share_wrong.setVisibility(GONE);
                coplay_btn.setVisibility(GONE);
                initWelcomePage();
                break;
        }
        // The listener hears that the window is opening before the panel is made visible.
        welcomeFriendsChange.windowOpenStatus(true);
        window_layout.setVisibility(VISIBLE);
    }


    /**
     * 根据结果生成对应的二维码紧要图层
     */
    private void initWelcomePage(){
        try {
            code_bitmap = QRCodeManagerUtils.createLogoCode(share_url,logo_bitmap,code_img.getLayoutParams().width,code_img.getLayoutParams().height);
            // The name is passed through getHideModileString with 4 and 3 before it is displayed.
            user_tel.setText(StringUtils.getContent().getHideModileString(share_name,4,3));
            code_img.setImageBitmap(code_bitmap);

            // The file name ends with the logged-in user's mobile taken from MDCApp, so each user
            // gets a separately named image.
            welcome_file = ImageLoadUtils.onLayoutToBitmap(context,welcome_layout,"welcome_page"+ MDCApp.mdcApp.userInfoBean.getUser_mobile(),false);
        }catch (Exception e){
            Log.e("+++++",":"+e.toString());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_qq:
                // Link mode sends type 1, a fixed title, a null image path and the link; other
                // modes send type 2, an empty title and the image path.
                if(type == 1){
                    welcomeFriendsChange.shareQQ(1,"分享邀请好友链接",null,share_url);
                }else{
                    if(welcome_file != null && welcome_file.exists()){
                        welcomeFriendsChange.shareQQ(2,"",welcome_file.getAbsolutePath(),share_url);
                    }else{
                        ToastUtils.showContent(context,"图片生成失败");
                    }
                }
                break;

            case R.id.share_wx:
                if(type == 1){
                    welcomeFriendsChange.shareWX(1,"分享邀请好友链接",null,share_url);
                }else{
                    if(welcome_file != null && welcome_file.exists()){
                        welcomeFriendsChange.shareWX(2,"",welcome_file.getAbsolutePath(),share_url);
                    }else{
                        ToastUtils.showContent(context,"图片生成失败");
                    }
                }
                break;

            case R.id.share_wf:
                //分享
                if(type == 1){
                    welcomeFriendsChange.shareWF(1,"分享邀请好友链接",null,share_url);
                }else{
                    if(welcome_file != null && welcome_file.exists()){
                        welcomeFriendsChange.shareWF(2,"",welcome_file.getAbsolutePath(),share_url);
                    }else{
                        ToastUtils.showContent(context,"图片生成失败");
                    }
                }
                break;

            case R.id.share_wb:
                if(type == 1){

                }else{

                }
                break;

            case R.id.window_close:
                // Closing reports false to the listener and then hides the panel, the reverse of
                // the order used when opening.
                welcomeFriendsChange.windowOpenStatus(false);
                window_layout.setVisibility(GONE);
                break;

            case R.id.save_btn:
                if(welcome_file != null && welcome_file.exists()){
                    // Each press decodes the saved file into a new Bitmap for the listener.
                    welcomeFriendsChange.save(BitmapFactory.decodeFile(welcome_file.getAbsolutePath()));
                }else{
                    ToastUtils.showContent(context,"图片生成失败");
                }
                break;

            case R.id.coplay_btn:
                // copText's boolean result decides which toast appears.
                if(StringUtils.getContent().copText(context,share_url)){
                    ToastUtils.showContent(context,"分享链接复制成功");
                }else{
                    ToastUtils.showContent(context,"分享链接复制失败");
                }
                break;
        }
    }

    public void setWelcomeFriendsChangeListener(WelcomeFriendsChange welcomeFriendsChange){
        this.welcomeFriendsChange = welcomeFriendsChange;
    }

    /**
     * Callbacks the host supplies; the share methods receive type 1 for a link share or 2 for an
     * image share, and logo_img_path is null in link mode.
     */
    public interface WelcomeFriendsChange{
        //窗口显示事件
        void windowOpenStatus(boolean status);
        //type 1:链接分享 2：图文分享
        void shareQQ(int type,String title,String logo_img_path,String share_url);
        void shareWX(int type,String title,String logo_img_path,String share_url);
        void shareWF(int type,String title,String logo_img_path,String share_url);
        //保存生成的图片
        void save(Bitmap bitmap);
    }
}
