/*
 * Writes a 3000×2000 JPEG into the app's cache directory and runs PhotoUtils.compressImage on it
 * with a second cache file as the output. The method is expected to return that output path, and
 * the decoded result to be 750 pixels wide. NATIVE graphics mode makes Bitmap.compress and
 * BitmapFactory encode and decode real pixels, so the size check reflects actual image data.
 */
package com.tm.someone.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The real-person photo is made smaller before its upload, under native graphics (the start's mode). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoUtilsTest {

    @Test
    public void largePhotoIsCompressedToAtMost1280Px() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The source photo and the compressed result both live in the cache directory.
        File photo = new File(app.getCacheDir(), "photo.jpg"), small = new File(app.getCacheDir(), "small.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertEquals(small.getPath(), PhotoUtils.compressImage(photo.getPath(), app, small.getPath()));
        // 750 is a quarter of 3000, within the 1280 bound the test is named for.
        assertEquals(750, BitmapFactory.decodeFile(small.getPath()).getWidth());
    }
}
