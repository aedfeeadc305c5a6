/*
 * Lists TeamBean entries in a RecyclerView, showing rank, phone, daily power and a timestamp per
 * row. One team_type value decides for every row whether the last-login block is shown. That value
 * is set by whichever of initUserTeamTablePage or updateUserTeamTablePage ran last. The init call
 * replaces the rows and the update call appends; both ignore a null list.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.TeamBean;

import java.util.ArrayList;
import java.util.List;

public class UserTeamTableAdapter extends RecyclerView.Adapter<UserTeamTableAdapter.ViewHolder>{

    private Context context;

    private List<TeamBean> teamBeanList;

    /**
     * Applies to all rows at once, so an update call with a different value changes how earlier
     * rows look on their next bind.
     */
    private int team_type;

    public UserTeamTableAdapter(Context context){
        this.context = context;
        this.teamBeanList = new ArrayList<>();
    }

    public void initUserTeamTablePage(List<TeamBean> teamBeanList, int team_type){
        if(teamBeanList != null){
            this.teamBeanList.clear();
            this.team_type = team_type;
            this.teamBeanList.addAll(teamBeanList);
            notifyDataSetChanged();
        }
    }

    public void updateUserTeamTablePage(List<TeamBean> teamBeanList,int team_type){
        if(teamBeanList != null){
            this.team_type = team_type;
            this.teamBeanList.addAll(teamBeanList);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_team_table_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        TeamBean teamBean = teamBeanList.get(i);
        // The rank comes from the bean's sort value, not from the position, so it can differ from
        // the row order.
        holder.team_rate.setText("NO." + teamBean.getSort());
        holder.team_phone.setText(teamBean.getUser_mobile());
        holder.team_power.setText(teamBean.getDay_force() + "T");
        holder.team_var_time.setText(teamBean.getTimestamp());
        // Type 1 shows the last-login row with its time; type 2 hides it; any other value leaves
        // that row's visibility as the holder last had it.
        if(team_type == 1){
            holder.login_last.setVisibility(View.VISIBLE);
            holder.login_last_time.setText(teamBean.getLast_time());
        }else if(team_type == 2){
            holder.login_last.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return teamBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout team_item;
        RelativeLayout login_last;
        TextView team_phone,team_rate,team_power,team_var_time,login_last_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            team_item       = (LinearLayout) itemView.findViewById(R.id.team_item);
            login_last      = (RelativeLayout) itemView.findViewById(R.id.login_last);
            team_phone      = (TextView) itemView.findViewById(R.id.team_phone);
            team_rate       = (TextView) itemView.findViewById(R.id.team_rate);
            team_power      = (TextView) itemView.findViewById(R.id.team_power);
            team_var_time   = (TextView) itemView.findViewById(R.id.team_var_time);
            login_last_time = (TextView) itemView.findViewById(R.id.login_last_time);
        }
    }
}
