/*
 * Binding for the item_payment_time layout that holds its four TextViews and a bindable
 * ChannelItemVo bean. Every static inflate and bind overload ends in inflating or binding that one
 * layout, and the overloads without a component pass the default binding component. setBean is
 * abstract, so a concrete subclass decides how the bean reaches the views, while getBean only
 * reads mBean.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneTo.driving.bussiness.mine.vo.ChannelItemVo;

public abstract class ChannelItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Read back by getBean and stays null until something assigns it.
   */
  @Bindable
  public ChannelItemVo mBean;

  public ChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, TextView count, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.count = count;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflation unchanged, so with attachToRoot false the caller
    // adds the root view itself.
    return ViewDataBinding.<ChannelItemBinding>inflateInternal(inflater, R.layout.item_payment_time, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ChannelItemBinding>inflateInternal(inflater, R.layout.item_payment_time, null, false, component);
  }

  public static ChannelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_payment_time layout for the cast to this type to hold.
    return (ChannelItemBinding)bind(component, view, R.layout.item_payment_time);
  }

  public abstract void setBean(@Nullable ChannelItemVo bean);

  @Nullable
  public ChannelItemVo getBean() {
    return mBean;
  }
}
