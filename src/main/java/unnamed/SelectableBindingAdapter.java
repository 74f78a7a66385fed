/*
 * Item-list binding adapter that also hands a single shared dark-mode flag to every row it binds.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public class SelectableBindingAdapter extends BaseBindingAdapter<TaxiMeter, ItemBinding> {
  public ObservableBoolean darkMode;

  public SelectableBindingAdapter(
      final List<TaxiMeter> items, final ObservableBoolean darkMode,
      final int resLayoutId, final int varId
  ) {
    super(items, resLayoutId, varId);
    this.darkMode = darkMode;
  }

  @Override public void addListener(final ViewDataBinding bind, final TaxiMeter item, final int varId) {
    // After the base binding, each row gets the same ObservableBoolean instance, so toggling it
    // once updates every bound row.
    super.addListener(bind, item, varId);
    bind.setVariable(BR.darkMode, darkMode);
  }
}
