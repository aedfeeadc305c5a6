/*
 * Shows message rows in a RecyclerView, each with a title, an HTML-rendered body and a timestamp.
 * A throttled tap opens MessageContentActivity with the raw body, title, time and a fixed type
 * label. initMessagePageContent replaces the list for a first page and updateMessagePageContent
 * appends a later page. Both ignore null and refresh the whole list with notifyDataSetChanged.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.TaskMessageBean;
import com.zaldetec.mdcclient.ui.activity.MessageContentActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class IntranetMessageAdapter extends RecyclerView.Adapter<IntranetMessageAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list shared by both loaders; getItemCount and onBindViewHolder read it directly.
     */
    private List<TaskMessageBean> taskMessageBeanList;

    public IntranetMessageAdapter(Context context) {
        this.context = context;
        taskMessageBeanList = new ArrayList<>();
    }

    public void initMessagePageContent(List<TaskMessageBean> taskMessageBeanList) {
        // Null keeps the current rows; an empty list empties the view.
        if (taskMessageBeanList != null) {
            this.taskMessageBeanList.clear();
            this.taskMessageBeanList.addAll(taskMessageBeanList);
            notifyDataSetChanged();
        }
    }

    public void updateMessagePageContent(List<TaskMessageBean> taskMessageBeanList) {
        if (taskMessageBeanList != null) {
            // Appends without removing duplicates, so loading the same page twice shows its
            // entries twice. For example, 10 rows plus a page of 10 gives getItemCount 20.
            this.taskMessageBeanList.addAll(taskMessageBeanList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_task_message_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        TaskMessageBean taskMessageBean = taskMessageBeanList.get(position);
        viewHolder.message_title.setText(taskMessageBean.getTitle());
        // The preview renders the body's markup through Html.fromHtml, while the click passes the
        // unrendered string on.
        viewHolder.message_content.setText(Html.fromHtml(taskMessageBean.getBody()));
        viewHolder.message_time.setText(taskMessageBean.getTimestamp());
        // Set on every bind so a recycled holder opens the message now bound to it, not the one it
        // showed before.
        viewHolder.message_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, MessageContentActivity.class);
                    // Needed for startActivity when the context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("message_content", taskMessageBean.getBody());
                    intent.putExtra("message_title", taskMessageBean.getTitle());
                    intent.putExtra("message_time", taskMessageBean.getTimestamp());
                    // Every row sends the same fixed label ("announcement details") as
                    // message_type.
                    intent.putExtra("message_type", "公告详情");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskMessageBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout message_menu;
        ImageView read_status;
        TextView message_title;
        TextView message_time;
        TextView message_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            message_menu = (LinearLayout) itemView.findViewById(R.id.message_menu);
            read_status = (ImageView) itemView.findViewById(R.id.read_status);
            message_title = (TextView) itemView.findViewById(R.id.message_title);
            message_time = (TextView) itemView.findViewById(R.id.message_time);
            message_content = (TextView) itemView.findViewById(R.id.message_content);
        }
    }
}
