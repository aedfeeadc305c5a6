/*
 * An overlay with a grid of menu entries. Each entry is a String array whose index 0 is the label
 * and whose indices 1 and 2 identify it. initMenuCheck supplies the list and the current entry and
 * attaches a new adapter. The adapter highlights every entry whose indices 1 and 2 match the
 * current one; a tap makes that entry current, notifies the MenuCheckChange listener and redraws
 * the grid. Opening and closing toggle visibility and report to the same listener, so that
 * listener must be set before openWindow, closeWindow or any tap.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;

import java.util.List;

public class MdcRoadMenuCheckWindow extends LinearLayout implements View.OnClickListener {
    private AttributeSet attrs;
    private Context context;
    private FrameLayout window_layout;
    private GridView menu_content;
    private TextView menu_close;
    /**
     * Each array needs at least three elements, since getView reads indices 0 to 2.
     */
    private List<String[]> menuList;
    /**
     * Shared between the caller's initial value and the adapter, which replaces it with the tapped
     * entry.
     */
    private String[] menu_now;
    private MenuCheckChange menuCheckChange;
    private MenuCheckAdapter menuCheckAdapter;

    public MdcRoadMenuCheckWindow(Context context) {
        super(context);
        this.initWindow(context, null);
    }

    public MdcRoadMenuCheckWindow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initWindow(context, attrs);
    }

    private void initWindow(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;

        LayoutInflater.from(context).inflate(R.layout.layout_window_mdc_road_menu_check, this);
        window_layout = this.findViewById(R.id.window_layout);
        menu_content = this.findViewById(R.id.menu_content);
        menu_close = this.findViewById(R.id.menu_close);
        window_layout.setOnClickListener(this);
        menu_close.setOnClickListener(this);
        // Stays hidden until openWindow.
        window_layout.setVisibility(View.GONE);
    }

    /**
     * Creates a new adapter on each call, so a new list fully replaces the old grid; this must run
     * before the grid is shown.
     */
    public void initMenuCheck(List<String[]> menuList, String[] menu_now) {
        this.menuList = menuList;
        this.menu_now = menu_now;
        menuCheckAdapter = new MenuCheckAdapter(context);
        menu_content.setAdapter(menuCheckAdapter);
    }

    public void openWindow() {
        window_layout.setVisibility(View.VISIBLE);
        menuCheckChange.onWindowOpen();
    }

    public void closeWindow() {
        window_layout.setVisibility(View.GONE);
        menuCheckChange.onWindowClose();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.window_layout:
                closeWindow();
                break;
            case R.id.menu_close:
                closeWindow();
                break;
        }
    }

    /**
     * Stored in the row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {

        TextView menu_item;

        public ViewHolder(View view) {

            menu_item = view.findViewById(R.id.menu_item);
        }
    }

    private class MenuCheckAdapter extends BaseAdapter {

        private Context context;

        public MenuCheckAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Depends on initMenuCheck having set menuList.
            return menuList.size();
        }

        @Override
        public Object getItem(int position) {
            return menuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_mdc_menu_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final String[] menu = menuList.get(position);
            holder.menu_item.setText(menu[0]);
            // Only indices 1 and 2 are compared. For example, with menu_now {"A","1","2"}, the
            // entry {"B","1","2"} is highlighted too, whatever its label.
            if (!(menu[1].equals(menu_now[1]) && menu[2].equals(menu_now[2]))) {
                holder.menu_item.setBackgroundResource(R.drawable.menu_check_not_boot);
                holder.menu_item.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.menu_item.setBackgroundResource(R.drawable.menu_check_at_boot);
                holder.menu_item.setTextColor(Color.parseColor("#333333"));
            }

            // A new listener is set on every bind and captures this row's entry, so a recycled
            // view reports the entry it now shows.
            holder.menu_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged rebinds all rows, clearing the old highlight and
                    // drawing the new one; the window stays open.
                    menu_now = menu;
                    // 监听
                    menuCheckChange.onMenuChange(v, menu);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    public interface MenuCheckChange {
        void onMenuChange(View v, String[] menuBean);

        void onWindowOpen();

        void onWindowClose();
    }

    public void setOnMenuCheckChangeListener(MenuCheckChange menuCheckChange) {
        this.menuCheckChange = menuCheckChange;
    }
}
