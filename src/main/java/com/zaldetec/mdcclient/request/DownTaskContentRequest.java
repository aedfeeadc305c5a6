/*
 * Downloads a file with OkGo when the device reports a network connection, and relays progress,
 * completion and failures to a DownTaskChange listener. The three-argument entry point fills in a
 * download folder on external storage and delegates to the four-argument one. Every download is
 * tagged "down", and finshDownTask cancels by that tag. With no network, the listener's onError is
 * called at once and no request starts, while a failed download is reported through onFailed.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.zaldetec.mdcclient.utils.NetUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public class DownTaskContentRequest {

    private Context context;

    //下载任务变化回调接口
    public interface DownTaskChange {

        void onProgress(long totalSize, long currentSize, double progress, long networkSpeed);

        void onSuccess(File file);

        void onError(String content);

        void onFailed(String content);
    }

    public DownTaskContentRequest(Context context) {
        this.context = context;
    }

    //开始下载任务 监听任务状态件
    public void onDownTaskContentListener(String url, String destFileName, DownTaskChange downTaskChange) {

        // The default folder is the external storage root with "/download/" appended.
        onDownTaskContentListener(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/", destFileName, downTaskChange);

    }

    //开始下载任务 监听任务状态件
    public void onDownTaskContentListener(String url, String destFileDir, String destFileName, DownTaskChange downTaskChange) {

        // A NetUtil.getNetWorkState result of -1 is treated as no connection; any other value
        // starts the download.
        if (NetUtil.getNetWorkState(context) != -1) {

            OkGo.<File>get(url)//
                    .tag("down")//
                    .execute(new FileCallback(destFileDir, destFileName) {

                        @Override
                        public void onSuccess(Response<File> response) {
                            //文件下载完成回调

                            downTaskChange.onSuccess(response.body());
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            //下载中回调进度变化

                            super.downloadProgress(progress);

                            // The percentage uses integer division on longs before widening to
                            // double, so 512 of 2048 bytes gives 25.0 and 1 of 3 gives 33.0 rather
                            // than 33.33. A total of 0 or less yields 0, which avoids dividing by
                            // zero.
                            downTaskChange.onProgress(progress.totalSize, progress.currentSize, progress.totalSize > 0 ? progress.currentSize * 100 / progress.totalSize : 0, progress.speed);

                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);

                            Log.e("+++++", ":" + response.getException().toString());
                            //下载出错回调
                            downTaskChange.onFailed(response.getException().getMessage());
                        }

                    });
        } else {
            downTaskChange.onError("网络尚未连接,数据加载失败,请设置");
        }

    }

    //取消任务活动
    public void finshDownTask() {

        try {
            // The tag is shared, so this cancels every download started with it, whichever
            // instance of this class started it.
            OkGo.getInstance().cancelTag("down");
        } catch (Exception e) {
            Log.e("down_task_error", ":" + e.toString());
        }
    }


}
