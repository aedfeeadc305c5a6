/*
 * Shows a list of spending records with description, timestamp and amount, and rows cannot be
 * clicked. initTranRoadPage replaces the records and updateTranRoadPage appends the next page.
 * Both ignore null and rebind the whole list.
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
import com.zaldetec.mdcclient.bean.ShoppingRoadBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingTranRoadAdapter extends RecyclerView.Adapter<ShoppingTranRoadAdapter.ViewHolder> {
    private Context context;
    private List<ShoppingRoadBean> shoppingRoadBeanList;

    public ShoppingTranRoadAdapter(Context context) {
        this.context = context;
        shoppingRoadBeanList = new ArrayList<>();
    }

    /**
     * Clears before adding, so an empty list leaves no rows.
     */
    public void initTranRoadPage(List<ShoppingRoadBean> shoppingRoadBeanList) {
        if (shoppingRoadBeanList != null) {
            this.shoppingRoadBeanList.clear();
            this.shoppingRoadBeanList.addAll(shoppingRoadBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds after the existing rows, for example 20 plus 20 gives 40, so earlier positions are
     * unchanged.
     */
    public void updateTranRoadPage(List<ShoppingRoadBean> shoppingRoadBeanList) {
        if (shoppingRoadBeanList != null) {
            this.shoppingRoadBeanList.addAll(shoppingRoadBeanList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ShoppingTranRoadAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shopping_tran_road_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingTranRoadAdapter.ViewHolder viewHolder, int i) {
        ShoppingRoadBean shoppingRoadBean = shoppingRoadBeanList.get(i);
        // Every field is set on each bind, so recycled holders never show another record's text.
        viewHolder.tran_type.setText(shoppingRoadBean.getDescription());
        viewHolder.tran_time.setText(shoppingRoadBean.getTimestamp());
        // The amount string gets a minus sign in front, so "12.5" is shown as "-12.5".
        viewHolder.tran_count.setText("-" + shoppingRoadBean.getAmount());

    }

    @Override
    public int getItemCount() {
        return shoppingRoadBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tran_type, tran_time, tran_count;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tran_type = itemView.findViewById(R.id.tran_type);
            tran_time = itemView.findViewById(R.id.tran_time);
            tran_count = itemView.findViewById(R.id.tran_count);
        }
    }
}
