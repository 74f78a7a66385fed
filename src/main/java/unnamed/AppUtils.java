/*
 * Static helpers for an Android app: a process-wide application context that must be set once
 * through init, version-string comparison, app and device identity lookups, and a device-brand
 * check. The three version checks all share compareVersion, which compares dot- or
 * underscore-separated numeric segments.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renneto.common.BaseApplication;

/**
 * app工具类
 */
public final class AppUtils {

    /**
     * Throwing here blocks instantiation even when the private constructor is reached by
     * reflection.
     */
    private AppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * Keeping the application context rather than the passed one means this static field never
     * holds on to an Activity.
     */
    public static void init(@NonNull Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Fails fast when init has not been called yet.
     */
    public static Context getContext() {
        if (appContext == null)  {
            throw new NullPointerException("should be initialized in application");
        }
        return appContext;
    }
    /**
     * 是否需要更新
     *
     * @param remote
     *      远程版本号
     * @param local
     *      本地版本号
     * @return 如果此时远程版本高于本地版本，返回true
     */
    public static boolean needUpdate(String remote, String module, String local) {
        int ret = compareVersion(remote, local);

        return ret > 0;

    }

    /**
     * Same comparison as needUpdate, with the module argument placed first.
     */
    public static boolean hasNewVersion(String module, String remote, String local) {
        int ret = compareVersion(remote, local);

        return ret > 0;
    }

    /**
     * Both bounds are inclusive: min "1.0", max "2.0", version "1.5" gives minret -1 and maxret 1,
     * so the result is true.
     */
    public static boolean isVersionInControl(String minVersion, String maxVersion, String version) {
        int minret = compareVersion(minVersion, version);
        int maxret = compareVersion(maxVersion, version);

        return minret <= 0 && maxret >= 0;
    }

    /**
     * 比较两个字符串代表的版本大小.
     * 返回1 表示前者版本高
     * 返回-1 表示后者版本高
     * 返回0 表示两者版本号相同
     *
     * @param a String 表示一个字符串版本.
     * @param b String 表示第二个字符串版本.
     * @return 返回一个整型从{-1,0,1}
     */
    private static int compareVersion(String a, String b) {
        // Segments are parsed as longs, so "1.10" beats "1.9", and a non-numeric segment throws
        // NumberFormatException.
        if (a.equals(b)) {
            return 0;
        }
        String[] vals1 = a.split("[._]");
        String[] vals2 = b.split("[._]");
        int i = 0;
        long diff = 0;
        int len = Math.min(vals1.length, vals2.length);
        while (i < len) {
            diff = Long.parseLong(vals1[i]) - Long.parseLong(vals2[i]);
            if (diff != 0) {
                break;
            } else {
                i++;
            }
        }
        // When the shared segments are equal, only a non-zero extra segment decides, so "1.2" and
        // "1.2.0" compare as 0.
        if (diff == 0) {
            while (i < vals1.length) {
                if (Long.parseLong(vals1[i]) > 0)
                    return 1;
                i++;
            }
            while (i < vals2.length) {
                if (Long.parseLong(vals2[i]) > 0)
                    return -1;
                i++;
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName() {
        // Returns null both before init and when the label lookup throws.
        if (appContext == null) return null;
        try {
            Object lable = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo());

            return String.valueOf(lable);
        } catch (Throwable e) {
            Log.i("util", "getAppName >> e:" + e.toString());
        }
        return null;
    }

    public static String subLastPackageName() {
        if (appContext != null) {

            String packageName = appContext.getPackageName();

            // For "a.b.c" this gives "c"; with no dot, lastIndexOf is -1, so the whole name is
            // returned.
            return packageName.substring(packageName.lastIndexOf(".")+1);
        }
      // This is the four-letter text "null", not a null reference.
      return "null";
    }
    

    /**
     * Uses the BaseApplication instance, not appContext, so it does not depend on init.
     */
    public static String getDeviceId() {
      ContentResolver cr = BaseApplication.getInstance().getContentResolver();
      return Settings.System.getString(cr, Settings.Secure.ANDROID_ID);
    }


    /**
     * 是否启用vivo或者oppo的推送服务
     *
     * @return {@code true}: 是vivo或oppo rom<br>{@code false}: 不是vivo或oppo rom
     */
    public static boolean isEnableServiceBrand() {
        // The brand is lowercased first, so the match ignores case and also hits brands that
        // merely contain these words.
        String brand = Build.BRAND;
        if (brand.toLowerCase().contains("vivo")) {
            return true;
        }
        if (brand.toLowerCase().contains("oppo")) {
            return true;
        }
        return false;
    }
}
