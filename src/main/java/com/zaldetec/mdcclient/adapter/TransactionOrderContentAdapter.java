/*
 * Shows MDC trade records in one of three layouts, chosen by a single type for the whole list.
 * onInitPageContent replaces the rows and onUpdatePageContent appends a page, and both also store
 * the type. onBindViewHolder reads that type to pick the labels, the colour and the source of the
 * status text. Tapping a row opens PayOrderContentActivity with the order id and the same type.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.TransactionOrderItemBean;
import com.zaldetec.mdcclient.ui.activity.PayOrderContentActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TransactionOrderContentAdapter extends RecyclerView.Adapter<TransactionOrderContentAdapter.ViewHolder> {

    private Context context;
    private List<TransactionOrderItemBean> transactionOrderItemBeanList;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Status labels for type 3 rows, indexed by is_delete minus one: "1" gives the first label and
     * "5" the last.
     */
    private String[] status_type01 = new String[]{"挂单中", "订单匹配成功", "交易成功", "订单取消", "系统取消"};
    /**
     * Status labels for type 1 rows, indexed the same way over four values, e.g. is_delete "2"
     * gives index 1, "待放币".
     */
    private String[] status_type02 = new String[]{"待打款", "待放币", "成功", "失败"};
    private String order_status;
    /**
     * One type for the whole list, set by the last init or update call; every row is drawn and
     * clicked with it.
     */
    private int type;

    public TransactionOrderContentAdapter(Context context) {
        this.context = context;
        transactionOrderItemBeanList = new ArrayList<TransactionOrderItemBean>();
    }

    public void onInitPageContent(List<TransactionOrderItemBean> transactionOrderItemBeanLists, int type) {
        // A null list is ignored, and then the type is not changed either.
        if (transactionOrderItemBeanLists != null) {
            this.type = type;
            transactionOrderItemBeanList.clear();
            transactionOrderItemBeanList.addAll(transactionOrderItemBeanLists);
            notifyDataSetChanged();
        }
    }

    public void onUpdatePageContent(List<TransactionOrderItemBean> transactionOrderItemBeanLists, int type) {
        if (transactionOrderItemBeanLists != null) {
            this.type = type;
            // Appends the next page but overwrites the type for all rows, so one list should only
            // hold pages of a single type.
            transactionOrderItemBeanList.addAll(transactionOrderItemBeanLists);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_transation_order_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final TransactionOrderItemBean transactionOrderItemBean = transactionOrderItemBeanList.get(i);
        // The amount goes to the price field in every type.
        viewHolder.mdc_price.setText(transactionOrderItemBean.getAmount());
        // Type 1 is a buy record and type 2 a sell record, both showing time and quantity. Type 3
        // is a buy request showing the wanted and the already bought quantity. Buys are coloured
        // green (#20b819) and sells dark grey (#232323).
        if (type == 1) {
            viewHolder.tran_type.setText("购买MDC");
            viewHolder.tran_type.setTextColor(Color.parseColor("#20b819"));
            viewHolder.order_title.setText("时间");
            viewHolder.order_title02.setText("数量(MDC)");
            viewHolder.order_vaule.setText(transactionOrderItemBean.getTimestamp());
            viewHolder.mdc_str02.setText(transactionOrderItemBean.getQuantity());
            // The status text is looked up by parsing is_delete as an integer, while type 2
            // instead shows the bean's status string as it is.
            viewHolder.tran_status.setText(status_type02[Integer.valueOf(transactionOrderItemBean.getIs_delete()) - 1]);
        } else if (type == 2) {
            viewHolder.tran_type.setText("卖出MDC");
            viewHolder.tran_type.setTextColor(Color.parseColor("#232323"));
            viewHolder.order_title.setText("时间");
            viewHolder.order_title02.setText("数量(MDC)");
            viewHolder.order_vaule.setText(transactionOrderItemBean.getTimestamp());
            viewHolder.tran_status.setText(transactionOrderItemBean.getStatus());
            viewHolder.mdc_str02.setText(transactionOrderItemBean.getQuantity());
        } else if (type == 3) {
            viewHolder.tran_type.setText("购买MDC");
            viewHolder.tran_type.setTextColor(Color.parseColor("#20b819"));
            viewHolder.order_title.setText("求购数量");
            viewHolder.order_title02.setText("已购数量");
            viewHolder.order_vaule.setText(transactionOrderItemBean.getQuantity());
            viewHolder.mdc_str02.setText(transactionOrderItemBean.getClinch());
            // Traced: is_delete "3" gives index 2, which shows "交易成功".
            viewHolder.tran_status.setText(status_type01[Integer.valueOf(transactionOrderItemBean.getIs_delete()) - 1]);
        }
        viewHolder.order_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, PayOrderContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("order_id", transactionOrderItemBean.getId());
                    // The type goes along as a string extra beside the order id, e.g. type 3
                    // becomes "3".
                    intent.putExtra("order_type", String.valueOf(type));
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactionOrderItemBeanList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets texts and colours.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout order_layout;
        TextView tran_type, tran_status, order_title, order_vaule, order_title02, mdc_price, mdc_str02;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            order_layout = itemView.findViewById(R.id.order_layout);
            tran_type = itemView.findViewById(R.id.tran_type);
            tran_status = itemView.findViewById(R.id.tran_status);
            order_title = itemView.findViewById(R.id.order_title);
            order_vaule = itemView.findViewById(R.id.order_vaule);
            order_title02 = itemView.findViewById(R.id.order_title02);
            mdc_price = itemView.findViewById(R.id.mdc_price);
            mdc_str02 = itemView.findViewById(R.id.mdc_str02);
        }
    }
}
