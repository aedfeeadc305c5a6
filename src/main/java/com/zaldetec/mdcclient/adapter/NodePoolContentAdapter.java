/*
 * Read-only list adapter in which each row shows a MenuCheckBean's logo, title and str text. No
 * click handling is attached. updateNodePool replaces the rows and refreshes the widget.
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
import com.zaldetec.mdcclient.bean.MenuCheckBean;

import java.util.ArrayList;
import java.util.List;

public class NodePoolContentAdapter extends BaseAdapter {

    private Context context;
    private List<MenuCheckBean> menuCheckBeanList;

    public NodePoolContentAdapter(Context context) {
        this.context = context;
        menuCheckBeanList = new ArrayList<>();
    }

    public void updateNodePool(List<MenuCheckBean> menuCheckBeanList) {
        // A null list is ignored and the previous rows stay shown.
        if (menuCheckBeanList != null) {
            this.menuCheckBeanList.clear();
            this.menuCheckBeanList.addAll(menuCheckBeanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return menuCheckBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuCheckBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and tags a holder only when no recycled view is given; otherwise the cached
        // holder is reused.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_node_pool_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuCheckBean menuCheckBean = menuCheckBeanList.get(position);
        // Like the extract adapter, the logo is set as a background resource.
        holder.menu_log.setBackgroundResource(menuCheckBean.getLogo());
        holder.menu_title.setText(menuCheckBean.getTitle());
        holder.menu_str.setText(menuCheckBean.getStr());

        // The row container is disabled on every bind, including for recycled views; no click
        // listener is set anywhere here.
        holder.node_pool_item.setEnabled(false);
        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout node_pool_item;
        private ImageView menu_log;
        private TextView menu_title;
        private TextView menu_str;

        public ViewHolder(View view) {
            node_pool_item = (RelativeLayout) view.findViewById(R.id.node_pool_item);
            menu_log = (ImageView) view.findViewById(R.id.menu_log);
            menu_title = (TextView) view.findViewById(R.id.menu_title);
            menu_str = (TextView) view.findViewById(R.id.menu_str);
        }
    }
}
