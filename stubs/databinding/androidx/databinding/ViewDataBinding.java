// Stand-in for the androidx.databinding runtime's ViewDataBinding, written from this app's callers:
// the hand-written bindings in unnamed/ (their constructors, executeBindings, onFieldChange,
// setVariable and inflate/bind factories) and the mappers that construct them.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

/**
 * The base of every binding: holds the inflated root, watches the observables a binding registers
 * (one slot per local field id), and runs the binding's executeBindings on the main thread when
 * something changed.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String LAYOUT_TAG_PREFIX = "layout";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;
    private final FieldListener[] fieldListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };
    private boolean pendingRebind;
    private boolean executing;

    /**
     * @param bindingComponent a DataBindingComponent or null
     * @param root the inflated layout's root view
     * @param localFieldCount how many observables the binding registers (ids 0 to count - 1)
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        asComponent(bindingComponent);
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
    }

    /**
     * The outermost view of the bound layout.
     */
    public View getRoot() {
        return root;
    }

    /**
     * Sets a layout variable by its BR id; false if the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, Object value);

    /**
     * Marks every expression dirty and asks for a rebind.
     */
    public abstract void invalidateAll();

    /**
     * True while some change has not yet been written to the views.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Writes the dirty expressions to the views. Called on the main thread only.
     */
    protected abstract void executeBindings();

    /**
     * Called when the observable in slot localFieldId reports property fieldId (0: all) changed;
     * true marks the binding dirty, and a rebind follows.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Schedules executePendingBindings on the main thread; several requests before it runs make one
     * pass.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        mainHandler.post(rebind);
    }

    /**
     * Writes pending changes to the views now. A call made while bindings are being written asks for
     * another pass instead.
     */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /**
     * Watches observable in slot localFieldId, replacing what the slot watched before; null only
     * clears the slot.
     */
    protected void updateRegistration(int localFieldId, Observable observable) {
        FieldListener current = fieldListeners[localFieldId];
        if (current != null) {
            if (current.target == observable) {
                return;
            }
            current.target.removeOnPropertyChangedCallback(current);
            fieldListeners[localFieldId] = null;
        }
        if (observable != null) {
            FieldListener listener = new FieldListener(this, localFieldId, observable);
            fieldListeners[localFieldId] = listener;
            observable.addOnPropertyChangedCallback(listener);
        }
    }

    private void handleFieldChange(FieldListener listener, Observable sender, int fieldId) {
        if (fieldListeners[listener.localFieldId] != listener) {
            return;
        }
        if (onFieldChange(listener.localFieldId, sender, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Records this binding on its root, so binding the same root again returns it.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * The binding recorded on a layout root by setRootTag, or null.
     */
    static ViewDataBinding getBinding(View view) {
        Object tag = view == null ? null : view.getTag();
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /**
     * Collects a layout's views into an array of numBindings slots: the root by its tag
     * "layout/<name>_N", each view tagged "binding_N" into slot N, and each untagged view whose id
     * viewsWithIds lists into the slot given there. The subtrees of other bindings are left alone.
     * No layout of this app includes another bound layout, so includes is not read.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collectViews(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void collectViews(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (text != null && text.startsWith(LAYOUT_TAG_PREFIX)) {
            if (!isRoot) {
                return;
            }
            index = tagIndex(text, text.lastIndexOf('_') + 1);
        } else if (text != null && text.startsWith(BINDING_TAG_PREFIX)) {
            index = tagIndex(text, BINDING_TAG_PREFIX.length());
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViews(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    private static int tagIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The colour resource resolved against the view's theme.
     */
    protected static int getColorFromResource(View view, int resourceId) {
        return ContextCompat.getColor(view.getContext(), resourceId);
    }

    /**
     * Inflates layoutId through DataBindingUtil and returns its binding.
     */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, asComponent(bindingComponent));
    }

    /**
     * The binding of an inflated root of layoutId, made by the app's mappers.
     */
    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return DataBindingUtil.bind(asComponent(bindingComponent), root, layoutId);
    }

    private static DataBindingComponent asComponent(Object bindingComponent) {
        if (bindingComponent != null && !(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("not a DataBindingComponent: " + bindingComponent.getClass().getName());
        }
        return (DataBindingComponent) bindingComponent;
    }

    /**
     * Which included layouts a binding maps. No layout of this app includes a bound layout, so it
     * carries nothing.
     */
    public static class IncludedLayouts {
    }

    /**
     * Passes an observable's changes to the binding that registered it, without keeping the binding
     * alive: once the binding is collected, the listener removes itself.
     */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                sender.removeOnPropertyChangedCallback(this);
                return;
            }
            owner.handleFieldChange(this, sender, propertyId);
        }
    }
}
