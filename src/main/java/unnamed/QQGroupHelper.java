package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens links outside the app: a web address in a browser, a QQ group in the QQ app.
 */
public class QQGroupHelper {
    /** QQ's join-group link; the group's key goes at the end. */
    private static final String JOIN_GROUP_URL = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D";

    /**
     * Opens url in a browser; packageName, when given, picks the browser app. Nothing happens
     * without an activity or an address; a toast says so when no app can open it.
     */
    public static void openBrowser(Activity activity, String url, String packageName) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        start(activity, intent, activity.getString(R.string.open_link_failed));
    }

    /**
     * Opens the join page of the QQ group with this key in the QQ app.
     */
    public static void joinQQGroup(Activity activity, String key) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(JOIN_GROUP_URL + key));
        start(activity, intent, activity.getString(R.string.qq_not_installed));
    }

    private static void start(Activity activity, Intent intent, String failure) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(failure);
        }
    }
}
