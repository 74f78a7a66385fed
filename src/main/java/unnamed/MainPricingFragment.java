/*
 * Wires a two-page view pager to MainPricingVM so that the view model's index drives both the
 * visible page and the activated label. Swipes feed selectedIndex, and initViewObservable answers
 * each new index by turning the pager and toggling the two labels.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renneTo.driving.bussiness.pricing.vm.MainPricingVM;
import com.renneto.common.base.BaseFragment;

/**
 * The pricing tab of the main screen: two pages, my modes and recent cities (MyCityFragment) and
 * all cities (CitySelectFragment). The page shown is the view model's index: the page labels and a
 * swipe set it, and its value turns the pager and marks the label.
 */
public class MainPricingFragment extends BaseFragment<FragmentMainPricingBinding, MainPricingVM> {
    private static final int PAGE_MY_CITY = 0;
    private static final int PAGE_ALL_CITY = 1;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main_pricing;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MainPricingVM initViewModel() {
        return new MainPricingVM(getActivity().getApplication());
    }

    @Override
    public void initData() {
        super.initData();
        // With this behaviour only the visible page is resumed, and the other page stays at most
        // started.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the all-cities page, and getCount limits
                // positions to 0 and 1.
                return position == PAGE_MY_CITY ? new MyCityFragment() : new CitySelectFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe reports the new page to the view model, so its index follows the pager.
                viewModel.selectedIndex.execute(position);
            }
        });
        // The pager starts on my modes and recent cities whenever the view is set up.
        viewModel.selectedIndex.execute(PAGE_MY_CITY);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observed with the view's lifecycle, so the observer goes away with the view. Example:
        // index 1 turns the pager to the all-cities page, deactivates the recycler view and
        // activates the title.
        viewModel.uiState.index.observe(getViewLifecycleOwner(), index -> {
            binding.viewPager.setCurrentItem(index);
            ActivatedBindingAdapter.view_activated(binding.recyclerView, index == PAGE_MY_CITY);
            ActivatedBindingAdapter.view_activated(binding.titleTextView, index == PAGE_ALL_CITY);
        });
    }
}
