/*
 * A compound LinearLayout that inflates an icon-and-label layout into itself and lets callers fill
 * both parts in one call. Each constructor inflates the layout and looks up the two child views.
 * menuSet depends on that lookup having found them.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;

public class HorizontalMenuPlayerView extends LinearLayout{

    private Context context;
    private AttributeSet attrs;

    private ImageView menu_icon;
    private TextView menu_name;

    public HorizontalMenuPlayerView(Context context) {
        super(context);
        initLayout(context,null);
    }

    public HorizontalMenuPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context,attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;

        // Passing this as the root attaches the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_horizontal_player_view,this);

        menu_icon = (ImageView) findViewById(R.id.menu_icon);
        menu_name = (TextView) findViewById(R.id.menu_name);
    }

    /**
     * 菜单设置
     * @param text
     * @param icon
     * @param textSize
     * @param textColor
     */
    public void menuSet(String text,int icon,int textSize,int textColor){
        // The icon is set as the background, not the image source, so it fills the view's bounds.
        menu_icon.setBackgroundResource(icon);
        menu_name.setText(text);
        // textSize is read as raw pixels, so callers must pass a pixel value, not an sp value.
        menu_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        menu_name.setTextColor(textColor);
    }
}
