/*
 * Wraps one private SharedPreferences file named ledati. Its getters return "", 0 or false for
 * absent keys, and its setters write with apply(). isLogin reads the login flag through the
 * application context. The other methods are standalone helpers: showing a popup, converting dp to
 * pixels, formatting mm:ss, totalling and clearing cache directories, and regex checks for phone
 * numbers and text.
 */
package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.lorrinor.ledati.MyApplication;

import java.io.File;
import java.util.Locale;

import app.popup.LayoutPopup;

/**
 * The app's stored user data (SharedPreferences) and small utilities.
 */
public class AppPreferences {

    /**
     * Each accessor looks the same file up by name, so all calls share one store.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("ledati", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // An absent key and a stored empty string both return "".
        return preferences(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // read sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** The login flag stored by the login callbacks. */
    public static boolean isLogin() {
        return getBoolean(MyApplication.appContext, "isLogin");
    }

    /** Shows the loading popup over the caller's screen; the layout only serves as the parent for showAtLocation. */
    public static LayoutPopup showLoadingDialog(Activity activity, int layout) {
        LayoutPopup popup = new LayoutPopup(activity);
        View parent = LayoutInflater.from(activity).inflate(layout, null);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return popup;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Milliseconds as "mm:ss". */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59 and leftover milliseconds are dropped: 3,725,400 ms is 3725
        // s, giving "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Size of the app's internal and external cache, e.g. "1.5MB". */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        // External cache is counted only when storage is mounted; sizeOf also returns 0 for a null
        // directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += sizeOf(context.getExternalCacheDir());
        }
        // Thresholds are binary: 1023 gives "1023B", 1536 gives "1.5KB", and 1,572,864 gives
        // "1.5MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
    }

    /**
     * Sums file lengths recursively; a null or nonexistent path counts 0, and so does a directory
     * whose listing returns null.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes everything inside the directory; the directory itself stays. */
    public static void clearDirectory(File directory) {
        // A plain file lists as null, which ends the recursion at files.
        File[] children = directory == null ? null : directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory's contents are emptied first because File.delete does not remove a
            // non-empty directory.
            clearDirectory(child);
            child.delete();
        }
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // matches() must cover the whole string: "13800000000" passes, while a second digit of 0–2
        // or any length other than 11 fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** No special characters: only letters, digits, spaces and common punctuation. */
    public static boolean isValidText(String text) {
        // \p{L} and \p{N} accept letters and digits in any script, and the * lets an empty string
        // pass.
        return text != null && text.matches("[\\p{L}\\p{N}\\s,.?!:;'\"()\\-，。？！、：；‘’“”（）《》…]*");
    }
}
