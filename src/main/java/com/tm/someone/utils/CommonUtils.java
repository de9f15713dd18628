/*
 * Static helpers shared across the app: a network check, a main-thread check, one reused toast
 * that closes itself after five seconds, a blank-string test, int and string reads and writes in
 * one cached preferences file named "user", app name and version lookup, and URL encoding for
 * strings holding control or non-ASCII characters. The preference methods share the static
 * preferences field and fill it through the synchronized getPreferences on first use, so any of
 * them may be called first.
 */
package com.tm.someone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 
 * @ClassName: CommonUtils
 * @Description: 公共方法类
 *
 */
public class CommonUtils {

	/**
	 * 检查手机网络
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network getActiveNetworkInfo returns null, which is reported as false.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		if (network != null)
			return network.isAvailable();
		else
			return false;

	}
	
	/**
	 * 
	 * @Title: isMainThread
	 * @Description: (判断是否为主线程)
	 * @return boolean
	 */
	public static boolean isMainThread() {
		// A thread that never prepared a Looper has a null myLooper, so it compares unequal and
		// the method returns false.
		return Looper.getMainLooper() == Looper.myLooper();
	}
	
	private static Toast toast;
	private static boolean enabled = true;
	/**
	 * Created without a Looper argument, this Handler binds to the looper of the thread that loads
	 * the class, and the delayed cancel task runs there.
	 */
	private static Handler mainHandler = new Handler();
	private static Runnable cancelToastTask = new Runnable() {
		public void run() {
			toast.cancel();
		}
	};
	public static void showToast( Context context, String text) {

			// Removing the pending cancel first means rapid calls keep one toast on screen and
			// push its close time to five seconds after the latest call.
			mainHandler.removeCallbacks(cancelToastTask); // 取消之前排定的关闭任务

			if (toast != null) {
				toast.setText(text);
			} else {
				// Built once from the application context so the static field never holds a
				// caller's Activity; later calls only replace the text on this instance.
				toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
			}

			mainHandler.postDelayed(cancelToastTask, 5000);

			toast.show();
	}
	
	/**
	 * 是否为空字符串
	 * @param content
	 * @return
	 */
	public static boolean isBlankString(String content) {
		// The literal text "null" counts as blank, as do null and empty input.
		if (null == content || "".equals(content) || "null".equals(content)) { // 空字符串
			return true;
		} else {
			int cLen = content.length();
			int index = 0;
			// Scans until a character other than space, tab, CR or LF appears; for example " \t\n"
			// returns true, while " a" returns false at index 1. Other whitespace, such as a form
			// feed, counts as content.
			while (index < cLen) {
				char key = content.charAt(index);
				if (' ' == key || '\t' == key || '\r' == key || '\n' == key) { // 空白字符
					index++;
				} else {
					return false;
				}
			}
			return true;
		}
	}

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Caches the "user" preferences file in the static field on the first call; synchronized so
     * concurrent first calls create it once. On an exception it logs and returns whatever the
     * field holds, possibly null.
     */
    public static synchronized SharedPreferences getPreferences(Context context) {
        try {
            if (preferences == null) {
                preferences = context.getSharedPreferences("user",
                        Context.MODE_PRIVATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return preferences;
    }
    
    public static boolean putIntPref(Context context, String key, int value) {
        try {
            // The null check is repeated here so an already cached instance skips the synchronized
            // getter.
            if (preferences == null) {
                preferences = getPreferences(context);
            }
            prefsEditor = preferences.edit();
            prefsEditor.putInt(key, value);
            // commit writes synchronously and its own boolean is ignored; the method returns true
            // unless an exception was thrown, such as from a null preferences object.
            prefsEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean putStringPref(Context context, String key, String value) {

        try {
            if (preferences == null) {
                preferences = getPreferences(context);
            }
            prefsEditor = preferences.edit();
            prefsEditor.putString(key, value);
            prefsEditor.commit();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * 读取字符串配置
     * @param context
     * @param key 配置KEY
     * @return
     */
    public static String getStringPref(Context context, String key) {
        try {
            if (preferences == null) {
                preferences = getPreferences(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Returns null when the key is absent, which isBlankString treats as blank.
        return preferences.getString(key, null);
    }
    
    public static int getIntPref(Context context, String key, int defValue) {
        try {
            if (preferences == null) {
                preferences = getPreferences(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }

        // defValue is returned when the key is missing or when the preferences lookup above threw.
        return preferences.getInt(key, defValue);
    }

	public static String signSecret = "SIGN_SECRET_PLACEHOLDER";
	public static String signSecretBackup = "SIGN_SECRET_BACKUP_PLACEHOLDER";
	public static Bitmap cachedBitmap = null;

	/**
	 * @param context: 当前Activity
	 * @Title: getAppName
	 * @Description: (获取app名字)
	 * @return String
	 */
	public static String getAppName(Context context) {
		if (context == null) {
			return null;
		}
		try {
			// getApplicationLabel gives a CharSequence that String.valueOf turns into a String;
			// any Throwable is logged and null returned.
			return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
		} catch (Throwable e) {
			Log.i("chwn", "getAppName >> e:" + e.toString());
		}
		return null;
	}
	
	public static String getVersionName(Context context) {
		String versionName = "";		
		
		try {
			// Flag 0 requests no extra package details, as only the version name is read.
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// 版本名
			versionName = pi.versionName;
			// 版本号
			int versionCode = pi.versionCode;
			// A null or empty versionName, or any exception from the lookup, yields the empty
			// string.
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {			
		} 
		return versionName;
	}
	
	/*
	 * 对字符串URL进行编码
	 */
	public static String urlEncodeIfNeeded(String urlString) {
		// Newlines are removed before the scan, so a string whose only special characters were
		// newlines comes back unencoded.
		urlString = urlString.replace("\n", "");
		int len = urlString.length();
		for (int i = 0; i < len; i++) {
			int c = (int) urlString.charAt(i);
			// One control character (0x00 to 0x1F) or any character from 0x7F up triggers form
			// encoding of the whole string, so '/' becomes %2F and a space becomes +; for example
			// "a\tb" gives "a%09b", while "a b" is returned unchanged. If UTF-8 were unsupported
			// the empty result would be returned.
			if ((c <= 0x1f) || (c >= 0x7f)) {
				String charset = "UTF-8";
				String result = "";
				try {
					// 使用URLEncoder需要指定编码
					result = URLEncoder.encode(urlString, charset);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return result;
			}
		}
		return urlString;
	}

}
