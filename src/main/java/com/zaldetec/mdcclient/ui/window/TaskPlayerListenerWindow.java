/*
 * Shows a download panel for one APK task. windowSetting stores the context, title and URL, then
 * taskStart reveals the panel, checks the network and starts a DownTaskContentRequest. The request
 * callbacks drive a small state machine in task_status together with the progress bar and labels;
 * on success they hand the saved file path to the TaskTaskChange listener for installing. The
 * status button reads task_status to stop, restart or install, and the close button asks for a
 * second tap while a task is unfinished. windowSetting must run before taskStart, because the
 * context used for the network check and the request is set only there.
 */
package com.zaldetec.mdcclient.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.request.DownTaskContentRequest;
import com.zaldetec.mdcclient.utils.NetUtil;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.io.File;

public class TaskPlayerListenerWindow extends RelativeLayout implements View.OnClickListener {

    private TextView task_name;
    private ProgressBar task_down_run;
    private TextView run_wrong;
    private TextView down_status;
    private ImageView window_close;
    private FrameLayout window_layout;
    private Context context;
    private AttributeSet attrs;
    /**
     * Public flag that is true from taskStart until closeWindow, so owners can tell whether the
     * panel is showing.
     */
    public boolean task_window_status;
    private DownTaskContentRequest downTaskContentRequest;
    private String task_url,down_name;
    /**
     * Highest progress percentage shown so far, from 0 to 100.
     */
    private int run_number;
    /**
     * Set by the first close tap on an unfinished task; a second tap while it is true closes the
     * panel, and closeWindow clears it.
     */
    public boolean is_cannal;
    // 1 = downloading, 2 = stopped or failed, 3 = downloaded and ready to install
    private int task_status=2;
    private String task_title;
    private TaskTaskChange taskTaskChange;

    public TaskPlayerListenerWindow(Context context) {
        super(context);
        initWindow(context,null);
    }

    public TaskPlayerListenerWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context,attrs);
    }

    private void initWindow(Context cont,AttributeSet attributeSet){
        this.attrs=attributeSet;
        LayoutInflater.from(cont).inflate(R.layout.layout_window_task_player_listener,this);
        window_layout=(FrameLayout)findViewById(R.id.window_layout);
        window_close=(ImageView)findViewById(R.id.window_close);
        task_name=(TextView)findViewById(R.id.task_name);
        task_down_run=(ProgressBar)findViewById(R.id.task_down_run);
        run_wrong=(TextView)findViewById(R.id.run_wrong);
        down_status=(TextView)findViewById(R.id.down_status);
        down_status.setOnClickListener(this);
        window_close.setOnClickListener(this);
        // The panel starts hidden; only taskStart makes it visible.
        window_layout.setVisibility(View.GONE);
        task_window_status=false;
    }

    public void windowSetting(Context cont,String title,String url){
        this.context=cont;
        task_title=title;
        task_url=url;

    }

    public void taskStart(){
        try {
            // Resetting to zero lets the keep-the-maximum rule in onProgress start fresh for the
            // new task.
            run_number = 0;
            task_window_status = true;
            window_layout.setVisibility(View.VISIBLE);
            // -1 means no network connection
            if(NetUtil.getNetWorkState(context)!= -1){
                // The name passed to the request is the title plus ".apk"; onSuccess later
                // replaces it with the saved file's absolute path.
                down_name = task_title + ".apk";
                task_name.setText(task_title);
                task_status = 1;
                downTaskListener();
            }else{
                closeWindow();
            }
        }catch (Exception e){
            Log.e("down_error","="+e.toString());
        }


    }

    private void downTaskListener(){
        // A new request is created on each start or restart; closeWindow and downTaskExt end it
        // and drop the reference.
        downTaskContentRequest=new DownTaskContentRequest(context);
        downTaskContentRequest.onDownTaskContentListener(task_url, down_name, new DownTaskContentRequest.DownTaskChange() {
            @Override
            public void onSuccess(File file) {
                down_name=file.getAbsolutePath();
                run_number=100;
                task_status=3;
                task_down_run.setProgress(run_number);
                run_wrong.setText("任务安装中");
                taskTaskChange.getInstallListener(down_name);
                down_status.setText("安装");
            }

            @Override
            public void onProgress(long total, long current, double progress, long networkSpeed) {
               // Keeps the bar from moving back: with 40 shown, a report of 35.0 leaves it at 40,
               // while 42.7 moves it to 42 because the cast truncates.
               if(progress>run_number){
                   run_number= (int) progress;
               }
                // Any progress report puts the task back in the downloading state, which makes the
                // status button act as cancel.
                task_status=1;
                Log.e("++++++","run"+run_number);
                task_down_run.setProgress(run_number);
                run_wrong.setText("正在努力下载中，请稍等");
                down_status.setText("取消");
            }

            @Override
            public void onFailed(String errorStr) {
              task_status=2;
              // The bar keeps the last percentage reached, and in this state the status button
              // restarts the download.
              task_down_run.setProgress(run_number);
              run_wrong.setText("任务下载失败");
              down_status.setText("开始");
            }

            @Override
            public void onError(String errorStr) {
                // Unlike onFailed, an error shows the message and closes the whole panel, which
                // also ends the request.
                ToastUtils.showContent(context,errorStr);
                closeWindow();
            }
        });
    }

    public void setTaskPlayerListener(TaskTaskChange change){
          this.taskTaskChange=change;
    }


    public void closeWindow(){
        // Returning to state 2 means the next close tap needs no confirmation and the status
        // button would restart.
        task_status=2;
        task_window_status=false;
        is_cannal=false;
        // The null check lets closeWindow run when no request exists, such as after a failed
        // network check or a second call.
        if(downTaskContentRequest!=null){
            downTaskContentRequest.finshDownTask();
            downTaskContentRequest=null;
        }
        window_layout.setVisibility(View.GONE);
    }


    /**
     * Ends the running request but keeps the window open. Unlike closeWindow, this leaves the
     * window visible and marks the task stopped.
     */
    private void downTaskExt(){
        task_status=2;
        down_status.setText("开始");
        downTaskContentRequest.finshDownTask();
        downTaskContentRequest=null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.window_close:
                // Both downloading (1) and downloaded (3) count as unfinished here, so either
                // needs two taps to close; a stopped task (2) closes at once.
                if(task_status!=2){
                    if(is_cannal){
                        closeWindow();
                    }else {
                        is_cannal=true;
                        ToastUtils.showContent(context, "本次下载任务尚未完成，再次点击将退出本次任务，请确定退出?");
                    }
                }else {
                    closeWindow();
                }
            break;

            case R.id.down_status:
                if(task_status==1){
                    downTaskExt();
                }else if(task_status==2){
                    // Restarting clears the shown maximum; task_status returns to 1 only when the
                    // first progress report arrives.
                    run_number=0;
                    downTaskListener();
                }else if(task_status==3){
                    // In state 3, down_name already holds the absolute path set by onSuccess, so
                    // the install can be requested again.
                    taskTaskChange.getInstallListener(down_name);
                }

            break;
        }
    }

    /**
     * Callback the owner supplies to install the downloaded file; it receives the file's absolute
     * path.
     */
    public interface TaskTaskChange{
        void getInstallListener(String downName);
    }
}
