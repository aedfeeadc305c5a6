/*
 * A menu entry (an icon plus a title) with two visual states. menuSetting stores the text colors
 * and icon drawable ids for the selected ("at") and unselected ("not") states, and it shows or
 * hides the title. at() and not() then apply one of the two stored sets. menuSetting must run
 * first, because at() and not() only read the values it stores.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.utils.StringUtils;

public class MenuPlayLayoutView extends LinearLayout{

    private Context context;
    private AttributeSet attrs;

    private ImageView menu_log;
    private TextView menu_title;

    /**
     * Color ints, not resource ids, because they are passed straight to setTextColor.
     */
    private int at_title_color,no_title_color;
    /**
     * Drawable resource ids, applied as the icon's background.
     */
    private int at_menu_log,no_menu_log;

    public MenuPlayLayoutView(Context context) {
        super(context);
        initView(context,null);
    }

    public MenuPlayLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;

        LayoutInflater.from(context).inflate(R.layout.layout_home_menu_player,this);
        menu_log = (ImageView) findViewById(R.id.menu_log);
        menu_title = (TextView) findViewById(R.id.menu_title);
    }

    public void menuSetting(String title,int at_title_color,int no_title_color,int at_menu_log,int no_menu_log) {

        // When StringUtils reports the title as null, the title view is set to GONE, so it takes
        // no space in the layout.
        if (!StringUtils.getContent().isNull(title)) {
            menu_title.setVisibility(VISIBLE);
            menu_title.setText(title);
        }else{
            menu_title.setVisibility(GONE);
        }

        // Storing the values does not change the current look. The entry keeps its appearance
        // until at() or not() is called.
        this.at_title_color = at_title_color;
        this.no_title_color = no_title_color;
        this.at_menu_log = at_menu_log;
        this.no_menu_log = no_menu_log;
    }

    public void at(){
        menu_title.setTextColor(at_title_color);
        menu_log.setBackgroundResource(at_menu_log);
    }

    public void not(){
        menu_title.setTextColor(no_title_color);
        menu_log.setBackgroundResource(no_menu_log);
    }
}
