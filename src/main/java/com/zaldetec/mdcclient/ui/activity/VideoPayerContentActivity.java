/*
 * Plays a video from a URL given in the launching intent, showing a cover image until the player
 * is prepared, then starting playback automatically and looping it on completion. The prepared
 * callback sets the seek bar maximum and the duration label, then posts message 1 to the handler.
 * The handler schedules a timer task that posts a UI refresh of the seek bar and elapsed-time
 * label every 500 ms while playerStatus stays true. playerStatus is the shared flag: prepare,
 * buffering events, resume and a tap to play set it true, while onPause and a tap to stop set it
 * false, which ends the refresh loop. The timer is cancelled and playback stopped in onDestroy.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.ui.view.AutoZoomWeightView;
import com.zaldetec.mdcclient.ui.view.SmartVideoView;
import com.zaldetec.mdcclient.utils.ImageLoadUtils;
import com.zaldetec.mdcclient.utils.NetUtil;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPayerContentActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Values copied from the launching intent's extras in initDate.
     */
    private String player_url, player_title, player_str, up_time, first_img_url;
    private Timer timer;
    /**
     * Read by the timer thread and written on the UI thread. While it is true the timer task keeps
     * refreshing progress, and the click handler uses it to decide whether a tap pauses or starts.
     */
    private boolean playerStatus;
    /**
     * Video duration in milliseconds from getDuration. It is also the seek bar maximum, so
     * positions from getCurrentPosition map straight onto progress.
     */
    private int player_size;

    @BindView(R.id.player_content)
    SmartVideoView player_content;
    @BindView(R.id.player_status_log)
    ImageView player_status_log;
    @BindView(R.id.player_show_img)
    AutoZoomWeightView player_show_img;
    @BindView(R.id.player_strs)
    TextView player_strs;
    @BindView(R.id.player_titles)
    TextView player_titles;
    @BindView(R.id.upload_time)
    TextView upload_time;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.player_run)
    SeekBar player_run;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.now_time)
    TextView now_time;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_payer_content);
        // Binding must come before initDate, because initPlayer reaches the bound views through
        // it.
        ButterKnife.bind(this);
        initDate();
    }

    private void initDate() {
        // A state of -1 from NetUtil is treated as no connection: a toast is shown and the
        // activity finishes without setting up the player.
        if (NetUtil.getNetWorkState(getApplication()) == -1) {
            ToastUtils.showContent(getApplication(), "当前暂无网络连接，请设置");
            this.finish();
        } else {
            // Playback needs a URL that passes StringUtils' isNull check; otherwise a toast is
            // shown and the activity closes.
            if (!StringUtils.getContent().isNull(getIntent().getStringExtra("player_url"))) {
                player_url = getIntent().getStringExtra("player_url");
                player_title = getIntent().getStringExtra("player_title");
                player_str = getIntent().getStringExtra("player_str");
                up_time = getIntent().getStringExtra("up_time");
                first_img_url = getIntent().getStringExtra("first_img_url");
                initPlayer();//初始化播放界面以及状态
            } else {
                ToastUtils.showContent(getApplication(), "播放连接地址不可为空");
                this.finish();
            }
        }
    }

    private void initPlayer() {
        //视频封面
        ImageLoadUtils.imgLoad(getApplication(), StringUtils.getContent().getHtmlUrl(first_img_url, "https"), player_show_img);

        player_content.setVideoURI(Uri.parse(player_url));
        player_content.requestFocus();

        // onTouch returns false, so the seek bar's own touch handling still runs.
        player_run.setOnTouchListener(this);
        player_status_log.setVisibility(View.GONE);

        player_content.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The cover and spinner are hidden only once the source is prepared, so the cover
                // stays visible during loading.
                player_show_img.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);

                playerStatus = true;//播放器开始播放状态
                player_content.start();//自动播放
                // The duration is read after start and feeds both the end label and the seek bar
                // maximum.
                player_size = player_content.getDuration();
                end_time.setText(playerTime(player_size));

                Log.e("+++++", "=" + player_size);
                player_run.setMax(player_size);
                handler.sendEmptyMessage(1);
            }
        });

        player_content.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                //701播放卡顿
                if (what == 701) {
                    // The spinner shows and playback pauses while buffering, but playerStatus
                    // stays true, so the progress loop keeps running through the stall.
                    loading.setVisibility(View.VISIBLE);
                    playerStatus = true;
                    player_content.pause();
                }
                //702恢复播放
                else if (what == 702) {
                    loading.setVisibility(View.GONE);
                    playerStatus = true;//播放器开始播放状态
                    player_content.start();
                }
                return true;
            }
        });

        player_content.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting from the completion callback makes the video loop; playerStatus is
                // left as it was.
                player_content.start();//自动重头开始播放视频
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerStatus = true;//播放器开始播放状态
        // Paired with pause() in onPause, so playback continues each time the activity returns to
        // the foreground.
        player_content.resume();
    }

    /**
     * Only message 1 is handled. It creates the timer on first use and schedules a one-shot task
     * 50 ms later, whose body loops until playerStatus turns false. Each message schedules another
     * task on the same timer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (timer == null) {
                    timer = new Timer();
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            do {
                                //调用主线程刷新ui
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Positions of 0 are skipped, so the bar and label keep
                                        // their previous values until playback has advanced.
                                        if (player_content.getCurrentPosition() > 0) {
                                            int run_size = player_content.getCurrentPosition();
                                            player_run.setProgress(run_size);
                                            now_time.setText(playerTime(run_size));
                                        }
                                    }
                                });
                                // The 500 ms sleep sets the refresh rate. The flag is checked
                                // after each sleep, so updates stop within about half a second of
                                // a pause.
                                Thread.sleep(500);
                            } while (playerStatus);
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                }, 50);
            }
        }
    };

    //获取当前时长时间
    private String playerTime(long time) {
        // Example: 125000 ms gives 125 s, formatted as 02:05. Minutes are not folded into hours,
        // so 3725000 ms shows 62:05.
        long totalSeconds = time / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag ends the timer loop at its next check before the player is paused.
        playerStatus = false;
        player_content.pause();
    }

    @OnClick({R.id.back,R.id.player_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.player_content:
                Log.e("+++++", "更新播放状态");
                // A tap toggles between pause and play based on the flag rather than on the
                // player's own state.
                if (playerStatus) {
                    ToastUtils.showContent(getApplication(), "播放停止");
                    player_content.pause();
                    playerStatus = false;
                } else {
                    ToastUtils.showContent(getApplication(), "播放开始");
                    player_content.start();
                    // A new message is needed because the earlier loop exited when the flag went
                    // false. The flag is set just after sending, and the task waits 50 ms and runs
                    // its body once before checking it.
                    handler.sendEmptyMessage(1);
                    playerStatus = true;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause has already cleared playerStatus, so any running loop ends on its own; cancel
        // stops further scheduling on the timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        player_content.stopPlayback();
    }
}
