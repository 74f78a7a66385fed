/*
 * Shows the about page. The title bar's left button closes the page through the view model's
 * finish. The version text is the installed package's version name, formatted into the
 * about_version string resource.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renneto.common.base.BaseFragment;
import com.renneto.common.base.BaseViewModel;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The about page: the app's name, version and what it is for.
 */
public class MineAboutUsFragment extends BaseFragment<FragmentMineAboutUsBinding, BaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine_about_us;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Only the left button is handled; other title bar actions are ignored.
        binding.titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                viewModel.finish();
            }
        });
        binding.versionText.setText(getString(R.string.about_version, versionName()));
    }

    /**
     * Looks up this app's own package through PackageManager. A NameNotFoundException gives an
     * empty string, so the version text then shows the format with nothing in its place.
     */
    private String versionName() {
        try {
            return requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
