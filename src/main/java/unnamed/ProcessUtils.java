/*
 * Static helpers for device fields and process identity. They cache results in static fields so
 * later calls skip the lookup. getProcessName tries up to three sources in turn: the Application
 * API on Android P and later, the /proc cmdline file for the current pid, then the ActivityManager
 * process list. isMainProcess compares that result with the package name. Most other helpers wrap
 * one platform call and swallow failures.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.umeng.commonsdk.utils.UMUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.util.List;

public class ProcessUtils {
    /**
     * getProcessName returns this cached name whenever it is non-empty.
     */
    public static String processName = "";
    public static String board;
    public static String brand;
    public static String model;


    public static String getBoard(){
        // A field is refilled from Build only while it is empty, so an empty Build value is looked
        // up again on every call.
        if(TextUtils.isEmpty(board)){
            board = Build.BOARD;
        }
        return board;
    }

    public static String getBrand(){
        if(TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
            // MANUFACTURER is used only when BRAND is empty.
            if(TextUtils.isEmpty(brand)) {
                brand = Build.MANUFACTURER;
            }
        }
        return brand;
    }

    public static String getModel(){
        if(TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    public static void closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (final Throwable e) {}
    }

    public static boolean isMainProcess(Context context){
        try {
            String processName = getProcessName(context);
            String pkgName = context.getApplicationContext().getPackageName();
            // An empty process name or package name counts as not the main process, as does any
            // exception.
            if(TextUtils.isEmpty(processName) || TextUtils.isEmpty(pkgName)){
                return false;
            }
            return processName.equals(pkgName);
        } catch(Exception e){
            return false;
        }
    }

    /**
     * 获取指定包信息<br>
     * 如：packageManager.getPackageInfo(packageName, flags)
     * @param packageManager PackageManager
     * @param packageName 包名
     * @param flags 标志
     * @return 获取到的对应包的<code>PackageInfo</code>
     */
    public static Object getPackageInfo(Object packageManager, String packageName, int flags) {
        Object packageInfo = null;
        try {
            // Any failure, such as an unknown package, yields null rather than an exception.
            packageInfo = ((PackageManager) packageManager).getPackageInfo(packageName, flags);
        } catch (Throwable t) {
        }
        return packageInfo;
    }

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            // This local shadows the static cache; the cache is written explicitly through the
            // class name below.
            String processName = "";
            // Application.getProcessName exists only from API 28, so older devices start with an
            // empty name and go to the fallbacks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            }
            if (!TextUtils.isEmpty(processName)) {
                ProcessUtils.processName = processName;
            } else {
                int pid = Process.myPid();
                // A null or empty result from /proc leads on to the ActivityManager scan.
                processName = getProcessNameByPid(pid);
                if (!TextUtils.isEmpty(processName)) {
                    ProcessUtils.processName = processName;
                } else {
                    ActivityManager am = (ActivityManager) context
                            .getSystemService(Context.ACTIVITY_SERVICE);
                    if (am == null) {
                        // With no ActivityManager or no process list, the cache is returned, and
                        // it is still empty at this point.
                        return ProcessUtils.processName;
                    }
                    List<RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
                    if (processInfoList == null || processInfoList.size() <= 0) {
                        return ProcessUtils.processName;
                    }
                    // Only the entry whose pid matches this process is used. If none matches, the
                    // method returns the local name from the /proc step, which is null or empty.
                    for (RunningAppProcessInfo appProcessInfo : processInfoList) {
                        if (appProcessInfo.pid == pid) {
                            ProcessUtils.processName = appProcessInfo.processName;
                            return appProcessInfo.processName;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        // Also reached after an exception, returning whatever the local name held at that moment.
        return processName;
    }

    public static String getProcessNameByPid(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline has no line break, so readLine returns its whole content, and trim strips
            // the surrounding characters at or below space, including NUL.
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
        } finally {
            // The reader is closed on success and on failure; a failure returns null.
            closeQuietly(reader);
        }
        return null;
    }

    /**
     * 判断是否有读取已安装包列表的权限
     * @param context Context
     * @return true：有权限；false：没有权限
     */
    public static boolean hasQueryAllPackagesPermission(Context context) {
        return UMUtils.checkPermission(context, "android.permission.QUERY_ALL_PACKAGES");
    }
}
