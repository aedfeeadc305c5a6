/*
 * Supplies the album library's image loader through Glide, loading thumbnails by path with the app
 * icon as both placeholder and error image and a cross-fade in.
 */
package com.zaldetec.mdcclient.utils;

import android.widget.ImageView;

import com.zaldetec.mdcclient.R;
import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // An album file is loaded by its path through the String overload.
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .error(R.mipmap.mdc_icon)
                .placeholder(R.mipmap.mdc_icon)
                .crossFade()
                .into(imageView);
    }
}
