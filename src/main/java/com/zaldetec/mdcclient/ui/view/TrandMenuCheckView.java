/*
 * Builds a drop-down with a title TextView on top and a hidden list of entry TextViews beneath it.
 * Tapping the title opens or closes the list through isShow. menuSet rebuilds the entries, colours
 * the checked one and copies its label into the title. Tapping an entry reruns menuSet with that
 * entry's id and then tells the listener, but leaves the list open; callers close it with
 * menuClose.
 */
package com.zaldetec.mdcclient.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Sort menu: a title showing the chosen entry; a tap on it opens the list of entries below.
 */
public class TrandMenuCheckView extends LinearLayout {
    /**
     * Public so callers can read whether the list is open; it changes only through the title tap
     * and menuClose.
     */
    public boolean isShow;
    private TextView menu_title;
    private LinearLayout menu_list;
    private MenuCheckChange menuCheckChange;

    public TrandMenuCheckView(Context context) {
        this(context, null);
    }

    public TrandMenuCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu_title = menuItem("");
        menu_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    menuClose();
                } else {
                    menu_list.setVisibility(VISIBLE);
                    isShow = true;
                }
            }
        });
        addView(menu_title);
        menu_list = new LinearLayout(context);
        menu_list.setOrientation(VERTICAL);
        menu_list.setVisibility(GONE);
        addView(menu_list);
    }

    private TextView menuItem(String text) {
        TextView item = new TextView(getContext());
        // 10 dp above and below and 20 dp at the sides, converted to px by the screen density.
        int p = (int) (10 * getResources().getDisplayMetrics().density);
        item.setPadding(p * 2, p, p * 2, p);
        item.setTextSize(14);
        item.setTextColor(Color.parseColor("#333333"));
        item.setText(text);
        return item;
    }

    /**
     * Each entry is {label, id}; the entry whose id is checkId is marked and shown in the title.
     */
    public void menuSet(final List<String[]> list, int checkId) {
        menu_list.removeAllViews();
        for (String[] menu : list) {
            // Each id must be an integer string, otherwise Integer.valueOf throws
            // NumberFormatException.
            final int id = Integer.valueOf(menu[1]);
            TextView item = menuItem(menu[0]);
            if (id == checkId) {
                item.setTextColor(Color.parseColor("#92764a"));
                // If no entry matches checkId, the title keeps its previous text.
                menu_title.setText(menu[0] + " ▼");
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilding from the same list moves the mark to the tapped entry before the
                    // listener runs.
                    menuSet(list, id);
                    if (menuCheckChange != null) {
                        menuCheckChange.menuChange(v, id);
                    }
                }
            });
            menu_list.addView(item);
        }
    }

    public void menuClose() {
        menu_list.setVisibility(GONE);
        isShow = false;
    }

    public void onMenuChangeListener(MenuCheckChange menuCheckChange) {
        this.menuCheckChange = menuCheckChange;
    }

    public interface MenuCheckChange {
        void menuChange(View v, int id);
    }
}
