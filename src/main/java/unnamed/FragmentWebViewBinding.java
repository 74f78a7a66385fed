/*
 * Holds the views of the web page screen and pushes one int, the progress variable, into the
 * loading bar. setProgress or setVariable stores the value, sets bit 1 and schedules a rebind;
 * executeBindings then takes and clears the bits under the lock and writes the stored value to the
 * bar. The title bar and the WebView are only exposed for the fragment to drive.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of fragment_web_view: title bar, page and the loading bar, whose value is the progress
 * variable.
 */
public class FragmentWebViewBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final ContentLoadingProgressBar loadingView;
    @NonNull
    public final WebView webView;
    public int mProgress;
    /**
     * Bit 1 marks a changed progress and bit 2 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    public FragmentWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root, 1 the tagged loading bar, 2 and 3 the title bar and page by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loadingView = (ContentLoadingProgressBar) bindings[1];
        this.loadingView.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[2];
        this.webView = (WebView) bindings[3];
        this.setRootTag(root);
        // Sets bit 2, so the first pass writes progress 0 to the bar before any value is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.progress == variableId) {
            // The value must be a non-null Integer, since it is unboxed for setProgress.
            this.setProgress((Integer) variable);
            return true;
        }
        return false;
    }

    public void setProgress(int progress) {
        // Every call sets the bit, even when the value is unchanged, so each call rewrites the
        // bar.
        this.mProgress = progress;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 is bits 1 and 2; for example, setProgress(40) leaves the flags at 1 and the next
        // pass calls loadingView.setProgress(40). Several calls before one pass write only the
        // last value, since the field is read at execution time.
        if ((dirtyFlags & 3L) != 0L) {
            this.loadingView.setProgress(this.mProgress);
        }
    }

    static {
        // No layouts are included, so mapBindings receives null for them.
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_title_bar, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }
}
