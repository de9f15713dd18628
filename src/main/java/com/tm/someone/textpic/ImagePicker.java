/*
 * Holds the picker's shared static state: the selection limits, the selected paths, and the index
 * of the path being compressed. bitmapCompression runs a worker thread that walks selectedPaths
 * from currentIndex. For each file it downsamples with loadSampledBitmap and passes the result to
 * ImageStorage.saveBitmap, which reads currentIndex to put the compressed file's path into the
 * same slot.
 */
package com.tm.someone.textpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

	// 最大选择数量
	public static int maxCount = 6;
	public static int minCount = 1;

	public static boolean compressEnabled = true;
	public static List<Bitmap> bitmaps = new ArrayList<>();

	public static int currentIndex;

	public static List<String> selectedPaths = new ArrayList<>();

	public static void bitmapCompression(final CompressionListener mListener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The loop starts from the current value of currentIndex, so it covers the whole
				// list only if that value is 0. The index is advanced only after saveBitmap
				// returns, because saveBitmap replaces the entry at that index.
				while (currentIndex < selectedPaths.size()) {
					try {
						String path = selectedPaths.get(currentIndex);
						System.out.println(path);

						if(!ImageUrlUtils.shouldSkipCompression(path)){
							String substring = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
							ImageStorage.saveBitmap(loadSampledBitmap(path), substring + "");
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

					currentIndex++;
				}

				mListener.onComplete();
			}
		}).start();
	}

	// 按2的幂缩小，直到宽高都不超过1000像素
	public static Bitmap loadSampledBitmap(String path) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bis, null, opts);
		bis.close();

		int scale = 0;
		// For example, a 4000 by 3000 image stays above 1000 at shifts 0 and 1. At shift 2 the
		// width is 1000, so the loop stops and inSampleSize is 4.
		while ((opts.outWidth >> scale) > 1000 || (opts.outHeight >> scale) > 1000) {
			scale++;
		}
		bis = new BufferedInputStream(new FileInputStream(new File(path)));
		opts.inSampleSize = (int) Math.pow(2.0D, scale);
		opts.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeStream(bis, null, opts);
		} finally {
			bis.close();
		}
	}

	public interface CompressionListener {
		void onComplete();
	}

	public static void setMaxCount(int mAlbum_config) {
		ImagePicker.maxCount = mAlbum_config;
	}

}
