/*
 * Lets a screen inflate or rebind the fragment_pricing_mode layout and reach its four views as
 * final fields. The view model is the only bindable variable. setViewModel is abstract and left to
 * a concrete subclass, while getViewModel reads the field directly. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the component-taking forms. Those forms call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_pricing_mode layout
 * id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.bussiness.pricing.vm.PricingModeVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for fragment_pricing_mode; exposes the content view, list, pull-to-refresh layout and title
 * bar, and binds a PricingModeVM.
 */
public abstract class PricingModeBinding extends ViewDataBinding {

  /**
   * Null until setViewModel is called; reading it earlier through getViewModel returns null.
   */
  @Bindable
  public PricingModeVM mViewModel;

  @NonNull
  public final View contentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * All four view references are assigned once here and are final, so they keep pointing at the
   * views of this one layout.
   */
  public PricingModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable PricingModeVM viewModel);

  @Nullable
  public PricingModeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PricingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so every inflating path ends in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PricingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent and without attaching the
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PricingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the caller must add the returned root view to a container itself.
    return (PricingModeBinding) ViewDataBinding.inflateInternal(inflater,
        com.renneTo.driving.R.layout.fragment_pricing_mode, null, false, component);
  }

  public static PricingModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PricingModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_pricing_mode, or the cast fails.
    return (PricingModeBinding) ViewDataBinding.bind(component, view,
        com.renneTo.driving.R.layout.fragment_pricing_mode);
  }

  @Deprecated
  @NonNull
  public static PricingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, so root must be non-null
    // then.
    return (PricingModeBinding) ViewDataBinding.inflateInternal(inflater,
        com.renneTo.driving.R.layout.fragment_pricing_mode, root, attachToRoot, component);
  }
}
