/*
 * Lists reading tasks with an icon, title and publish time, and colours the title by read_status.
 * A click opens WebContentActivity with the task's URL. updateTaskItem lets the caller mark a task
 * as read, which greys its title on the next rebind. initTaskPage replaces the list and
 * updateTaskPage appends to it; null input is ignored.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.ReadTaskBean;
import com.zaldetec.mdcclient.ui.activity.WebContentActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadItemContentAdapter extends RecyclerView.Adapter<ReadItemContentAdapter.ViewHolder> {
    private Context context;
    private List<ReadTaskBean> readTaskBeanList;

    public ReadItemContentAdapter(Context context) {
        this.context = context;
        readTaskBeanList = new ArrayList<>();
    }

    /**
     * Replaces all rows; an empty list clears the view.
     */
    public void initTaskPage(List<ReadTaskBean> readTaskBeanList) {
        if (readTaskBeanList != null) {
            this.readTaskBeanList.clear();
            this.readTaskBeanList.addAll(readTaskBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without clearing, for example 8 rows plus 8 gives 16.
     */
    public void updateTaskPage(List<ReadTaskBean> readTaskBeanList) {
        if (readTaskBeanList != null) {
            this.readTaskBeanList.addAll(readTaskBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * Matches by title and not by object, so every row whose title equals the given one is set to
     * status 2. For example, two rows titled "A" both turn grey. A null argument changes nothing,
     * and the whole list is rebound even when nothing matched.
     */
    public void updateTaskItem(ReadTaskBean readTaskBean) {
        if (readTaskBean != null) {
            for (int i = 0; i < readTaskBeanList.size(); i++) {
                if (readTaskBeanList.get(i).getPost_title().equals(readTaskBean.getPost_title())) {
                    readTaskBeanList.get(i).setRead_status(2);
                }
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ReadItemContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_task_read_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReadItemContentAdapter.ViewHolder viewHolder, int i) {
        ReadTaskBean readTaskBean = readTaskBeanList.get(i);

        viewHolder.task_title.setText(readTaskBean.getPost_title());
        Log.e("=" + readTaskBean.getPost_title(), "task_status" + readTaskBean.getRead_status());
        // Only 1 keeps the dark colour; 2 (set by updateTaskItem) and any other value take the
        // grey branch. Both branches set a colour because holders are reused.
        if (readTaskBean.getRead_status() == 1) {
            //未点击
            viewHolder.task_title.setTextColor(Color.parseColor("#2a2d31"));
        } else {
            //已点击
            viewHolder.task_title.setTextColor(Color.parseColor("#999999"));
        }
        viewHolder.task_str.setText(readTaskBean.getPublished_time());
        // The thumbnail URL goes through getHtmlUrl with "https" on every bind, with no empty
        // check as the video adapter has.
        ImageLoadUtils.imgLoad(context, StringUtils.getContent().getHtmlUrl(readTaskBean.getThumbnail(), "https"), viewHolder.task_icon);
        viewHolder.task_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started only when ClickUtils.onDoubClick() returns true.
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, WebContentActivity.class);
                    // The context may not be an Activity, and starting an activity from one
                    // requires this flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // WebContentActivity reads web_url and web_title; the title is always the same
                    // fixed label, whatever the task is.
                    intent.putExtra("web_url", readTaskBean.getUrl());
                    intent.putExtra("web_title", "阅读任务");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return readTaskBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout task_item;
        private ImageView task_icon;
        private TextView task_title, task_str;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            task_item = itemView.findViewById(R.id.task_item);
            task_title = itemView.findViewById(R.id.task_title);
            task_str = itemView.findViewById(R.id.task_str);
            task_icon = itemView.findViewById(R.id.task_icon);
        }
    }
}
