/*
 * Lists MDC balance records, each with a description, a time and a signed amount. A string type is
 * passed in with each list and decides the sign and colour for every row. initMdcRoadPage replaces
 * the rows and updateMdcRoadPage appends a page, and both refresh the whole list.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.MdcRoadBean;

import java.util.ArrayList;
import java.util.List;

public class UserMDCRoadContentAdapter extends RecyclerView.Adapter<UserMDCRoadContentAdapter.ViewHolder> {

    private List<MdcRoadBean> mdcRoadBeanList = new ArrayList<MdcRoadBean>();
    private Context context;
    /**
     * Set together with the rows by both init and update, so any row being bound was given its
     * type by that call or an earlier one.
     */
    private String type;

    public UserMDCRoadContentAdapter(Context context) {
        this.context = context;
    }

    public void initMdcRoadPage(String type, List<MdcRoadBean> mdcRoadBeans) {
        // A null list is ignored, and then the type is not changed either.
        if (mdcRoadBeans != null) {
            this.type = type;
            mdcRoadBeanList.clear();
            mdcRoadBeanList.addAll(mdcRoadBeans);
            notifyDataSetChanged();
        }
    }

    public void updateMdcRoadPage(String type, List<MdcRoadBean> mdcRoadBeans) {
        if (mdcRoadBeans != null) {
            this.type = type;
            // Appends without clearing and overwrites the type used by all rows.
            mdcRoadBeanList.addAll(mdcRoadBeans);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_mdc_road_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final MdcRoadBean mdcRoadBean = mdcRoadBeanList.get(i);
        viewHolder.mdc_title.setText(mdcRoadBean.getDescription());
        viewHolder.mdc_time.setText(mdcRoadBean.getTimestamp());
        // Compared as text: "1" shows a green gain, e.g. amount 2.5 gives "+2.5MDC"; "2" shows a
        // red loss such as "-2.5MDC".
        if(type.equals("1")) {
            viewHolder.mdc_count.setText("+" + mdcRoadBean.getAmount() + "MDC");
            viewHolder.mdc_count.setTextColor(Color.parseColor("#309d00"));
        }else if(type.equals("2")){
            viewHolder.mdc_count.setText("-" + mdcRoadBean.getAmount() + "MDC");
            viewHolder.mdc_count.setTextColor(Color.parseColor("#ff3300"));
        }
    }

    @Override
    public int getItemCount() {
        return mdcRoadBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView mdc_count,mdc_title,mdc_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mdc_count = itemView.findViewById(R.id.mdc_count);
            mdc_title = itemView.findViewById(R.id.mdc_title);
            mdc_time = itemView.findViewById(R.id.mdc_time);
        }
    }
}
