/*
 * Shows a list of action cards, each with an icon, a title, a description and a button whose own
 * text decides what a tap does. The host passes a list to updateSupplyChargeContent, which copies
 * it into the adapter's list. RecyclerView then calls getItemCount, onCreateViewHolder and
 * onBindViewHolder against that list. A tap on the button either opens the welcome screen or asks
 * UserStatusPlayerUtils for the shop page.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.SupplyChargeCarBean;
import com.zaldetec.mdcclient.ui.activity.UserWelcomeActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplyChargeContentAdapter extends RecyclerView.Adapter<SupplyChargeContentAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned by the adapter: callers' lists are copied into it, so later changes to a caller's list
     * reach the screen only when it is passed in again.
     */
    private List<SupplyChargeCarBean> supplyChargeCarBeanList;

    public SupplyChargeContentAdapter(Context context) {
        this.context = context;
        supplyChargeCarBeanList = new ArrayList<SupplyChargeCarBean>();
    }

    public void updateSupplyChargeContent(List<SupplyChargeCarBean> supplyChargeCarBeanLists) {
        // A null list is ignored and the current rows stay; an empty list clears every row; any
        // other list fully replaces the contents.
        if (supplyChargeCarBeanLists != null) {
            supplyChargeCarBeanList.clear();
            supplyChargeCarBeanList.addAll(supplyChargeCarBeanLists);
            // Redraws every row, since no per-item change tracking is done.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_supply_charge_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final SupplyChargeCarBean supplyChargeCarBean = supplyChargeCarBeanList.get(i);
        // getMenu_log is used as a drawable resource id, not as a URL.
        viewHolder.menu_log.setImageResource(supplyChargeCarBean.getMenu_log());
        viewHolder.menu_title.setText(supplyChargeCarBean.getMenu_title());
        viewHolder.menu_str.setText(supplyChargeCarBean.getMenu_str());
        viewHolder.menu_go.setText(supplyChargeCarBean.getMenu_go());
        // The listener is set again on each bind, and the bean is captured as final, so a recycled
        // holder acts on the bean it now shows.
        viewHolder.menu_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless ClickUtils.onDoubClick() returns true.
                if (ClickUtils.onDoubClick()) {
                    // The action is chosen by comparing the button text itself. The invite label
                    // "去邀请" opens UserWelcomeActivity, the exchange label "去兑换" opens the shop
                    // page, and any other label does nothing, so the bean labels must match these
                    // strings exactly.
                    if (supplyChargeCarBean.getMenu_go().equals("去邀请")) {
                        Intent intent = new Intent();
                        intent.setClass(context, UserWelcomeActivity.class);
                        // NEW_TASK lets startActivity run from a context that is not an Activity,
                        // such as an application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (supplyChargeCarBean.getMenu_go().equals("去兑换")) {
                        UserStatusPlayerUtils.getUserStatus().getUserShopPage(context);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return supplyChargeCarBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView menu_log;
        TextView menu_title;
        TextView menu_str;
        TextView menu_go;

        public ViewHolder(View itemView) {
            super(itemView);
            menu_log = itemView.findViewById(R.id.menu_log);
            menu_title = itemView.findViewById(R.id.menu_title);
            menu_str = itemView.findViewById(R.id.menu_str);
            menu_go = itemView.findViewById(R.id.menu_go);
        }
    }
}
