/*
 * Adapts the picker's loader interface to Glide for thumbnails of files on disk.
 */
package com.tm.someone.common.widget;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Loads the image picker's thumbnails (local files) with Glide.
 */
public class GlideLoader implements ImageLoader {

    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is read as a local file, resized to the requested cell size and centre-cropped,
        // so the thumbnail fills the cell.
        Glide.with(activity).load(new File(path)).apply(new RequestOptions().override(width, height).centerCrop()).into(imageView);
    }
}
