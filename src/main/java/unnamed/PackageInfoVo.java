/*
 * Snapshot of one installed package, built from a PackageManager and a PackageInfo passed as
 * Object and cast, so any other types throw ClassCastException. It copies the package fields,
 * classifies the app through resolveAppType and reads the display label.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoVo {
    public final String packageName;
    public final String versionName;
    public final long firstInstallTime;
    public final long lastUpdateTime;
    public final String appName;
    public final int appType; //-1:未知；0:系统；1:第三方

    public PackageInfoVo(Object packageManager, Object info) {
        PackageManager pm = (PackageManager) packageManager;
        PackageInfo packageInfo = (PackageInfo) info;
        this.packageName = packageInfo.packageName;
        this.versionName = packageInfo.versionName;
        this.firstInstallTime = packageInfo.firstInstallTime;
        this.lastUpdateTime = packageInfo.lastUpdateTime;
        this.appType = resolveAppType(packageInfo);
        String appName = "";
        try {
            // Any Throwable while reading the label leaves appName as the empty string.
            appName = String.valueOf(pm.getApplicationLabel(packageInfo.applicationInfo));
        } catch (Throwable t) {

        }
        this.appName = appName;
    }

    public final int resolveAppType(PackageInfo packageInfo) {
        if (packageInfo.applicationInfo == null) {
            return -1;
        }
        // Both system apps and updated system apps give 0. Only an app with neither flag gives 1.
        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return 0;
        } else if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return 0;
        } else {
            return 1;
        }
    }

}
