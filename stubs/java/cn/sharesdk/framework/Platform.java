// Stand-in for ShareSDK's platform: hands a share to the platform's client app, or reports that the client is not installed.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;

public class Platform {

    public static final int ACTION_SHARE = 9;

    /** What to share; an image path makes it an image share, otherwise title, text and url are sent as text. */
    public static class ShareParams {
        String title;
        String text;
        String url;
        String imagePath;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }

    private final Context context;
    private final String name;
    private final String clientPackage;
    private PlatformActionListener listener;

    public Platform(Context context, String name, String clientPackage) {
        this.context = context;
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The outcome reaches the listener on the main thread. */
    public void share(ShareParams sp) {
        Throwable error = null;
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(clientPackage).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!isEmpty(sp.imagePath)) {
                intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sp.imagePath)));
            } else {
                StringBuilder text = new StringBuilder();
                for (String s : new String[]{sp.title, sp.text, sp.url}) {
                    if (!isEmpty(s)) text.append(text.length() > 0 ? "\n" : "").append(s);
                }
                intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
            }
            context.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            error = new Throwable(name + " client is not installed");
        } catch (RuntimeException e) {
            error = e;
        }
        final Throwable t = error;
        // This stub reports only onComplete, with an empty map, or onError, never onCancel, which
        // ShareSDK calls when the user cancels a share; with no listener set, the outcome is
        // dropped.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (t == null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
            else listener.onError(this, ACTION_SHARE, t);
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
