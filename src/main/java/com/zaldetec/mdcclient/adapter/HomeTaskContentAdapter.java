/*
 * Fills a list widget with task rows built from TaskManagerBean entries. Each row shows the task's
 * title, an icon and a "+reward MDC" label. The icon is loaded from a URL or taken from a local
 * resource. Row clicks pass through ClickUtils.onDoubClick and then either open the reading-table
 * screen or, for a logged-in user, open the task page or show a toast. Which one depends on the
 * task's status and is_only values. Data enters only through updateTaskContent, which replaces the
 * whole backing list and refreshes the views.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class HomeTaskContentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the adapter's own list; updateTaskContent copies the caller's entries into it rather
     * than keeping the caller's list.
     */
    private List<TaskManagerBean> homeTaskBeanList;

    public HomeTaskContentAdapter(Context context) {
        this.context = context;
        homeTaskBeanList = new ArrayList<>();
    }

    public void updateTaskContent(List<TaskManagerBean> homeTaskBeanList) {
        // A null list is ignored and the current rows stay; an empty list clears every row.
        if (homeTaskBeanList != null) {
            this.homeTaskBeanList.clear();
            this.homeTaskBeanList.addAll(homeTaskBeanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return homeTaskBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeTaskBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever updateTaskContent changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row and caches its holder in the view's tag only on first use; recycled views
        // reuse the tag, so findViewById runs once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_task_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TaskManagerBean taskManagerBean = homeTaskBeanList.get(position);
        holder.menu_title.setText(taskManagerBean.getTitle());
        // When StringUtils reports an icon string, it is turned into an https URL and loaded with
        // rounded corners of dp_7; otherwise the bean's getLog resource is shown.
        if (!StringUtils.getContent().isNull(taskManagerBean.getIcon())) {
            ImageLoadUtils.roundImgLoad(context,
                    StringUtils.getContent().getHtmlUrl(taskManagerBean.getIcon(), "https"),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_7),
                    holder.menu_img);
        } else {
            holder.menu_img.setImageResource(taskManagerBean.getLog());
        }
        // Forced visible on every bind so that a recycled row never keeps an earlier visibility.
        holder.menu_str.setVisibility(View.VISIBLE);
        holder.menu_str.setText("+" + taskManagerBean.getReward() + "MDC");
        // The listener is replaced on each bind and captures this position's bean, so a recycled
        // row acts on the task it now shows.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.onDoubClick()) {
                    // An is_read of "2" opens the reading table before any login or status check;
                    // equals is called on the field itself, so the value must not be null.
                    if (taskManagerBean.getIs_read().equals("2")) {
                        Intent intent = new Intent();
                        intent.setClass(context, ReadTaskTableActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        if (MDCApp.mdcApp.isLogin) {
                            // Status 1 opens the task, 2 and 3 toast that the task has not started
                            // or has ended. Status 4 toasts "completed" when is_only is "1" and
                            // opens the task again when it is "2". Any other status or is_only
                            // value does nothing.
                            if (taskManagerBean.getStatus() == 1) {
                                getTaskPage(taskManagerBean);
                            } else if (taskManagerBean.getStatus() == 2) {
                                ToastUtils.showContent(context, "任务尚未开始");
                            } else if (taskManagerBean.getStatus() == 3) {
                                ToastUtils.showContent(context, "任务已结束");
                            } else if (taskManagerBean.getStatus() == 4) {
                                if (taskManagerBean.getIs_only().equals("1")) {
                                    ToastUtils.showContent(context, "任务已完成");
                                } else if (taskManagerBean.getIs_only().equals("2")) {
                                    getTaskPage(taskManagerBean);
                                }
                            }
                        } else {
                            // For a user who is not logged in, a toast is shown first and then
                            // UserStatusPlayerUtils starts the login flow.
                            ToastUtils.showContent(context, "您尚未登录请登录");
                            UserStatusPlayerUtils.getUserStatus().getUserLogin(context);
                        }
                    }
                }
            }
        });
        return convertView;
    }

    private void getTaskPage(TaskManagerBean taskManagerBean) {
        Intent intent = new Intent();
        intent.setClass(context, TaskItemContentActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id, title and url are passed under the keys task_id, task_name and task_url.
        intent.putExtra("task_id", taskManagerBean.getId());
        intent.putExtra("task_name", taskManagerBean.getTitle());
        intent.putExtra("task_url", taskManagerBean.getUrl());
        context.startActivity(intent);
    }

    private class ViewHolder {
        private RelativeLayout menu;
        private ImageView menu_img;
        private TextView menu_title;
        private TextView menu_str;

        public ViewHolder(View view) {
            menu = (RelativeLayout) view.findViewById(R.id.menu);
            menu_title = (TextView) view.findViewById(R.id.menu_title);
            menu_img = (ImageView) view.findViewById(R.id.menu_img);
            menu_str = (TextView) view.findViewById(R.id.menu_str);
        }
    }
}
