/*
 * Lists mining-card records, each with a description, a time and a signed card count. The int type
 * passed with each list decides whether every row reads as cards gained or cards used.
 * initChargePageContent replaces the rows and updateChargePageContent appends a page, and both set
 * the type for the whole list.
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
import com.zaldetec.mdcclient.bean.ChargeRoadBean;

import java.util.ArrayList;
import java.util.List;

public class UserChargeContentAdapter extends RecyclerView.Adapter<UserChargeContentAdapter.ViewHolder> {

    private List<ChargeRoadBean> chargeRoadBeanList;
    private Context context;
    /**
     * Applies to every row at once; 1 means gained cards and 2 means used cards in
     * onBindViewHolder.
     */
    private int type;

    public UserChargeContentAdapter(Context context) {
        this.context = context;
        chargeRoadBeanList = new ArrayList<ChargeRoadBean>();
    }

    /**
     * 初始页面
     *
     * @param chargeRoadBeans
     */
    public void initChargePageContent(int type, List<ChargeRoadBean> chargeRoadBeans) {
        // A null list is ignored, and then the type is not changed either.
        if (chargeRoadBeans != null) {
            this.type = type;
            chargeRoadBeanList.clear();
            chargeRoadBeanList.addAll(chargeRoadBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * 更新界面内容
     *
     * @param chargeRoadBeans
     */
    public void updateChargePageContent(int type, List<ChargeRoadBean> chargeRoadBeans) {
        if (chargeRoadBeans != null) {
            this.type = type;
            // Appends the next page and overwrites the type for all rows already shown.
            chargeRoadBeanList.addAll(chargeRoadBeans);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_charge_road_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ChargeRoadBean chargeRoadBean = chargeRoadBeanList.get(i);
        viewHolder.charge_name.setText(chargeRoadBean.getDescription());
        viewHolder.charge_time.setText(chargeRoadBean.getTimestamp());
        // Type 1 shows the bean's number in green, e.g. 5 gives "+5张收矿卡". Type 2 always shows
        // "-1张收矿卡" in red, whatever getNumber holds.
        if (type == 1) {
            viewHolder.charge_str.setText("+" + chargeRoadBean.getNumber() + "张收矿卡");
            viewHolder.charge_str.setTextColor(Color.parseColor("#309d00"));
        } else if (type == 2) {
            viewHolder.charge_str.setText("-1张收矿卡");
            viewHolder.charge_str.setTextColor(Color.parseColor("#ff3300"));
        }
    }

    @Override
    public int getItemCount() {
        return chargeRoadBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView charge_name;
        private TextView charge_time;
        private TextView charge_str;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            charge_name = itemView.findViewById(R.id.charge_name);
            charge_time = itemView.findViewById(R.id.charge_time);
            charge_str = itemView.findViewById(R.id.charge_str);
        }
    }
}
