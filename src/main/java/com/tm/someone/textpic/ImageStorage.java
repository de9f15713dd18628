/*
 * Writes a bitmap as a JPEG at quality 90 into a fixed folder on external storage. It then puts
 * the new file's path into ImagePicker.selectedPaths at ImagePicker.currentIndex, so the selection
 * points at the written copy. deleteRecursively removes that folder's contents and the folder
 * itself.
 */
package com.tm.someone.textpic;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 图片压缩后的临时存储处理
 *
 *
 */

public class ImageStorage {
	public static String directory = Environment.getExternalStorageDirectory() + "/formats/";

	/**
	 * A null bitmap returns before anything is written, which leaves the selected path unchanged.
	 */
	public static void saveBitmap(Bitmap bitmap, String bitName) {
		FileOutputStream fout = null;
		if (bitmap == null) {
			return;
		}
		try {
			if (!fileExists("")) {
				getFile("");
			}

			File dir = new File(directory);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			File file = new File(directory, bitName + ".jpg");
			if (file.exists()) {
				file.delete();
			}
			fout = new FileOutputStream(file);

			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);

			// 用压缩后的文件路径替换当前处理的路径
			List<String> list = new ArrayList<>();
			// Builds a copy of the list with only the entry at currentIndex replaced. It then
			// clears and refills the shared list in place, so every holder of that list object
			// sees the change.
			for (int i = 0; i < ImagePicker.selectedPaths.size(); i++) {
				if (ImagePicker.currentIndex == i) {
					list.add(file.getPath());
				} else {
					list.add(ImagePicker.selectedPaths.get(i));
				}
			}

			ImagePicker.selectedPaths.clear();
			ImagePicker.selectedPaths.addAll(list);

			fout.flush();
			fout.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static File getFile(String fileName) throws IOException {
		File root = new File(directory + fileName);
		return root;
	}

	public static boolean fileExists(String fileName) {
		File root = new File(directory + fileName);
		return root.exists();

	}

	/**
	 * Passing null targets the storage directory. Files are deleted and subdirectories are emptied
	 * recursively, and each directory is removed last because File.delete fails on a non-empty
	 * directory.
	 */
	public static void deleteRecursively(File file) {
		if (file == null) {
			file = new File(directory);
		}
		if (file != null && file.exists() && file.isDirectory()) {
			for (File child : file.listFiles()) {
				if (child.isFile()) {
					child.delete();
				} else if (child.isDirectory()) {
					deleteRecursively(child);
				}
			}
			file.delete();
		}
	}
}
