/*
 * Static helpers that load images into ImageViews through Glide's bitmap pipeline, some through a
 * GlideRoundTransform, and that write bitmaps to PNG or JPEG files on external storage. The
 * loaders share their cache settings: the memory cache stays on, the disk cache uses
 * DiskCacheStrategy.ALL, and most of them show the mdc_icon placeholder. onLayoutToBitmap reserves
 * a file with createPicFile and fills it later on the view's UI thread. downloadIMG hands the
 * decoded bitmap to saveIMG from Glide's callback. Both writers can send a media-scan broadcast so
 * gallery apps see the new file.
 */
package com.zaldetec.mdcclient.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zaldetec.mdcclient.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoadUtils {

    /**
     * 圆角加载图片
     *
     * @param context     上下文
     * @param url         图片链接
     * @param borderWidth 圆角大小
     * @param iv          imageview
     */
    public static void roundImgLoad(Context context, String url, int borderWidth, ImageView iv) {
        // A new transform is built for each call, so every request gets its own; the 0 and
        // borderWidth are passed through unchanged.
        GlideRoundTransform trans = new GlideRoundTransform(context, 0, borderWidth);
        // asBitmap decodes to a static bitmap, skipMemoryCache(false) keeps the memory cache in
        // use, and DiskCacheStrategy.ALL caches both the source and the transformed result;
        // mdc_icon shows until the load completes.
        Glide.with(context).load(url).asBitmap()
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.mdc_icon).transform(trans).into(iv);
    }    /***    * 圆角加载图片    * @param context     上下文    * @param path        文件路径    * @param borderWidth 圆角大小    * @param iv          imageview    */
    /**
     * Same pipeline as the URL overload, but the source is a local file.
     */
    public static void roundImgLoad(Context context, File path, int borderWidth, ImageView iv) {
        GlideRoundTransform trans = new GlideRoundTransform(context, 0, borderWidth);
        Glide.with(context).load(path).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.mdc_icon).transform(trans).into(iv);
    }

    /**     * 圆角加载图片     * @param context     上下文     * @param url         图片资源id     * @param borderWidth 圆角大小     * @param iv          imageview     */
    public static void roundImgLoad(Context context, int url, int borderWidth, ImageView iv) {
        GlideRoundTransform trans = new GlideRoundTransform(context, 0, borderWidth);
        // Boxing to Integer makes Glide treat the value as a drawable resource id rather than as a
        // string path.
        Glide.with(context).load(Integer.valueOf(url)).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.mdc_icon).transform(trans).into(iv);
    }

    /**     * 加载图片带是否圆角选项     * @param context   上下文     * @param url       图片链接     * @param iv        imageview     * @param leftTopC  左上角     * @param rightTopC 右上角     * @param rightBotC 右下角     * @param leftBotC  左下角     */
    public static void roundImgLoad(Context context, String url, int borderWidth, ImageView iv, boolean leftTopC, boolean rightTopC, boolean rightBotC, boolean leftBotC) {
        GlideRoundTransform trans = new GlideRoundTransform(context, 0, borderWidth);
        // The four corner flags are set on this request's own transform before loading, so they
        // affect this load only.
        trans.setExceptCorner(leftTopC, rightTopC, rightBotC, leftBotC);
        Glide.with(context).load(url).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.mdc_icon).transform(trans).into(iv);
    }    /**     * 加载圆形图片 - 默认全部带圆角样式     * @param context 上下文     * @param url   图片链接     * @param iv    imageview     */
    public static void circleImgLoad(Context context, String url, ImageView iv) {
        // Uses the transform's context-only constructor, and no placeholder is set here.
        Glide.with(context).load(url).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(context)).into(iv);
    }

    /***    * 加载图片    * @param context 上下文    * @param url   图片链接    * @param iv    imageview    */
    public static void imgLoad(Context context, String url, ImageView iv) {
        // Plain load with no transform or placeholder; its caching matches the other loaders.
        Glide.with(context).load(url).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

    /**     * Glide本层清理缓存     * @param context     上下文     * @return     */
    public boolean clearCacheDiskSelf(Context context) {
        // Unlike the other methods, this is an instance method. Glide requires clearDiskCache to
        // run off the main thread. On the main looper it starts a separate thread and returns true
        // at once without waiting for the clear. On any other thread it clears synchronously.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() { @Override public void run() {
                    Glide.get(context.getApplicationContext()).clearDiskCache(); }
                }).start();
            } else {
                Glide.get(context.getApplicationContext()).clearDiskCache();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // False only when starting the thread or the synchronous clear throws.
            return false;
        }
    }

    /***    * 转换视图为bitmap    * @param context 上下文    * @param layout  视图,父布局    * @param name    保存的图片名称    */
    public static File onLayoutToBitmap(final Context context, final View layout, final String name, final boolean isPush) {
        // A null view yields null, and no file is created.
        if (layout == null) return null;
        // The file is created now on the calling thread but written only when the posted Runnable
        // runs, so the returned File may still be empty when the caller receives it.
        final File cache = createPicFile(name);
        // post queues the capture on the view's UI thread, behind any work already pending there.
        layout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    layout.setDrawingCacheEnabled(true);
                    layout.setDrawingCacheQuality(1024 * 1024);
                    layout.setDrawingCacheBackgroundColor(Color.WHITE);
                    layout.buildDrawingCache();
                    // On API 11 and above the view is re-measured at its current size with EXACTLY
                    // specs and laid out at its current position. Below that it is measured
                    // UNSPECIFIED and laid out at the origin, so it takes the size it asks for.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        layout.measure(View.MeasureSpec.makeMeasureSpec(layout.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(layout.getHeight(), View.MeasureSpec.EXACTLY));
                        layout.layout((int) layout.getX(), (int) layout.getY(), (int) layout.getX() + layout.getMeasuredWidth(), (int) layout.getY() + layout.getMeasuredHeight());
                    } else {
                        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
                    }
                    // Copies the drawing cache from the top-left corner at the measured size; for
                    // example, a 720x1280 measure copies pixels 0..719 across and 0..1279 down.
                    Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache(), 0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
                    FileOutputStream fos = new FileOutputStream(cache);
                    // PNG is lossless, so the quality value of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    layout.getContentDescription();
                    fos.close();
                    if(isPush){
                        // The scan broadcast asks the media store to index the file so that
                        // gallery apps list it.
                        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scannerIntent.setData(Uri.fromFile(cache));
                        context.sendBroadcast(scannerIntent);
                    }
                } catch (Exception e) {
                    // Any failure is only logged; the caller already holds the File returned
                    // earlier.
                    Log.e("bitmap_error", e.toString());
                }
            }
        });
        return cache;
    }

    /**     * 创建保存图片用的文件，失败时返回null     * @param name    名称     * @return     */
    private static File createPicFile(String name) {
        // Prefers DCIM/Camera/<name>.png and falls back to DCIM/<name>.png.
        String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + name + ".png";
        String backupPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + name + ".png";
        File file = null;
        try {
            File cameraFile = new File(filepath);
            // A camera file that already exists is reused, and its contents are overwritten later.
            if (!cameraFile.exists()) {
                // The camera file is created only when DCIM/Camera already exists; no directories
                // are made.
                if (cameraFile.getParentFile().exists()) {
                    cameraFile.createNewFile();
                }
                if (!cameraFile.exists()) {
                    File backupFile = new File(backupPath);
                    // The backup path is used only if it does not exist yet, and it is created
                    // here; if it already exists, null is returned.
                    if (!backupFile.exists()) {
                        backupFile.createNewFile();
                    } else {
                        backupFile = null;
                    }
                    return backupFile;
                }
            }
            file = cameraFile;
        } catch (Exception e) {
            // An exception yields null, because file has not been set yet.
            Log.e("create_img_error", e.toString());
        }
        return file;
    }

    /***    * 下载显示在本地图片    * @param context     上下文    * @param url   链接    * @param filename 图片保存路径    */
    public static void downloadIMG(final Context context, String url, final String filename, final boolean isPush) {
        // SIZE_ORIGINAL on both sides makes Glide decode the image at full size instead of scaling
        // it to a view.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // This callback runs on Glide's delivery thread, which is the main thread, so
                // saveIMG writes the file there.
                if (resource != null) {
                    saveIMG(context, resource, filename, isPush);
                }
            }
        });
    }

    /**     * 保存图片     * @param context  上下文     * @param bitmap   图片信息     * @param filename 文件名称     */
    private static void saveIMG(Context context, Bitmap bitmap, String filename, boolean isPush) {
        Log.e("+++++++", "saving+++++++");
        FileOutputStream fos = null;
        // filename is used as a full path, and no directories are created.
        File file = new File(filename);
        try {
            fos = new FileOutputStream(file);
            // Always written as JPEG at quality 100, whatever extension the file name has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            if(isPush){
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scannerIntent.setData(Uri.fromFile(file));
                context.sendBroadcast(scannerIntent);
            }
            // The success toast comes after the scan broadcast; any exception before this point
            // shows the failure toast instead.
            ToastUtils.showContent(context, "图片保存成功");
        } catch (Exception e) {
            ToastUtils.showContent(context, "图片保存失败");
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not writing succeeded; a failure to close
            // is only printed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
