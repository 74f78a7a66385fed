/*
 * Shows MaterialDialog alerts, confirmations and a consent prompt on the activity AppManagerHolder
 * reports as current, and resizes existing dialog windows. Each show method builds and shows its
 * dialog in one chain, binding callbacks directly to the positive or negative button. Overloads
 * differ only in the labels supplied and whether cancelability is set explicitly.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {
    /**
     * Leaves cancelability at the builder default; the next overload sets it explicitly.
     */
    public static void showAlertDialog(String title, String content, String pTitle, MaterialDialog.SingleButtonCallback pCallback) {
        new MaterialDialog.Builder(AppManagerHolder.getAppManager().currentActivity())
                .title(title)
                .content(content)
                .positiveText(pTitle)
                .onPositive(pCallback)
                .show();
    }

    public static void showAlertDialog(String title, String content, String pTitle, boolean cancel, MaterialDialog.SingleButtonCallback pCallback) {
        new MaterialDialog.Builder(AppManagerHolder.getAppManager().currentActivity())
                .title(title)
                .cancelable(cancel)
                .content(content)
                .positiveText(pTitle)
                .onPositive(pCallback)
                .show();

    }

    /**
     * Fills in fixed Chinese title, confirm and cancel labels, then delegates to the six-argument
     * overload.
     */
    public static void showComfirmDialog(String content, MaterialDialog.SingleButtonCallback pCallback, MaterialDialog.SingleButtonCallback cCallback) {
        showComfirmDialog("提示", content, "确定", "取消", pCallback, cCallback);
    }

    public static void showComfirmDialog(String title, String content, String pTitle, String cTitle, MaterialDialog.SingleButtonCallback pCallback, MaterialDialog.SingleButtonCallback cCallback) {
        new MaterialDialog.Builder(AppManagerHolder.getAppManager().currentActivity())
                .title(title)
                .content(content)
                .positiveText(pTitle)
                .onPositive(pCallback)
                .negativeText(cTitle)
                .onNegative(cCallback)
                .show();
    }

    public static void showComfirmDialog(String title, String content, String pTitle, String cTitle, boolean cancel,
                                         MaterialDialog.SingleButtonCallback pCallback, MaterialDialog.SingleButtonCallback cCallback) {
        new MaterialDialog.Builder(AppManagerHolder.getAppManager().currentActivity())
                .title(title)
                .cancelable(cancel)
                .content(content)
                .positiveText(pTitle)
                .onPositive(pCallback)
                .negativeText(cTitle)
                .onNegative(cCallback)
                .show();

    }

    /**
     * Parameter order differs from showComfirmDialog: cCallback, passed first, is bound to the
     * negative button and pCallback to the positive one. The dialog cannot be cancelled, so the
     * user must press a button, and the custom view is wrapped in a scroll view.
     */
    public static void showPermissionRequest(View view, MaterialDialog.SingleButtonCallback cCallback, MaterialDialog.SingleButtonCallback pCallback) {
        new MaterialDialog.Builder(AppManagerHolder.getAppManager().currentActivity())
                .title("温馨提示")
                .cancelable(false)
                .customView(view, true)
                .negativeText("不同意并退出")
                .onNegative(cCallback)
                .positiveText("同意")
                .onPositive(pCallback).show();
    }

    /**
     * Centres the window and sets its width to 95% of ScreenUtils.getScreenWidth(), truncated to
     * int, e.g. 1080 px gives 1026; height is unchanged. getWindow() must return a window, as it
     * is used without a check.
     */
    public static void showCenter(MaterialDialog materialDialog) {
        Window window = materialDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.95f);
        window.setAttributes(layoutParams);
    }

    /**
     * Same centring and 95% width as above, applied to an AppCompat AlertDialog.
     */
    public static void showCenter(AlertDialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.95f);
        window.setAttributes(layoutParams);
    }

}
