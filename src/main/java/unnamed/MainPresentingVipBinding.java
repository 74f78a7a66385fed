/*
 * Lets a screen inflate or rebind the fragment_main_presenting_vip layout and reach its views as
 * fields. The three view references are final and fixed at construction. The view model is the
 * only bindable state; it is set through the abstract setViewModel, which a concrete subclass
 * implements, and read back by getViewModel. Every factory overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The forms without a component fill in
 * DataBindingUtil.getDefaultComponent().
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

import com.renneTo.driving.bussiness.mine.vm.MainPresentingVipVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding for fragment_main_presenting_vip; exposes the content view, list and title bar, and
 * binds a MainPresentingVipVM.
 */
public abstract class MainPresentingVipBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; getViewModel only reads this field and does not create a view
   * model.
   */
  @Bindable
  public MainPresentingVipVM mViewModel;

  @NonNull
  public final View contentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * The fields are final and assigned once here, so a binding cannot be pointed at other views
   * later.
   */
  public MainPresentingVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, RecyclerView recyclerView, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable MainPresentingVipVM viewModel);

  @Nullable
  public MainPresentingVipVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainPresentingVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with the default component, so all inflating paths
    // share a single inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainPresentingVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with a null parent and does not attach;
    // the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainPresentingVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MainPresentingVipBinding) ViewDataBinding.inflateInternal(inflater,
        com.renneTo.driving.R.layout.fragment_main_presenting_vip, null, false, component);
  }

  public static MainPresentingVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainPresentingVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_main_presenting_vip layout, or the cast
    // fails.
    return (MainPresentingVipBinding) ViewDataBinding.bind(component, view,
        com.renneTo.driving.R.layout.fragment_main_presenting_vip);
  }

  @Deprecated
  @NonNull
  public static MainPresentingVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the root view is added to root, so root must be non-null in that
    // case.
    return (MainPresentingVipBinding) ViewDataBinding.inflateInternal(inflater,
        com.renneTo.driving.R.layout.fragment_main_presenting_vip, root, attachToRoot, component);
  }
}
