/*
 * Feeds WelcomeMsgBean entries to an AdapterView through BaseAdapter, writing power, num and rate
 * into three text views per row. updateWelcomeMsgContent is the only way to load data, and it
 * replaces the whole list and ignores null. getView reuses a recycled row by reading the holder
 * stored in its tag.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.WelcomeMsgBean;

import java.util.ArrayList;
import java.util.List;

public class WelcomeMsgDataAdapter extends BaseAdapter {

    private Context context;

    private List<WelcomeMsgBean> welcomeMsgBeanList;


    public WelcomeMsgDataAdapter(Context context){
        this.context = context;
        this.welcomeMsgBeanList = new ArrayList<>();
    }

    public void updateWelcomeMsgContent(List<WelcomeMsgBean> welcomeMsgBeanList){
        if(welcomeMsgBeanList != null){
            this.welcomeMsgBeanList.clear();
            this.welcomeMsgBeanList.addAll(welcomeMsgBeanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return welcomeMsgBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return welcomeMsgBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift when the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered; its holder is stored as the
        // tag so later calls skip findViewById.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_welcome_msg_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            // Relies on every recycled view having been made by this adapter, so its tag holds a
            // ViewHolder.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        WelcomeMsgBean welcomeMsgBean = welcomeMsgBeanList.get(position);
        // Set on every call because a reused row still shows the previous item's text.
        viewHolder.welcome_power.setText(welcomeMsgBean.getPower());
        viewHolder.welcome_num.setText(welcomeMsgBean.getNum());
        viewHolder.welcome_rate.setText(welcomeMsgBean.getRate());
        return convertView;
    }

    private class ViewHolder{

        private TextView welcome_power;
        private TextView welcome_num;
        private TextView welcome_rate;

        public ViewHolder(View convertView){
            welcome_power = (TextView)convertView.findViewById(R.id.welcome_power);
            welcome_num   = (TextView)convertView.findViewById(R.id.welcome_num);
            welcome_rate  = (TextView)convertView.findViewById(R.id.welcome_rate);

        }
    }
}
