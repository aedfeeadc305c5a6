/*
 * Lists video entries with a rounded thumbnail, title and publish time. A click opens
 * VideoPayerContentActivity and passes the entry's fields as extras. initProfitPage replaces the
 * list and updateProfitPage appends to it; null input is ignored by both.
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

import com.bumptech.glide.Glide;
import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.ProfitVideoBean;
import com.zaldetec.mdcclient.ui.activity.VideoPayerContentActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfitVideoContentAdapter extends RecyclerView.Adapter<ProfitVideoContentAdapter.ViewHolder> {
    private Context context;
    private List<ProfitVideoBean> profitVideoBeanList;

    public ProfitVideoContentAdapter(Context context) {
        this.context = context;
        profitVideoBeanList = new ArrayList<>();
    }

    /**
     * Clears before adding, so an empty list empties the view.
     */
    public void initProfitPage(List<ProfitVideoBean> profitVideoBeanList) {
        if (profitVideoBeanList != null) {
            this.profitVideoBeanList.clear();
            this.profitVideoBeanList.addAll(profitVideoBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds after the current rows without clearing, so existing positions stay the same.
     */
    public void updateProfitPage(List<ProfitVideoBean> profitVideoBeanList) {
        if (profitVideoBeanList != null) {
            this.profitVideoBeanList.addAll(profitVideoBeanList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ProfitVideoContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_profit_video_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProfitVideoContentAdapter.ViewHolder holder, int position) {
        ProfitVideoBean profitVideoBean = profitVideoBeanList.get(position);
        holder.profit_title.setText(profitVideoBean.getPost_title());
        holder.profit_time.setText(profitVideoBean.getPublished_time());
        // The URL goes through getHtmlUrl with "https". The corner radius is the dp_9 dimension
        // read as pixels for the current screen density.
        if (!StringUtils.getContent().isNull(profitVideoBean.getThumbnail())) {
            ImageLoadUtils.roundImgLoad(context, StringUtils.getContent().getHtmlUrl(profitVideoBean.getThumbnail(), "https"), context.getResources().getDimensionPixelSize(R.dimen.dp_9), holder.profit_icon);
        } else {
            // Also cancels a load still running for the row this holder showed before.
            Glide.clear(holder.profit_icon);
            // Without this, a recycled holder would keep showing the image of the row it held
            // before.
            holder.profit_icon.setImageDrawable(null);
        }
        holder.profit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started only when ClickUtils.onDoubClick() returns true.
                if (ClickUtils.onDoubClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, VideoPayerContentActivity.class);
                    // The context may not be an Activity, and starting an activity from such a
                    // context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The receiving activity reads these five keys. The thumbnail is passed as
                    // stored, without the getHtmlUrl step used for the list image.
                    intent.putExtra("player_title", profitVideoBean.getPost_title());
                    intent.putExtra("player_url", profitVideoBean.getVideo_url());
                    intent.putExtra("player_str", profitVideoBean.getPost_excerpt());
                    intent.putExtra("first_img_url", profitVideoBean.getThumbnail());
                    intent.putExtra("up_time", profitVideoBean.getPublished_time());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return profitVideoBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout profit_item;
        private ImageView profit_icon;
        private TextView profit_title, profit_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profit_item = itemView.findViewById(R.id.profit_item);
            profit_icon = itemView.findViewById(R.id.profit_icon);
            profit_title = itemView.findViewById(R.id.profit_title);
            profit_time = itemView.findViewById(R.id.profit_time);
        }
    }
}
