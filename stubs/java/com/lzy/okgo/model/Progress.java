// Stand-in for OkGo's download progress: sizes in bytes, speed in bytes per second.
package com.lzy.okgo.model;

public class Progress {

    public final long totalSize;
    public final long currentSize;
    public final long speed;

    public Progress(long totalSize, long currentSize, long speed) {
        this.totalSize = totalSize;
        this.currentSize = currentSize;
        this.speed = speed;
    }
}
