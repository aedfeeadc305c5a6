/*
 * Fills a RecyclerView with extract records, one row per MdcExtractRoadBean showing its quantity,
 * price, timestamp and a status label picked from the bean's is_delete code.
 * initUserMdcExtractPage replaces the rows and updateUserMdcExtractPage appends to them, as for a
 * first page and a later page. Both redraw the whole list. Tapping a row opens
 * UserMDCExtractItemStrActivity with the record id.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.MdcExtractRoadBean;
import com.zaldetec.mdcclient.ui.activity.UserMDCExtractItemStrActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class UserMdcExtractContentAdapter extends RecyclerView.Adapter<UserMdcExtractContentAdapter.ViewHolder> {

    /**
     * Owned by the adapter. Callers' lists are copied into it with addAll, so later changes to a
     * passed list do not reach the rows until that list is passed in again.
     */
    private List<MdcExtractRoadBean> mdcExtractRoadBeanList;
    private Context context;

    public UserMdcExtractContentAdapter(Context context) {
        this.context = context;
        mdcExtractRoadBeanList = new ArrayList<>();
    }

    /**
     * A null list is ignored and leaves the current rows shown. An empty list clears them.
     */
    public void initUserMdcExtractPage(List<MdcExtractRoadBean> list) {
        if (list != null) {
            mdcExtractRoadBeanList.clear();
            mdcExtractRoadBeanList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without clearing or checking ids, so passing the same page twice shows its records
     * twice. A null list is ignored.
     */
    public void updateUserMdcExtractPage(List<MdcExtractRoadBean> list) {
        if (list != null) {
            mdcExtractRoadBeanList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_mdc_extract_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final MdcExtractRoadBean mdcExtractRoadBean = mdcExtractRoadBeanList.get(i);
        viewHolder.extract_count.setText(mdcExtractRoadBean.getQuantity());
        viewHolder.extract_prices.setText(mdcExtractRoadBean.getPrice());
        viewHolder.extract_time.setText(mdcExtractRoadBean.getTimestamp());
        // Codes "1" to "4" each pick a label. For any other code no text is set, so a reused
        // holder keeps the label of the row it showed before.
        if (mdcExtractRoadBean.getIs_delete().equals("1")) {
            viewHolder.extract_status.setText("交易中");
        } else if (mdcExtractRoadBean.getIs_delete().equals("2")) {
            viewHolder.extract_status.setText("成功");
        } else if (mdcExtractRoadBean.getIs_delete().equals("3")) {
            viewHolder.extract_status.setText("失败");
        } else if (mdcExtractRoadBean.getIs_delete().equals("4")) {
            viewHolder.extract_status.setText("订单取消");
        }
        viewHolder.extract_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity starts only when ClickUtils.onDoubClick() returns true for this
                // tap.
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, UserMDCExtractItemStrActivity.class);
                    // Starting an activity from a Context that is not an Activity requires a
                    // new-task flag, and context here is any Context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The detail screen receives the record id under the key mdc_extract_id.
                    intent.putExtra("mdc_extract_id", mdcExtractRoadBean.getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdcExtractRoadBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView extract_time, extract_status, extract_type, extract_count, extract_prices;
        LinearLayout extract_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            extract_item = itemView.findViewById(R.id.extract_item);
            extract_type = itemView.findViewById(R.id.extract_type);
            extract_status = itemView.findViewById(R.id.extract_status);
            extract_time = itemView.findViewById(R.id.extract_time);
            extract_count = itemView.findViewById(R.id.extract_count);
            extract_prices = itemView.findViewById(R.id.extract_prices);
        }
    }
}
