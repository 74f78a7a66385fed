/*
 * Base fragment that hands navigation to its host activity when the host is a
 * BaseFragmentActivity. It shows fragments by tag, pops the back stack, returns to a tagged
 * fragment and passes results back to fragments. When one back stack entry or none is left, it
 * closes the activity. Lifecycle overrides clear the disposable list on destroy, hide the soft
 * keyboard on pause and call onViewResume only while the fragment is visible. It also shows
 * colored top snackbars as toasts, opens the keyboard after a delay, and places a phone call to
 * phoneNumber once request 200 is granted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.androidadvance.topsnackbar.TSnackbar;
import com.renneto.common.R;
import com.renneto.common.base.BaseFragment;
import com.renneto.common.base.BaseFragmentActivity;
import com.renneto.common.base.BaseViewModel;
import com.renneto.common.entity.emus.ToasType;

public abstract class NavigableFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> implements View.OnClickListener {
    /**
     * onDestroy calls clear on this list, so anything a subclass adds is tied to the fragment's
     * lifetime.
     */
    public DisposableList disposables = new DisposableList();
    public final String simpleName = this.getClass().getSimpleName();
    /**
     * Read only by onRequestPermissionsResult to build the tel: URI, so it must be set before
     * request 200 returns; if left empty, the URI is just "tel:".
     */
    public String phoneNumber = "";

    /**
     * With a back stack count of 2 or more, only the top fragment is popped; at 1 or 0 the whole
     * host activity finishes. Any other activity type is finished directly, and a detached
     * fragment does nothing.
     */
    public void finish() {
        Activity act = getActivity();
        if (act == null) {
            return;
        }
        if (act instanceof BaseFragmentActivity) {
            final BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) act;
            FragmentManager manager = baseFragmentActivity.getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 1) {
                baseFragmentActivity.popupFragment();
            } else {
                baseFragmentActivity.finish();
            }
        } else {
            act.finish();
        }
    }

    /**
     * Same branching as finish; onBackPressed goes through finish, not this method.
     */
    public void finishMe() {
        Activity act = getActivity();
        if (act == null) {
            return;
        }
        if (act instanceof BaseFragmentActivity) {
            final BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) act;
            FragmentManager manager = baseFragmentActivity.getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 1) {
                baseFragmentActivity.popupFragment();
            } else {
                baseFragmentActivity.finish();
            }
        } else {
            act.finish();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Defaults mode to 0, which is passed on to the host unchanged.
     */
    public void showFragment(String tag, Bundle args) {
        showFragment(tag, args, 0);
    }

    /**
     * Silently does nothing when detached or when the host is not a BaseFragmentActivity; the same
     * guard applies to the overloads below.
     */
    public void showFragment(String tag, Bundle arguments, Integer mode) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
            baseFragmentActivity.showFragment(tag, arguments, mode);
        }
    }

    public void showFragment(String tag, Bundle arguments, boolean addToStack, boolean isTransEffective) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
            baseFragmentActivity.showFragment(tag, arguments, addToStack, isTransEffective);
        }
    }

    public void popupFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
            baseFragmentActivity.popupFragment();
        }

    }

    /**
     * Forwards the boolean to the host's popupFragment(boolean) overload.
     */
    public void popupFragment(boolean result) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
            baseFragmentActivity.popupFragment(result);
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void refresh() {
    }

    /**
     * Returns early when detached; any exception from the view is printed and swallowed.
     */
    private void setContainerBackgroud(int color) {
        if (null == this.getActivity()) {
            return;
        }
        try {
            View rootView = this.getView();
            Log.e("Test", "setContainerBackgroud view=" + rootView);
            if (rootView != null) {
                rootView.setBackgroundResource(color);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Empty hook; back() calls it on the receiving fragment with resultCode 8888.
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    /**
     * Passes this fragment, the code and the data to the host's setFragmentResult; a null host
     * makes this a no-op.
     */
    public void setResult(int resultCode, Intent data) {
        BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) getActivity();
        if (baseFragmentActivity == null) {
            return;
        }
        baseFragmentActivity.setFragmentResult(this, resultCode, data);
    }

    public void pressBack() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Inclusive pop, so the named fragment is removed as well and the one beneath it ends up on
     * top.
     */
    public void backBefore(String clazz) {
        backBefore(clazz, null);
    }

    public void backBefore(String clazz, Intent data) {
        back(clazz, data, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Flag 0 keeps the named fragment and pops only the entries above it.
     */
    public void backTo(String clazz) {
        backTo(clazz, null);
    }

    public void backTo(String clazz, Intent data) {
        back(clazz, data, 0);
    }

    /**
     * The requestCode reaches onFragmentResult on the target unchanged.
     */
    public void backTo(String tag, Intent data, int requestCode) {
        back(tag, data, 0, requestCode);
    }

    public void back(String name, Intent data, int flag) {
        back(name, data, flag, 0);
    }

    /**
     * The tag is used both to find the fragment and as the back stack entry name, so this works
     * only when the host records both under the same string. A tag not found on the stack opens a
     * new instance instead, using the data's extras as arguments.
     */
    public void back(String clazz, Intent data, int flag, int requestCode) {
        BaseFragmentActivity mainActivity = (BaseFragmentActivity) getActivity();
        if (mainActivity == null) {
            return;
        }
        FragmentManager fm = mainActivity.getSupportFragmentManager();
        Fragment f = fm.findFragmentById(R.id.fragment_container);
        if (f != null) {
            // Paints the fragment currently in the container white before any pop or show.
            f.getView().setBackgroundColor(Color.WHITE);
        }
        try {
            NavigableFragment fragment = (NavigableFragment) fm.findFragmentByTag(clazz);
            if (fragment != null) {
                // popBackStack is asynchronous; the pop runs later on the main thread.
                fm.popBackStack(clazz, flag);
                // 退回到指定fragment
                if (data != null) {
                    // The target gets a result only when data is non-null, always with resultCode
                    // 8888. After an inclusive pop the target is gone, so the fragment then on top
                    // gets it.
                    if (flag == FragmentManager.POP_BACK_STACK_INCLUSIVE) {
                        // Forces the queued pop to run now. Without it, findFragmentById would
                        // still return the old top fragment, not the one revealed by the inclusive
                        // pop.
                        fm.executePendingTransactions();
                        fragment = (NavigableFragment) fm.findFragmentById(R.id.fragment_container);
                    }
                    // In the non-inclusive case, the target gets the result before its pop has
                    // run, since that pop is still queued.
                    fragment.onFragmentResult(requestCode, 8888, data);
                }
            } else {
                // 不在栈中时直接跳转
                Bundle extras = data != null ? data.getExtras() : null;
                // A null data gives null arguments, and the default mode 0 is used.
                showFragment(clazz, extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Fragments hidden through a transaction skip onViewResume, so subclasses get it only
        // while shown.
        super.onResume();
        // View 进行回调
        if (!isHidden()) {
            onViewResume();
        }
    }

    public void onViewResume() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the list is cleared as the fragment's last step.
        disposables.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Every pause also dismisses the keyboard if a view in the activity has focus.
        super.onPause();
        // 暂停隐藏输入
        hideInput();
    }

    /**
     * When there is no focused view, nothing is hidden. A null activity throws inside the try, and
     * the exception is printed and ignored.
     */
    public void hideInput() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回true代表消费返回键,不再交给Activity处理
     */
    public boolean onBackPressed(Activity activity) {
        // Always consumes the back key: finish either pops one fragment or closes the activity.
        finish();
        return true;
    }

    public void toast(String msg) {
        toast(msg, ToasType.TOAST_MESSAGE_TYPE_NORMAL);
    }

    public void toast(String msg, ToasType toastType) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Anchors the snackbar to this fragment's root view. A null or empty message returns
        // early, before any view is touched.
        TSnackbar snackbar = TSnackbar.make(getView(), msg, TSnackbar.LENGTH_LONG);
        snackbar.setAction("", null);
        snackbar.setActionTextColor(Color.WHITE);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // A null or unknown type falls through to the normal background color.
        if (toastType == ToasType.TOAST_MESSAGE_TYPE_ERROR) { // 错误
            snackbarView.setBackgroundColor(Color.parseColor("#F14040"));
        } else if (toastType == ToasType.TOAST_MESSAGE_TYPE_SUCCESS) { // 完成
            snackbarView.setBackgroundColor(Color.parseColor("#07C160"));
        } else { // 正常
            snackbarView.setBackgroundColor(Color.parseColor("#1E282F"));
        }
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public void showInput(final EditText editText) {
        // Runs 300 ms later on a Handler bound to the calling thread's looper; any exception
        // inside is swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager inputManager =
                            (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Asks for the keyboard twice, the second time with SHOW_FORCED, then focuses
                    // and clicks the field.
                    inputManager.showSoftInput(editText, 0);
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    editText.requestFocus();
                    editText.performClick();
                } catch (Exception e) {

                }
            }
        }, 300L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 200 is handled, and only the first grant result is checked. An empty
        // grantResults array is treated as a denial and shows the toast.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // ACTION_CALL dials straight away using the number stored in phoneNumber.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
            } else {
                toast("您拒绝了该权限，请到应用设置中手动开启打电话的权限");
            }
        }
    }
}
