// Stands in for ImagePicker's com.lzy.imagepicker.loader.ImageLoader (not served by any registry):
// what the picker uses to show an image.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
