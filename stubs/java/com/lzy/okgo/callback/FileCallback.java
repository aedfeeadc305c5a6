// Stand-in for OkGo's file callback: saves the body as destFileDir/destFileName and reports progress.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        Handler main = new Handler(Looper.getMainLooper());
        // A null destFileDir or destFileName throws here, whereas OkGo's FileCallback falls back
        // to a default download folder and a file name taken from the response.
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long done = 0;
        long start = System.currentTimeMillis();
        long last = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - last >= 100) { // at most ten reports a second
                    last = now;
                    post(main, total, done, start);
                }
            }
        }
        post(main, total, done, start);
        return file;
    }

    private void post(Handler main, long total, long done, long start) {
        final Progress p = new Progress(total, done, done * 1000 / Math.max(1, System.currentTimeMillis() - start));
        main.post(() -> downloadProgress(p));
    }
}
