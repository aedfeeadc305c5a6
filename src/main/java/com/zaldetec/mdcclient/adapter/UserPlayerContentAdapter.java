/*
 * Backs an AdapterView of menu entries, each row showing an icon from a drawable resource id and a
 * name. Row taps go to the one listener set through setOnUserPlayerChangeListener.
 * updateUserPlayerContent replaces the entries and redraws. getView reuses rows by keeping a
 * ViewHolder in each row's tag.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.UserPlayerItemBean;

import java.util.ArrayList;
import java.util.List;

public class UserPlayerContentAdapter extends BaseAdapter {

    private List<UserPlayerItemBean> userPlayerItemBeanList;
    private Context context;
    /**
     * Called on every row tap without a null check, so it has to be set before the first tap.
     */
    private UserPlayerChange userPlayerChange;

    public UserPlayerContentAdapter(Context context) {
        userPlayerItemBeanList = new ArrayList<>();
        this.context = context;
    }

    /**
     * Null is ignored. An empty list clears the menu.
     */
    public void updateUserPlayerContent(List<UserPlayerItemBean> list) {
        if (list != null) {
            userPlayerItemBeanList.clear();
            userPlayerItemBeanList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return userPlayerItemBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return userPlayerItemBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an id does not follow an entry across updates.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and tagged. A recycled row gives back the holder stored in
        // its tag here.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_user_player_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final UserPlayerItemBean userPlayerItemBean = userPlayerItemBeanList.get(i);
        // getMenu_log is used as a drawable resource id and set as the icon's background.
        viewHolder.menu_log.setBackgroundResource(userPlayerItemBean.getMenu_log());
        viewHolder.menu_title.setText(userPlayerItemBean.getMenu_name());
        // The listener is set again on every call, so a recycled row reports its current position
        // and name rather than those of the entry it showed before.
        viewHolder.menu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userPlayerChange.onUserPlayerChange(i, userPlayerItemBean.getMenu_name());
            }
        });
        return view;
    }

    public void setOnUserPlayerChangeListener(UserPlayerChange userPlayerChange) {
        this.userPlayerChange = userPlayerChange;
    }

    public interface UserPlayerChange {
        /**
         * position is the list index, and status receives the entry's menu name.
         */
        void onUserPlayerChange(int position, String status);
    }

    private class ViewHolder {
        private RelativeLayout menu_layout;
        private ImageView menu_log;
        private TextView menu_title;

        public ViewHolder(View view) {
            menu_layout = view.findViewById(R.id.menu_layout);
            menu_log = view.findViewById(R.id.menu_log);
            menu_title = view.findViewById(R.id.menu_title);
        }
    }
}
