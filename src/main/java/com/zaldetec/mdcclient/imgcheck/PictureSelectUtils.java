package com.zaldetec.mdcclient.imgcheck;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Camera (request 18), album (17) and crop (19). The caller starts the crop from its own
 * onActivityResult and reads the cropped file's path back from onActivityResult here.
 */
public class PictureSelectUtils {
    //拍照保存位置
    public static Uri takePictureUri;

    public static void getByCamera(Activity activity) {
        takePictureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, takePictureUri);
        activity.startActivityForResult(intent, 18);
    }

    public static void getByAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 17);
    }

    /**
     * Square crop of uri into the crop file; a stale crop file is removed first.
     */
    public static Intent crop(Activity activity, Uri uri) {
        File file = getCropFile(activity);
        file.delete();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }

    /**
     * The cropped file's path for an OK crop result whose file exists, else null.
     */
    public static String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        File file = getCropFile(activity);
        if (requestCode == 19 && resultCode == Activity.RESULT_OK && file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    private static File getCropFile(Activity activity) {
        File dir = activity.getExternalCacheDir();
        return new File(dir != null ? dir : activity.getCacheDir(), "crop_image.jpg");
    }
}
