/*
 * The three views are final fields, set once by the constructor, next to a bindable view model
 * field. Concrete subclasses supply setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneTo.driving.bussiness.pricing.vm.QrcodeVM;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The views QrcodeFragment works with on the payment QR screen (fragment_show_qrcode): the title
 * bar and the two QR images.
 */
public abstract class QrcodeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final ImageView ivAlipay;
    @NonNull
    public final ImageView ivWx;

    /**
     * Bindable field for the view model. setViewModel is abstract, so storing the value here and
     * notifying the binding falls to the subclass.
     */
    @Bindable
    public QrcodeVM mViewModel;

    /**
     * bindingComponent, root and localFieldCount go unchanged to ViewDataBinding; the three views
     * are stored as given.
     */
    public QrcodeLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            CommonTitleBar titleBar, ImageView ivAlipay, ImageView ivWx) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.ivAlipay = ivAlipay;
        this.ivWx = ivWx;
    }

    public abstract void setViewModel(@Nullable QrcodeVM viewModel);
}
