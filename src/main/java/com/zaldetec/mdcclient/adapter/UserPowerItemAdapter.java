/*
 * Shows the user's power entries in a RecyclerView, choosing each row's visible panels from the
 * bean's type (1 to 4) and status (1 to 4). It starts a CountDownTimer for cycle-end or top-up
 * deadlines. Timers live on the holder and in countDownMap, so page updates and detaching can
 * cancel them all. When a timer finishes, or a transfer or renew request reports resultType 1, the
 * shared handler posts a power_page_chang EventBus message. Row buttons send transfer or renew
 * requests while is_status is "1". Type 3 rows in status 1 send one automatic renew per id.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.UserPowerBean;
import com.zaldetec.mdcclient.request.PowerItemRenewRequest;
import com.zaldetec.mdcclient.request.PowerItemTranSubmitRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class UserPowerItemAdapter extends RecyclerView.Adapter<UserPowerItemAdapter.ViewHolder> {

    private Context context;
    private List<UserPowerBean> userPowerBeanList;
    /**
     * These hold only the most recent request. Each call of getPowerTranSubmit or
     * getPowerRenewSubmit replaces the object.
     */
    private PowerItemTranSubmitRequest powerItemTranSubmitRequest;
    private PowerItemRenewRequest powerItemRenewRequest;
    /**
     * Running timers, keyed by the hashCode of each holder's power_item view. One holder therefore
     * has at most one entry, and a rebind overwrites the timer it just cancelled.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * Ids of the rows whose automatic renewal has been sent, so a rebind or a page reload does not
     * send it again.
     */
    private Set<Integer> autoRenewIds;


    public UserPowerItemAdapter(Context context) {
        this.context = context;
        userPowerBeanList = new ArrayList<>();
        countDownMap = new SparseArray<>();
        autoRenewIds = new HashSet<>();
    }

    /**
     * Replaces all items, and a null list is ignored. Running timers are cancelled here, and
     * rebound holders start new ones.
     */
    public void updateUserPowerPage(List<UserPowerBean> list) {
        if (list != null) {
            // Timers are cancelled before the list changes. Otherwise an old row's timer could
            // keep writing into a holder about to show another row, or finish and post a reload.
            cancelAllTimers();
            userPowerBeanList.clear();
            userPowerBeanList.addAll(list);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_power_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        final UserPowerBean userPowerBean = userPowerBeanList.get(i);
        //清除倒计时
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }
        viewHolder.power.setText(userPowerBean.getForce());
        viewHolder.ratio.setText(userPowerBean.getMonthly_output_rate());
        viewHolder.count.setText(userPowerBean.getMonth_output() + "MDC");
        // This is now, in milliseconds. Each deadline below is a seconds value times 1000, minus
        // this. For example, a deadline 90 seconds ahead gives an endTime of 90000 ms.
        long updateTime = (new Date().getTime());
        // Only the listed type and status pairs change visibility. Any other pair leaves the
        // panels as the holder's previous bind left them.
        if (userPowerBean.getType() == 1) {
            if (userPowerBean.getStatus() == 1) {
                //结束状态
                viewHolder.first_power_wrong.setVisibility(View.VISIBLE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.first_power_wrong.setText("算力已结束");
            } else if (userPowerBean.getStatus() == 2) {
                //周期倒计时
                viewHolder.power_item_down_layout.setVisibility(View.VISIBLE);
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
                viewHolder.down_time_title.setText("算力周期(30天) 倒计时:");
                // expired_time holds seconds, and multiplying by 1000 matches the milliseconds
                // from Date.getTime.
                long deadTime = (Long.valueOf(userPowerBean.getExpired_time()) * 1000);
                // Mode 1 writes days and time into power_item_down. A deadline already past gives
                // a zero or negative endTime, and CountDownTimer.start() then calls onFinish at
                // once, which posts the reload message.
                downTaskListener(viewHolder, 1, deadTime - updateTime);
            } else if (userPowerBean.getStatus() == 3) {
                //周期未开始
                viewHolder.first_power_wrong.setVisibility(View.VISIBLE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
                viewHolder.first_power_wrong.setText("算力周期未开始");
            } else if (userPowerBean.getStatus() == 4) {
                //待补仓
                viewHolder.power_again_layout.setVisibility(View.VISIBLE);
                viewHolder.power_again_player.setVisibility(View.VISIBLE);
                viewHolder.tran_mdc_go.setVisibility(View.VISIBLE);
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                // Rows in this state show both the transfer and top-up buttons, with a countdown
                // to the top-up deadline.
                viewHolder.power_again_submit.setVisibility(View.VISIBLE);
                //补仓倒计时
                long again_time = (Long.valueOf(userPowerBean.getTiming_time()) * 1000);
                // timing_time is the top-up deadline in seconds, scaled the same way. Mode 2
                // writes only hours, minutes and seconds into item_down, so any whole days left
                // are not shown.
                downTaskListener(viewHolder, 2, again_time - updateTime);
            }
        } else if (userPowerBean.getType() == 2) {
            //体验算力
            if (userPowerBean.getStatus() == 1) {
                //算力结束
                viewHolder.first_power_wrong.setVisibility(View.VISIBLE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
                viewHolder.first_power_wrong.setText("体验算力已结束");
            } else if (userPowerBean.getStatus() == 2) {
                //周期倒计时
                viewHolder.power_item_down_layout.setVisibility(View.VISIBLE);
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
                long deadTime = (Long.valueOf(userPowerBean.getExpired_time()) * 1000);
                viewHolder.down_time_title.setText("体验算力周期(180天) 倒计时:");
                downTaskListener(viewHolder, 1, deadTime - updateTime);
            } else if (userPowerBean.getStatus() == 3) {
                //周期未开始
                viewHolder.first_power_start.setVisibility(View.VISIBLE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
                viewHolder.first_power_start.setText("体验算力周期未开始");
            } else if (userPowerBean.getStatus() == 4) {
                // A trial row in status 4 hides all four panels and starts no timer.
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
            }
        } else if (userPowerBean.getType() == 3) {
            if (userPowerBean.getStatus() == 1) {
                //结束状态
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
                // Sent once per row id while this adapter lives, not on each rebind. The post defers
                // it until this bind returns. It passes false, where the button passes true.
                if (userPowerBean.getIs_status().equals("1") && autoRenewIds.add(userPowerBean.getId())) {
                    //自动再算一次
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getPowerRenewSubmit(userPowerBean.getId(), false);
                        }
                    });
                }
            } else if (userPowerBean.getStatus() == 2) {
                //周期倒计时
                viewHolder.power_item_down_layout.setVisibility(View.VISIBLE);
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
                viewHolder.down_time_title.setText("算力周期(30天) 倒计时:");
                long deadTime = (Long.valueOf(userPowerBean.getExpired_time()) * 1000);
                downTaskListener(viewHolder, 1, deadTime - updateTime);
            } else if (userPowerBean.getStatus() == 3) {
                //周期未开始
                viewHolder.first_power_wrong.setVisibility(View.VISIBLE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
                viewHolder.first_power_wrong.setText("算力周期未开始");
            } else if (userPowerBean.getStatus() == 4) {
                //待补仓
                viewHolder.power_again_layout.setVisibility(View.VISIBLE);
                viewHolder.power_again_player.setVisibility(View.VISIBLE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                // Types 3 and 4 also show item_down_layout here, which type 1 in status 4 leaves
                // as it was.
                viewHolder.item_down_layout.setVisibility(View.VISIBLE);
                viewHolder.tran_mdc_go.setVisibility(View.VISIBLE);
                viewHolder.power_again_submit.setVisibility(View.VISIBLE);
                //补仓倒计时
                long again_time = (Long.valueOf(userPowerBean.getTiming_time()) * 1000);
                downTaskListener(viewHolder, 2, again_time - updateTime);
            }
        } else if (userPowerBean.getType() == 4) {
            if (userPowerBean.getStatus() == 1) {
                //结束状态
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.VISIBLE);
                viewHolder.power_again_submit.setVisibility(View.VISIBLE);
                viewHolder.tran_mdc_go.setVisibility(View.VISIBLE);
            } else if (userPowerBean.getStatus() == 2) {
                //周期倒计时
                viewHolder.power_item_down_layout.setVisibility(View.VISIBLE);
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
                viewHolder.down_time_title.setText("算力周期(30天) 倒计时:");
                long deadTime = (Long.valueOf(userPowerBean.getExpired_time()) * 1000);
                downTaskListener(viewHolder, 1, deadTime - updateTime);
            } else if (userPowerBean.getStatus() == 3) {
                //周期未开始
                viewHolder.first_power_wrong.setVisibility(View.VISIBLE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.power_again_layout.setVisibility(View.GONE);
                viewHolder.first_power_wrong.setText("算力周期未开始");
            } else if (userPowerBean.getStatus() == 4) {
                //待补仓
                viewHolder.power_again_layout.setVisibility(View.VISIBLE);
                viewHolder.item_down_layout.setVisibility(View.VISIBLE);
                viewHolder.power_again_player.setVisibility(View.VISIBLE);
                viewHolder.power_again_submit.setVisibility(View.VISIBLE);
                viewHolder.first_power_start.setVisibility(View.GONE);
                viewHolder.power_item_down_layout.setVisibility(View.GONE);
                viewHolder.first_power_wrong.setVisibility(View.GONE);
                viewHolder.tran_mdc_go.setVisibility(View.VISIBLE);
                //补仓倒计时
                long again_time = (Long.valueOf(userPowerBean.getTiming_time()) * 1000);
                downTaskListener(viewHolder, 2, again_time - updateTime);
            }
        }
        //mdc转入请求
        viewHolder.tran_mdc_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userPowerBean.getIs_status().equals("1")) {
                    getPowerTranSubmit(userPowerBean.getId(), true);
                } else if (userPowerBean.getIs_status().equals("2")) {
                    ToastUtils.showContent(context, "当前算力已封停");
                }
            }
        });
        //算力补仓
        viewHolder.power_again_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userPowerBean.getIs_status().equals("1")) {
                    getPowerRenewSubmit(userPowerBean.getId(), true);
                } else if (userPowerBean.getIs_status().equals("2")) {
                    ToastUtils.showContent(context, "当前算力已封停");
                }
            }
        });
        //算力说明
        viewHolder.wrong_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted on the default EventBus. Whatever subscriber handles the key
                // down_wrong_open decides what to open.
                EventMsgBean eventMsgBean = new EventMsgBean();
                eventMsgBean.setKey("down_wrong_open");
                eventMsgBean.setStatus(true);
                EventBus.getDefault().post(eventMsgBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userPowerBeanList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops every timer when the adapter leaves its RecyclerView, so none keeps ticking or
        // posts a reload afterwards.
        cancelAllTimers();
    }

    private void cancelAllTimers() {
        // Cancels each stored timer, then empties the map. Holders still reference their cancelled
        // timers, and cancelling one again on the next bind has no further effect.
        for (int k = 0; k < countDownMap.size(); k++) {
            countDownMap.valueAt(k).cancel();
        }
        countDownMap.clear();
    }

    /**
     * Created when the adapter is built, on that thread's looper, so its messages run there. Only
     * what 1 is handled: it posts power_page_chang with status true. Finished timers, transfer
     * results and renew results all send it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                EventMsgBean eventMsgBean = new EventMsgBean();
                eventMsgBean.setKey("power_page_chang");
                eventMsgBean.setStatus(true);
                EventBus.getDefault().post(eventMsgBean);
            }
        }
    };
    /**
     * 倒计时原理
     * 一天 86400000 ，一小时 3600000 ，分钟 60000 ，秒 1000 ，依次除法得各个分钟
     */

    private void downTaskListener(final ViewHolder viewHolder, final int type, long endTime) {
        // Ticks once a second for endTime milliseconds. The timer is kept on the holder so the
        // next bind can cancel it.
        viewHolder.countDownTimer = new CountDownTimer(endTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 90061000 ms left gives 1 day; the remainder 3661000 gives 1
                // hour; the remainder 61000 gives 1 minute and 1 second. Mode 1 shows 1天1:1:1 and
                // mode 2 shows 1:1:1, and no unit is zero-padded.
                long days = millisUntilFinished / (1000 * 60 * 60 * 24); //超过1天
                long millisMinusDay = millisUntilFinished - days * 60 * 60 * 1000 * 24;
                long hour = millisMinusDay / (1000 * 60 * 60);//超过1小时
                long millisMinusHour = millisMinusDay - hour * 60 * 60 * 1000;
                long minute = millisMinusHour / (1000 * 60); //超过1分
                long millisMinusMinute = millisMinusHour - minute * 60 * 1000;
                long second = millisMinusMinute / 1000; //超过秒
                // type is the display mode chosen by the caller, not the bean's type: 1 for a
                // cycle countdown, 2 for a top-up countdown.
                if (type == 1) {
                    //秒数赋值
                    viewHolder.power_item_down.setText(days + "天" + hour + ":" + minute + ":" + second);
                } else if (type == 2) {
                    viewHolder.item_down.setText(hour + ":" + minute + ":" + second);
                }
            }

            @Override
            public void onFinish() {
                //通知刷新算力页面
                handler.sendEmptyMessage(1);
            }
        }.start();
        // Registered so cancelAllTimers can reach it. The key stays the same for a holder because
        // power_item is the same view object across rebinds.
        countDownMap.put(viewHolder.power_item.hashCode(), viewHolder.countDownTimer);
    }

    /**
     * 算力转入请求
     */
    private void getPowerTranSubmit(int powerId, boolean type) {
        // Each call builds a new request with its own callback. The callback shows the server
        // message and, on resultType 1, sends the reload message.
        powerItemTranSubmitRequest = new PowerItemTranSubmitRequest(context, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int resultType, String msg) {
                ToastUtils.showContent(context, msg);
                if (resultType == 1) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
        // The id is sent as a string, and type is passed through unchanged.
        powerItemTranSubmitRequest.getPowerItemTranSubmit(String.valueOf(powerId), type);
    }

    /**
     * 算力补仓请求
     */
    public void getPowerRenewSubmit(int powerId, boolean type) {
        // Public, unlike the transfer call. It works the same way but through
        // PowerItemRenewRequest, and the automatic renew calls it with type false.
        powerItemRenewRequest = new PowerItemRenewRequest(context, new UserPlayerCallBack() {
            @Override
            public void getPlayerResult(int resultType, String msg) {
                ToastUtils.showContent(context, msg);
                if (resultType == 1) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
        powerItemRenewRequest.getPowerItemRenewSubmit(String.valueOf(powerId), type);
    }

    /**
     * Caches the row's views and the timer started by its last bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView first_power_start;
        TextView power_item_down;
        TextView first_power_wrong;
        TextView power, ratio, count;
        TextView power_again_submit, down_time_title;
        TextView tran_mdc_go;
        TextView item_down;
        LinearLayout power_again_player;
        LinearLayout power_item_down_layout, item_down_layout;
        LinearLayout power_again_layout;
        RelativeLayout power_item;
        /**
         * Set by downTaskListener and cancelled at the start of each bind. It stays the old,
         * cancelled timer when a bind starts none.
         */
        CountDownTimer countDownTimer;
        ImageView wrong_btn;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            power_item = itemView.findViewById(R.id.power_item);
            first_power_start = itemView.findViewById(R.id.first_power_start);
            first_power_wrong = itemView.findViewById(R.id.first_power_wrong);
            power_item_down_layout = itemView.findViewById(R.id.power_item_down_layout);
            power_again_player = itemView.findViewById(R.id.power_again_player);
            item_down_layout = itemView.findViewById(R.id.item_down_layout);
            power_again_layout = itemView.findViewById(R.id.power_again_layout);
            power_item_down = itemView.findViewById(R.id.power_item_down);
            power_again_submit = itemView.findViewById(R.id.power_again_submit);
            down_time_title = itemView.findViewById(R.id.down_time_title);
            tran_mdc_go = itemView.findViewById(R.id.tran_mdc_go);
            item_down = itemView.findViewById(R.id.item_down);
            power = itemView.findViewById(R.id.power);
            ratio = itemView.findViewById(R.id.ratio);
            count = itemView.findViewById(R.id.count);
            wrong_btn = itemView.findViewById(R.id.wrong_btn);
        }
    }
}
