/*
 * Data-binding class for the fragment_main_pricing layout, holding typed references to its views
 * and a bindable view model. The constructor stores the views passed in. The static inflate and
 * bind overloads all end in ViewDataBinding's inflateInternal or bind with that layout id, and use
 * DataBindingUtil's default component when none is given. setViewModel is left to a concrete
 * subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renneTo.driving.bussiness.pricing.vm.MainPricingVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public abstract class MainPricingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView recyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read by getViewModel, which returns null until something assigns it.
   */
  @Bindable
  public MainPricingVM viewModel;

  public MainPricingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView recyclerView, TextView titleTextView,
      CommonTitleBar titleBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable MainPricingVM viewModel);

  @Nullable
  public MainPricingVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MainPricingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by delegating to the overload that takes a component, passing the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainPricingBinding>inflateInternal(inflater, R.layout.fragment_main_pricing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view is not attached to anything.
    return ViewDataBinding.<MainPricingBinding>inflateInternal(inflater, R.layout.fragment_main_pricing, null, false, component);
  }

  public static MainPricingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainPricingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this view and layout id to this
    // type.
    return (MainPricingBinding)ViewDataBinding.bind(component, view, R.layout.fragment_main_pricing);
  }
}
