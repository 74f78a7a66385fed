package unnamed;

import androidx.annotation.NonNull;

import com.renneto.common.base.BaseViewModel;

/**
 * An item view model that belongs to a screen's view model.
 */
public class BaseViewModelHolder<VM extends BaseViewModel> {
    public VM viewModel;

    public BaseViewModelHolder(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
