/*
 * Lists tasks with an icon, title, reward and a status button, and routes a tap on a row to the
 * right screen or message. initTaskPage replaces the rows and updateTaskPage appends a further
 * page, and both refresh the whole list. onBindViewHolder draws a row from its bean's status code
 * and wires the click. The click first checks is_read, then login state, then the same status
 * codes the row was drawn with. getTaskPage is the shared way into the task detail screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.bean.TaskManagerBean;
import com.zaldetec.mdcclient.ui.activity.ReadTaskTableActivity;
import com.zaldetec.mdcclient.ui.activity.TaskItemContentActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskManageContentAdapter extends RecyclerView.Adapter<TaskManageContentAdapter.ViewHolder> {

    /**
     * Backing list shared by initTaskPage, which replaces it, and updateTaskPage, which appends to
     * it.
     */
    private List<TaskManagerBean> taskManagerBeanList = new ArrayList<TaskManagerBean>();
    private Context context;

    public TaskManageContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * 初始化界面内容
     *
     * @param taskManagerBeans
     */
    public void initTaskPage(List<TaskManagerBean> taskManagerBeans) {
        // A null list leaves the rows as they were; otherwise the old rows are dropped before the
        // new ones are added.
        if (taskManagerBeans != null) {
            taskManagerBeanList.clear();
            taskManagerBeanList.addAll(taskManagerBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * 更新界面数据
     *
     * @param taskManagerBeans
     */
    public void updateTaskPage(List<TaskManagerBean> taskManagerBeans) {
        // Appends without clearing, for loading the next page; a task passed in twice shows up
        // twice.
        if (taskManagerBeans != null) {
            taskManagerBeanList.addAll(taskManagerBeans);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_task_menage_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final TaskManagerBean taskManagerBean = taskManagerBeanList.get(i);
        viewHolder.task_title.setText(taskManagerBean.getTitle());
        // The reward is suffixed with the unit, e.g. reward 10 becomes "10MDC".
        viewHolder.task_str.setText(taskManagerBean.getReward() + "MDC");
        // Status picks the button label and background. Status 1 shows "start task" on the go
        // image, 2 shows "not started", 3 shows "ended" and 4 shows "completed"; the last three
        // share the greyed drawable. The click handler below reads the same codes.
        if (taskManagerBean.getStatus() == 1) {
            viewHolder.task_status.setText("开始任务");
            viewHolder.task_status.setBackgroundResource(R.mipmap.task_go_btn);
        } else if (taskManagerBean.getStatus() == 2) {
            viewHolder.task_status.setText("未开始");
            viewHolder.task_status.setBackgroundResource(R.drawable.task_not_btn);
        } else if (taskManagerBean.getStatus() == 3) {
            viewHolder.task_status.setText("已结束");
            viewHolder.task_status.setBackgroundResource(R.drawable.task_not_btn);
        } else if(taskManagerBean.getStatus() == 4){
            viewHolder.task_status.setText("已完成");
            viewHolder.task_status.setBackgroundResource(R.drawable.task_not_btn);
        }
        // The icon URL comes from StringUtils' getHtmlUrl with "https", and the image is loaded
        // with rounded corners whose radius is the dp_9 dimension in pixels.
        ImageLoadUtils.roundImgLoad(context, StringUtils.getContent().getHtmlUrl(taskManagerBean.getIcon(), "https"), context.getResources().getDimensionPixelOffset(R.dimen.dp_9), viewHolder.task_icon);
        // The whole row layout takes the click, not only the status button.
        viewHolder.task_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.onDoubClick()) {
                    // Reading tasks (is_read "2") open ReadTaskTableActivity with no login check;
                    // every other task needs MDCApp.mdcApp.isLogin.
                    if (taskManagerBean.getIs_read().equals("2")) {
                        //去做阅读任务
                        Intent intent = new Intent();
                        intent.setClass(context, ReadTaskTableActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // Logged-in users are routed by status. Status 1 opens the task, and
                        // statuses 2 and 3 only show a toast. For status 4, is_only "1" shows
                        // "completed" while is_only "2" opens the task again. Other status values
                        // do nothing.
                        if (MDCApp.mdcApp.isLogin) {
                            if (taskManagerBean.getStatus() == 1) {
                                //去做任务
                                getTaskPage(taskManagerBean);
                            } else if (taskManagerBean.getStatus() == 2) {
                                //显示任务未开始
                                ToastUtils.showContent(context, "任务尚未开始");
                            } else if (taskManagerBean.getStatus() == 3) {
                                //任务已经结束
                                ToastUtils.showContent(context, "任务已结束");
                            } else if (taskManagerBean.getStatus() == 4) {
                                // 任务已经完成
                                if (taskManagerBean.getIs_only().equals("1")) {
                                    //显示任务已完成
                                    ToastUtils.showContent(context, "任务已完成");
                                } else if (taskManagerBean.getIs_only().equals("2")) {
                                    //跳转任务界面
                                    getTaskPage(taskManagerBean);
                                }
                            }
                        } else {
                            // Without a login the user sees a toast and is sent to login through
                            // UserStatusPlayerUtils; this code does not open the task afterwards.
                            ToastUtils.showContent(context, "您尚未登录请登录");
                            UserStatusPlayerUtils.getUserStatus().getUserLogin(context);
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens TaskItemContentActivity with the task's id, title and url as the extras task_id,
     * task_name and task_url; the receiving screen must read these exact keys.
     */
    private void getTaskPage(TaskManagerBean taskManagerBean) {
        Intent intent = new Intent();
        intent.setClass(context, TaskItemContentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("task_id", taskManagerBean.getId());
        intent.putExtra("task_name", taskManagerBean.getTitle());
        intent.putExtra("task_url", taskManagerBean.getUrl());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return taskManagerBeanList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout task_menu;
        private ImageView task_icon;
        private TextView task_title;
        private TextView task_str;
        private TextView task_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            task_menu = itemView.findViewById(R.id.task_menu);
            task_icon = itemView.findViewById(R.id.task_icon);
            task_title = itemView.findViewById(R.id.task_title);
            task_str = itemView.findViewById(R.id.task_str);
            task_status = itemView.findViewById(R.id.task_status);
        }
    }
}
