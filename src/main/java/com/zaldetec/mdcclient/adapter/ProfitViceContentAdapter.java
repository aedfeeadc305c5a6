/*
 * Lists audio entries and plays the clicked one through a VoicePlayer shared by every row.
 * player_now holds the active row's position and player_status whether it is playing.
 * onBindViewHolder uses these two fields to show profit_str only on the active row while it plays.
 * A click on the same row toggles between play and pause, and a click on another row loads that
 * row's audio. Every click ends with notifyDataSetChanged, so all rows rebind against the new
 * state.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.bean.ProfitViceBean;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.VoicePlayer;

import java.util.ArrayList;
import java.util.List;

public class ProfitViceContentAdapter extends RecyclerView.Adapter<ProfitViceContentAdapter.ViewHolder> {
    /**
     * Starts at -1, which no position can equal, so the first click on any row always goes to the
     * branch that loads a new URL.
     */
    private int player_now = -1;//当前点击的是哪个item
    /**
     * Only has meaning for the row at player_now; every other row hides its indicator whatever
     * this holds.
     */
    private boolean player_status;//当前播放的状态是什么
    /**
     * Supplied by the caller and shared by all rows, so only one track is driven at a time.
     */
    private VoicePlayer voicePlayer;
    private Context context;
    private List<ProfitViceBean> profitViceBeanList;

    public ProfitViceContentAdapter(Context context, VoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
        this.context = context;
        profitViceBeanList = new ArrayList<>();
    }

    /**
     * Replaces the contents, so an empty list clears the view and null changes nothing. player_now
     * and player_status are left as they are, so the row at the same index in the new data counts
     * as the active one.
     */
    public void initProfitPage(List<ProfitViceBean> profitViceBeanList) {
        if (profitViceBeanList != null) {
            this.profitViceBeanList.clear();
            this.profitViceBeanList.addAll(profitViceBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends, for example 10 rows plus 10 gives 20; existing positions do not move, so player_now
     * still points at the same entry.
     */
    public void updateProfitPage(List<ProfitViceBean> profitViceBeanList) {
        if (profitViceBeanList != null) {
            this.profitViceBeanList.addAll(profitViceBeanList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ProfitViceContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_profit_vice_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProfitViceContentAdapter.ViewHolder viewHolder, int i) {
        ProfitViceBean profitViceBean = profitViceBeanList.get(i);

        // Holders are recycled, so visibility is set on every bind; otherwise a reused holder
        // could keep the indicator of the row it showed before.
        if (i != player_now) {
            viewHolder.profit_str.setVisibility(View.GONE);
        } else {
            viewHolder.profit_str.setVisibility(player_status ? View.VISIBLE : View.GONE);
        }
        viewHolder.profit_title.setText(profitViceBean.getPost_title());
        viewHolder.profit_time.setText(profitViceBean.getPublished_time());
        // A new listener is made on each bind and captures this bind's i and viewHolder; this
        // stays consistent because every click rebinds all rows.
        viewHolder.profit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second click on the active row starts playback if it is stopped and pauses it
                // if it is playing.
                if (i == player_now) {
                    if (!player_status) {
                        ToastUtils.showContent(context, "正在加载音频文件,请稍候");
                        // A paused track goes on where it stopped; a stopped or finished one is
                        // loaded again.
                        if (!voicePlayer.isPrepared() || voicePlayer.isCompletion()) {
                            voicePlayer.playUrl(StringUtils.getContent().getHtmlUrl(profitViceBean.getAudio_url(), "https"));
                        }
                        voicePlayer.play();
                        player_status = true;
                        viewHolder.profit_str.setVisibility(View.VISIBLE);
                        // If the player reports completion right after play, the indicator is
                        // hidden and the state is set back to stopped, so the row does not show as
                        // playing.
                        if (voicePlayer.isCompletion()) {
                            viewHolder.profit_str.setVisibility(View.GONE);
                            voicePlayer.stop();
                            player_status = false;
                        }
                    } else {
                        viewHolder.profit_str.setVisibility(View.GONE);
                        voicePlayer.pause();
                        player_status = false;
                    }

                } else {
                    // player_now is moved before the rebind, so the previously active row now
                    // fails i == player_now and hides its indicator.
                    player_now = i;
                    voicePlayer.playUrl(StringUtils.getContent().getHtmlUrl(profitViceBean.getAudio_url(), "https"));
                    ToastUtils.showContent(context, "正在加载音频文件,请稍候");
                    viewHolder.profit_str.setVisibility(View.VISIBLE);
                    voicePlayer.play();
                    player_status = true;
                    if (voicePlayer.isCompletion()) {
                        viewHolder.profit_str.setVisibility(View.GONE);
                        voicePlayer.stop();
                        player_status = false;
                    }
                }
                // The setVisibility calls above touch only the clicked holder; this full rebind is
                // what refreshes every other row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return profitViceBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout profit_item, profit_status;//状态布局
        private TextView profit_str, profit_title, profit_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profit_item = itemView.findViewById(R.id.profit_item);
            profit_status = itemView.findViewById(R.id.profit_status);
            profit_str = itemView.findViewById(R.id.profit_str);
            profit_title = itemView.findViewById(R.id.profit_title);
            profit_time = itemView.findViewById(R.id.profit_time);
        }
    }
}
