/*
 * Holds one page value; running refreshCommand writes that value into selectedValue of the shared
 * ViewPagerViewModel given to the constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.renneto.common.base.adapter.vm.ViewPagerViewModel;

public class ViewPagerItemVM extends BaseViewModelHolder<ViewPagerViewModel> {
    public String value;

    public ViewPagerItemVM(@NonNull ViewPagerViewModel viewModel, String value) {
        super(viewModel);
        this.value = value;
    }

    // 将当前值写入共享的ViewPagerViewModel
    public BindingCommand refreshCommand = new BindingCommand(new CommandAction() {
        @Override
        public void call() {
            viewModel.selectedValue.setValue(value);
        }
    });
}
