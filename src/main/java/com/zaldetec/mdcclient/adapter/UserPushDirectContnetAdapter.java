/*
 * Lists PushDirectBean entries in a RecyclerView, one row per bean, with a rank title, phone and
 * time fields and a power figure in T. initPushDirectPage replaces the rows and
 * updatePushDirectPage appends a batch; each also records the page number passed in and ignores a
 * null list. onBindViewHolder reads the list by adapter position, so the rank shown follows the
 * list order.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.PushDirectBean;

import java.util.ArrayList;
import java.util.List;

public class UserPushDirectContnetAdapter extends RecyclerView.Adapter<UserPushDirectContnetAdapter.ViewHolder>{

    private Context context;

    private int page;

    private List<PushDirectBean> pushDirectBeanList;

    public UserPushDirectContnetAdapter(Context context){
        this.context = context;
        this.pushDirectBeanList = new ArrayList<>();
    }

    /**
     * Clears before adding, so afterwards the list holds only this batch.
     */
    public void initPushDirectPage(List<PushDirectBean> pushDirectBeanList,int page){
        if(pushDirectBeanList != null){
            this.page = page;
            this.pushDirectBeanList.clear();
            this.pushDirectBeanList.addAll(pushDirectBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends, so with 10 rows already shown the next batch starts at position 10 and its first
     * row is titled NO.11.
     */
    public void updatePushDirectPage(List<PushDirectBean> pushDirectBeanList,int page){
        if(pushDirectBeanList != null){
            this.page = page;
            this.pushDirectBeanList.addAll(pushDirectBeanList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_push_driect_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        PushDirectBean pushDirectBean = pushDirectBeanList.get(i);
        holder.push_time.setText(pushDirectBean.getTimestamp());
        holder.push_tel.setText(pushDirectBean.getUser_mobile());
        holder.login_last_time.setText(pushDirectBean.getLast_time());
        holder.power.setText("算力" + pushDirectBean.getCount_force() + "T");

        // "1" and "2" pick the title suffix and the badge. Any other value shows the number
        // alone with no badge. A null certification throws.
        if(pushDirectBean.getCertification().equals("1")){
            // The rank comes from the position, not from the bean: position 0 is titled NO.1.
            holder.top_title.setText("NO." + (i + 1) + "(未实名)");
            holder.power.setBackgroundResource(R.drawable.push_var01_boot);
        }else if(pushDirectBean.getCertification().equals("2")){
            holder.top_title.setText("NO." + (i + 1) + "(已实名)");
            holder.power.setBackgroundResource(R.drawable.push_var02_boot);
        }else{
            holder.top_title.setText("NO." + (i + 1));
            // Resource 0 clears the background, which matters because a recycled holder may still
            // carry a badge from an earlier row.
            holder.power.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return pushDirectBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView top_title,power,push_tel,push_time,login_last_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            top_title       = (TextView) itemView.findViewById(R.id.top_title);
            power           = (TextView) itemView.findViewById(R.id.power);
            push_tel        = (TextView) itemView.findViewById(R.id.push_tel);
            push_time       = (TextView) itemView.findViewById(R.id.push_time);
            login_last_time = (TextView) itemView.findViewById(R.id.login_last_time);
        }
    }
}
