/*
 * Redraws each bitmap Glide loads as either a circle cut from its centre square or a rounded
 * rectangle of full size. The source is painted through a shader onto a pooled ARGB_8888 bitmap,
 * so only the drawn shape gets pixels and the rest stays transparent. getId folds every setting
 * into the cache key, so outputs made with different settings are cached apart.
 */
package com.zaldetec.mdcclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Circle crop, or rounded corners with chosen corners left square.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Set only by the one-argument constructor; the three-argument one leaves it false and uses
     * radius instead.
     */
    private boolean circle;
    private float radius;
    private boolean exceptLt, exceptRt, exceptRb, exceptLb;

    //圆形
    public GlideRoundTransform(Context context) {
        super(context);
        circle = true;
    }

    //圆角，radius为半径(px)；第二个参数未使用
    public GlideRoundTransform(Context context, int unused, int radius) {
        super(context);
        this.radius = radius;
    }

    //为true的角保持直角
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        exceptLt = leftTop;
        exceptRt = rightTop;
        exceptRb = rightBottom;
        exceptLb = leftBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // dx and dy are where the centred square starts inside the source, e.g. a 200x100 bitmap
        // gives size 100, dx 50 and dy 0.
        int dx = 0, dy = 0;
        if (circle) {
            int size = Math.min(width, height);
            dx = (width - size) / 2;
            dy = (height - size) / 2;
            width = size;
            height = size;
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The pool may hold no bitmap of this size, so a new one is made.
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifting the shader by minus dx and minus dy maps the centred square onto the result's
        // origin.
        matrix.setTranslate(-dx, -dy);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Canvas canvas = new Canvas(result);
        if (circle) {
            float r = width / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }
        // The corners outside the rounded rectangle stay empty; each excepted corner is then
        // refilled with a radius-by-radius square of the image, which makes it a right angle
        // again.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (exceptLt) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRt) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptRb) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        if (exceptLb) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // All six settings are part of the id, so instances with different corners do not share
        // cached output.
        return "GlideRoundTransform" + circle + radius + exceptLt + exceptRt + exceptRb + exceptLb;
    }
}
