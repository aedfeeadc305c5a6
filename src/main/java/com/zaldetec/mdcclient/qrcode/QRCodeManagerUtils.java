package com.zaldetec.mdcclient.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

/**
 * QR code bitmaps of width x height pixels; null when the text cannot be encoded.
 */
public class QRCodeManagerUtils {

    public static Bitmap createBaseCode(String text, int width, int height) {
        try {
            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // High correction so a centre logo still scans.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The code with logo (if not null) drawn over its centre at a fifth of its size.
     */
    public static Bitmap createLogoCode(String text, Bitmap logo, int width, int height) {
        Bitmap code = createBaseCode(text, width, height);
        if (code == null || logo == null) {
            return code;
        }
        Bitmap result = code.copy(Bitmap.Config.ARGB_8888, true);
        int w = result.getWidth() / 5, h = result.getHeight() / 5;
        int left = (result.getWidth() - w) / 2, top = (result.getHeight() - h) / 2;
        new Canvas(result).drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
        return result;
    }
}
