/*
 * Abstract data-binding class for the item_list layout. It holds the layout's RecyclerView and two
 * bindable variables, a TaxiMeter item and an ObservableBoolean dark-mode flag. A concrete
 * subclass supplies the setters for those variables. Each static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the item_list layout id. Overloads
 * that take no component pass DataBindingUtil.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {
  /**
   * Null until setItemVo is called; getItemVo returns this field directly.
   */
  @Bindable
  public TaxiMeter mItemVo;

  @Bindable
  public ObservableBoolean mDarkMode;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view reference is handed in by the subclass, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setItemVo(@Nullable TaxiMeter itemVo);

  @Nullable
  public TaxiMeter getItemVo() {
    return mItemVo;
  }

  public abstract void setDarkMode(@Nullable ObservableBoolean darkMode);

  @Nullable
  public ObservableBoolean getDarkMode() {
    return mDarkMode;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (ItemListBinding) ViewDataBinding.inflateInternal(inflater,
        com.renneto.common.R.layout.item_list, null, false, component);
  }

  public static ItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_list layout, or the cast fails.
    return (ItemListBinding) ViewDataBinding.bind(component, view,
        com.renneto.common.R.layout.item_list);
  }

  @Deprecated
  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, so root must then be
    // non-null.
    return (ItemListBinding) ViewDataBinding.inflateInternal(inflater,
        com.renneto.common.R.layout.item_list, root, attachToRoot, component);
  }
}
