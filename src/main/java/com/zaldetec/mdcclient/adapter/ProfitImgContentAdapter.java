/*
 * Shows article rows in a RecyclerView, each with a title, a publish time and a rounded thumbnail.
 * A throttled tap opens WebContentActivity with the title, the graphic URL and is_share set to
 * true. initProfitPage replaces the list and updateProfitPage appends the next page. Both skip
 * null and refresh everything with notifyDataSetChanged.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.ProfitImgBean;
import com.zaldetec.mdcclient.ui.activity.WebContentActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfitImgContentAdapter extends RecyclerView.Adapter<ProfitImgContentAdapter.ViewHolder> {

    private Context context;
    private List<ProfitImgBean> profitImgBeanList;

    public ProfitImgContentAdapter(Context context) {
        this.context = context;
        // Single backing list read by getItemCount and onBindViewHolder; both loaders write to it.
        this.profitImgBeanList = new ArrayList<>();
    }

    public void initProfitPage(List<ProfitImgBean> profitImgBeanList) {
        // Null is ignored; an empty list clears the rows.
        if (profitImgBeanList != null) {
            this.profitImgBeanList.clear();
            this.profitImgBeanList.addAll(profitImgBeanList);
            notifyDataSetChanged();
        }
    }

    public void updateProfitPage(List<ProfitImgBean> profitImgBeanList) {
        if (profitImgBeanList != null) {
            // Appends without de-duplicating; for example, 20 rows plus a repeated page of 10
            // leaves getItemCount at 30.
            this.profitImgBeanList.addAll(profitImgBeanList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_profit_img_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Logs each bound position at error level under the tag "++++".
        Log.e("++++", "=" + position);
        ProfitImgBean profitImgBean = profitImgBeanList.get(position);
        viewHolder.profit_title.setText(profitImgBean.getPost_title());
        viewHolder.profit_time.setText(profitImgBean.getPublished_time());

        // A thumbnail that StringUtils reports as present becomes an https URL, loaded with
        // rounded corners of dp_9; getDimensionPixelSize rounds to whole pixels.
        if (!StringUtils.getContent().isNull(profitImgBean.getThumbnail())) {
            ImageLoadUtils.roundImgLoad(context,
                    StringUtils.getContent().getHtmlUrl(profitImgBean.getThumbnail(), "https"),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_9),
                    viewHolder.profit_icon);
        } else {
            // Also cancels a load still running for the row this holder showed before.
            Glide.clear(viewHolder.profit_icon);
            // Clearing the drawable keeps a recycled holder from showing the previous row's
            // thumbnail when this row has none.
            viewHolder.profit_icon.setImageDrawable(null);
        }

        // Rebound on each bind so the click captures the bean for this position, not the holder's
        // earlier one.
        viewHolder.profit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, WebContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("web_title", profitImgBean.getPost_title());
                    intent.putExtra("web_url", profitImgBean.getGraphic_url());
                    // is_share is true for every row.
                    intent.putExtra("is_share", true);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return profitImgBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout profit_item;
        private ImageView profit_icon;
        private TextView profit_title;
        private TextView profit_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profit_item = (LinearLayout) itemView.findViewById(R.id.profit_item);
            profit_icon = (ImageView) itemView.findViewById(R.id.profit_icon);
            profit_title = (TextView) itemView.findViewById(R.id.profit_title);
            profit_time = (TextView) itemView.findViewById(R.id.profit_time);
        }
    }
}
