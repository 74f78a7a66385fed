/*
 * Binds a TaximeterMultipleVM's observable fields to the views of a taximeter layout through
 * Android data binding. Each of seven observables (styleFlag, nightMode, speedText, peakMode,
 * unitText, running, idle) has a local field id 0–6 and a bit in mDirtyFlags, while bit 128 marks
 * a new view model and bit 256 a full invalidation. A change reaches onFieldChange, whose handler
 * ORs in its bit. executeBindings later snapshots and clears the bits, re-reads only the affected
 * observables, and pushes colors, sizes, backgrounds, text and activated states to the views.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renneTo.driving.bussiness.pricing.vm.TaximeterMultipleVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class TaximeterMultipleBinding extends BaseTaximeterMultipleBinding {
    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views are found by resource id rather than by binding tag, and each id maps to its
     * slot in the bindings array, e.g. titleView to 11.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView tabRightText;
    @NonNull
    public final TextView tabLeftText;
    /**
     * Bits 1, 2, 4, 8, 16, 32 and 64 mark styleFlag, nightMode, speedText, peakMode, unitText,
     * running and idle in local field id order. Bit 128 marks a new view model and 256 a full
     * invalidation. The field is read and written only inside synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 11);
        sViewsWithIds.put(R.id.multiple_content_layout, 12);
        sViewsWithIds.put(R.id.detailRecycler, 13);
    }

    public TaximeterMultipleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indices 0–13: the tagged views fill 0–10 and the three id-only views
        // fill 11–13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TaximeterMultipleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable field ids, matching cases 0–6 in onFieldChange. The
        // casts assume the layout places each view type at these indices, and a mismatch fails
        // with ClassCastException.
        super(bindingComponent, root, 7, (LinearLayout) bindings[2], (RecyclerView) bindings[13],
                (RelativeLayout) bindings[12], (RelativeLayout) bindings[6], (SmartRefreshLayout) bindings[0],
                (CommonTitleBar) bindings[11], (TextView) bindings[10], (TextView) bindings[8],
                (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        // All bits are set, so hasPendingBindings reads true until invalidateAll below overwrites
        // the flags with 256.
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to locate this view. The same is done for each
        // tagged view below.
        this.refreshLayout.setTag(null);
        this.container = ((ConstraintLayout) bindings[1]);
        this.container.setTag(null);
        this.tabRightText = ((TextView) bindings[7]);
        this.tabRightText.setTag(null);
        this.tabLeftText = ((TextView) bindings[9]);
        this.tabLeftText.setTag(null);
        this.iconView.setTag(null);
        this.contentView.setTag(null);
        this.gnssView.setTag(null);
        this.speedView.setTag(null);
        this.peakModeView.setTag(null);
        this.idleView.setTag(null);
        this.nightModeView.setTag(null);
        this.setRootTag(root);
        // Schedules the first full pass of executeBindings.
        this.invalidateAll();
    }

    /**
     * fieldId 0 is the whole-value change that ObservableBoolean and ObservableField report. It
     * sets bit 1 and returns true so the framework schedules a rebind, and any other fieldId is
     * ignored.
     */
    private boolean onChangeViewModelDarkMode(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for nightMode, with bit 2.
     */
    private boolean onChangeViewModelTabNight(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for speedText, with bit 4.
     */
    private boolean onChangeViewModelVelocity(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for peakMode, with bit 8.
     */
    private boolean onChangeViewModelTabHeight(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for unitText, with bit 16.
     */
    private boolean onChangeViewModelGnssStatus(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for running, with bit 32.
     */
    private boolean onChangeViewModelIsStarted(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for idle, with bit 64.
     */
    private boolean onChangeViewModelTabLow(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. Each observable is re-read, and each view updated,
     * only when its mask matches the snapshot, so a change in one observable leaves the other
     * views alone. The framework calls this after requestRebind.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a change arriving while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TaximeterMultipleVM viewModel = this.viewModel;
        // These defaults are never pushed to views on their own, because every value is applied
        // under the same mask that computed it.
        float speedTextSize = 0.0F;
        int speedTextColor = 0;
        int tabRightTextColor = 0;
        float tabRightTextSize = 0.0F;
        int tabLeftTextColor = 0;
        int gnssTextColor = 0;
        float tabLeftTextSize = 0.0F;
        Drawable iconBackground = null;
        int containerColor = 0;
        float gnssTextSize = 0.0F;
        int refreshLayoutColor = 0;
        boolean viewModelDarkModeG = false;
        boolean viewModelTabNightG = false;
        boolean viewModelTabHeightG = false;
        String viewModelGnssText = null;
        boolean viewModelIsStartedG = false;
        boolean viewModelTabLowG = false;
        String viewModelStartedText = null;
        // 511 covers bits 0–8. The higher branch bits set below exist only once this block has
        // run.
        if ((dirtyFlags & 511L) != 0L) {

            // 385 is 256|128|1, which matches when styleFlag changed, the view model was replaced,
            // or everything was invalidated.
            if ((dirtyFlags & 385L) != 0L) {
                ObservableBoolean viewModelDarkMode;
                if (viewModel != null) {
                    viewModelDarkMode = viewModel.styleFlag;
                } else {
                    viewModelDarkMode = null;
                }
                // Points local field 0 at the current styleFlag, or drops its listener when the
                // view model is null, so later changes arrive through onFieldChange(0, …).
                this.updateRegistration(0, viewModelDarkMode);
                if (viewModelDarkMode != null) {
                    // With no view model or no observable the flag stays false, and the light
                    // resources below are used.
                    viewModelDarkModeG = viewModelDarkMode.get();
                }
                // Records in higher bits which styleFlag branch was taken.
                if ((dirtyFlags & 385L) != 0L) {
                    if (viewModelDarkModeG) {
                        dirtyFlags |= 4096L;
                        dirtyFlags |= 1024L;
                        dirtyFlags |= 16384L;
                        dirtyFlags |= 65536L;
                        dirtyFlags |= 262144L;
                        dirtyFlags |= 1048576L;
                        dirtyFlags |= 4194304L;
                        dirtyFlags |= 16777216L;
                        dirtyFlags |= 268435456L;
                        dirtyFlags |= 1073741824L;
                    } else {
                        dirtyFlags |= 2048L;
                        dirtyFlags |= 512L;
                        dirtyFlags |= 8192L;
                        dirtyFlags |= 32768L;
                        dirtyFlags |= 131072L;
                        dirtyFlags |= 524288L;
                        dirtyFlags |= 2097152L;
                        dirtyFlags |= 8388608L;
                        dirtyFlags |= 134217728L;
                        dirtyFlags |= 536870912L;
                    }
                    if (viewModelDarkModeG) {
                        dirtyFlags |= 4294967296L;
                    } else {
                        dirtyFlags |= 2147483648L;
                    }
                }
                // When styleFlag is true, this picks bg_multiple_tab_night, select_text_color for
                // both tabs, font_multiple_tab sizes, font_color_multiple for speed and GNSS text,
                // md_grey700 for the container and container_color for the refresh layout. When
                // false, it picks bg_multiple_tab, font_color_light text, font_level04 sizes,
                // select_text_color for the container and colorPrimaryDark for the refresh layout.
                if (viewModelDarkModeG) {
                    iconBackground = AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.bg_multiple_tab_night);
                } else {
                    iconBackground = AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.bg_multiple_tab);
                }

                if (viewModelDarkModeG) {
                    tabLeftTextColor = getColorFromResource(this.tabLeftText, R.color.select_text_color);
                } else {
                    tabLeftTextColor = getColorFromResource(this.tabLeftText, R.color.font_color_light);
                }

                if (viewModelDarkModeG) {
                    tabLeftTextSize = this.tabLeftText.getResources().getDimension(R.dimen.font_multiple_tab);
                } else {
                    tabLeftTextSize = this.tabLeftText.getResources().getDimension(R.dimen.font_level04);
                }

                if (viewModelDarkModeG) {
                    gnssTextSize = this.gnssView.getResources().getDimension(R.dimen.font_multiple_tab);
                } else {
                    gnssTextSize = this.gnssView.getResources().getDimension(R.dimen.font_level04);
                }

                if (viewModelDarkModeG) {
                    tabRightTextSize = tabRightText.getResources().getDimension(R.dimen.font_multiple_tab);
                } else {
                    tabRightTextSize = tabRightText.getResources().getDimension(R.dimen.font_level04);
                }

                if (viewModelDarkModeG) {
                    tabRightTextColor = getColorFromResource(this.tabRightText, R.color.select_text_color);
                } else {
                    tabRightTextColor = getColorFromResource(this.tabRightText, R.color.font_color_light);
                }

                if (viewModelDarkModeG) {
                    speedTextColor = getColorFromResource(this.speedView, R.color.font_color_multiple);
                } else {
                    speedTextColor = getColorFromResource(this.speedView, R.color.font_color_light);
                }

                if (viewModelDarkModeG) {
                    gnssTextColor = getColorFromResource(this.gnssView, R.color.font_color_multiple);
                } else {
                    gnssTextColor = getColorFromResource(this.gnssView, R.color.font_color_light);
                }

                if (viewModelDarkModeG) {
                    containerColor = getColorFromResource(this.container, R.color.md_grey700);
                } else {
                    containerColor = getColorFromResource(this.container, R.color.select_text_color);
                }

                if (viewModelDarkModeG) {
                    speedTextSize = this.speedView.getResources().getDimension(R.dimen.font_multiple_tab);
                } else {
                    speedTextSize = this.speedView.getResources().getDimension(R.dimen.font_level04);
                }

                if (viewModelDarkModeG) {
                    refreshLayoutColor = getColorFromResource(this.refreshLayout, R.color.container_color);
                } else {
                    refreshLayoutColor = getColorFromResource(this.refreshLayout, R.color.colorPrimaryDark);
                }


            }

            // 386 is 256|128|2, and nightMode drives only the activated state of nightModeView.
            if ((dirtyFlags & 386L) != 0L) {
                ObservableBoolean viewModelTabNight;
                if (viewModel != null) {
                    viewModelTabNight = viewModel.nightMode;
                } else {
                    viewModelTabNight = null;
                }
                this.updateRegistration(1, viewModelTabNight);
                if (viewModelTabNight != null) {
                    viewModelTabNightG = viewModelTabNight.get();
                }
            }

            // 392 is 256|128|8, covering peakMode and peakModeView.
            if ((dirtyFlags & 392L) != 0L) {
                ObservableBoolean viewModelTabHeight;
                if (viewModel != null) {
                    viewModelTabHeight = viewModel.peakMode;
                } else {
                    viewModelTabHeight = null;
                }
                this.updateRegistration(3, viewModelTabHeight);
                if (viewModelTabHeight != null) {
                    viewModelTabHeightG = viewModelTabHeight.get();
                }
            }

            // 400 is 256|128|16. unitText supplies the text shown in gnssView, and a null view
            // model or field leaves that text null.
            if ((dirtyFlags & 400L) != 0L) {
                ObservableField viewModelGnssStatus;
                if (viewModel != null) {
                    viewModelGnssStatus = viewModel.unitText;
                } else {
                    viewModelGnssStatus = null;
                }
                this.updateRegistration(4, viewModelGnssStatus);

                if (viewModelGnssStatus != null) {
                    viewModelGnssText = (String) viewModelGnssStatus.get();
                }
            }

            // 420 is 256|128|32|4. speedText is in the mask too, because the speed text depends on
            // both running and speedText.
            if ((dirtyFlags & 420L) != 0L) {
                ObservableBoolean viewModelIsStarted;
                if (viewModel != null) {
                    viewModelIsStarted = viewModel.running;
                } else {
                    viewModelIsStarted = null;
                }
                this.updateRegistration(5, viewModelIsStarted);
                if (viewModelIsStarted != null) {
                    viewModelIsStartedG = viewModelIsStarted.get();
                }
                // Bit 67108864 records running as true and is the only gate for reading speedText
                // below, while 33554432 records false.
                if ((dirtyFlags & 420L) != 0L) {
                    if (viewModelIsStartedG) {
                        dirtyFlags |= 67108864L;
                    } else {
                        dirtyFlags |= 33554432L;
                    }
                }
            }

            if ((dirtyFlags & 448L) != 0L) {
                ObservableBoolean viewModelTabLow;
                if (viewModel != null) {
                    viewModelTabLow = viewModel.idle;
                } else {
                    viewModelTabLow = null;
                }
                this.updateRegistration(6, viewModelTabLow);
                if (viewModelTabLow != null) {
                    viewModelTabLowG = viewModelTabLow.get();
                }
            }
        }

        // Suppose running is true and speedText changes. Bit 4 is set, so mask 420 matches,
        // running is read as true, and bit 67108864 is set. speedText is then read and shown.
        // While running is false, speedText is neither read nor re-registered here.
        if ((dirtyFlags & 67108864L) != 0L) {
            ObservableField viewModelVelocity;
            if (viewModel != null) {
                viewModelVelocity = viewModel.speedText;
            } else {
                viewModelVelocity = null;
            }
            this.updateRegistration(2, viewModelVelocity);
            if (viewModelVelocity != null) {
                viewModelStartedText = (String) viewModelVelocity.get();
            }
        }
        String speedViewText = null;
        if ((dirtyFlags & 420L) != 0L) {
            if (viewModelIsStartedG) {
                speedViewText = viewModelStartedText;
            } else {
                // A stopped meter shows the double_zero string resource, whatever speedText holds.
                speedViewText = this.speedView.getResources().getString(R.string.double_zero);
            }
        }

        // Style values are applied together, so colors, sizes, typeface and icon background all
        // follow one styleFlag reading.
        if ((dirtyFlags & 385L) != 0L) {
            ViewBindingAdapter.setBackground(this.refreshLayout, Converters.convertColorToDrawable(refreshLayoutColor));

            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(containerColor));

            TextViewBindingAdapter.setTextSize(this.tabRightText, tabRightTextSize);
            this.tabRightText.setTextColor(tabRightTextColor);

            TextViewBindingAdapter.setTextSize(this.tabLeftText, tabLeftTextSize);
            this.tabLeftText.setTextColor(tabLeftTextColor);

            ViewBindingAdapter.setBackground(this.iconView, iconBackground);

            // The typeface adapter receives the raw styleFlag value, not a resource.
            TextBindingAdapters.setTextTypeFace(this.gnssView, viewModelDarkModeG);
            this.gnssView.setTextColor(gnssTextColor);
            TextViewBindingAdapter.setTextSize(this.gnssView, gnssTextSize);

            TextBindingAdapters.setTextTypeFace(this.speedView, viewModelDarkModeG);
            this.speedView.setTextColor(speedTextColor);
            TextViewBindingAdapter.setTextSize(this.speedView, speedTextSize);
        }

        if ((dirtyFlags & 400L) != 0L) {
            // A null text here comes from a missing view model or a missing unitText value.
            TextViewBindingAdapter.setText(this.gnssView, viewModelGnssText);
        }

        if ((dirtyFlags & 420L) != 0L) {
            TextViewBindingAdapter.setText(this.speedView, speedViewText);
        }

        if ((dirtyFlags & 392L) != 0L) {
            // Activated states are pushed as plain booleans, which are false when the view model
            // is missing.
            ActivatedBindingAdapter.view_activated(this.peakModeView, viewModelTabHeightG);
        }

        if ((dirtyFlags & 448L) != 0L) {
            ActivatedBindingAdapter.view_activated(this.idleView, viewModelTabLowG);
        }

        if ((dirtyFlags & 386L) != 0L) {
            ActivatedBindingAdapter.view_activated(this.nightModeView, viewModelTabNightG);
        }

    }

    /**
     * Reads under the same lock as the writers. Any nonzero bit means executeBindings still has
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
        }
        return flags != 0;
    }

    /**
     * Assigns rather than ORs. 256 lies in every mask, so the next pass recomputes every view
     * whatever other bits were set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    /**
     * Dispatches by local field id, the index given to updateRegistration. Ids outside 0–6 report
     * no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDarkMode((ObservableBoolean)object, fieldId);
            case 1:
                return onChangeViewModelTabNight((ObservableBoolean)object, fieldId);
            case 2:
                return onChangeViewModelVelocity((ObservableField<String>)object, fieldId);
            case 3:
                return onChangeViewModelTabHeight((ObservableBoolean)object, fieldId);
            case 4:
                return onChangeViewModelGnssStatus((ObservableField<String>)object, fieldId);
            case 5:
                return onChangeViewModelIsStarted((ObservableBoolean)object, fieldId);
            case 6:
                return onChangeViewModelTabLow((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR.viewModel is accepted, and other variable ids return false to mark them as not
     * handled. An object that is not a TaximeterMultipleVM fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean handled;
        if (BR.viewModel == variableId) {
            this.setViewModel((TaximeterMultipleVM)object);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Bit 128 is in every mask, so the next pass re-reads all seven observables from the new view
     * model, and updateRegistration moves each listener to it. A null view model clears those
     * listeners and resets the views to the light style, double_zero speed and inactive tabs.
     */
    @Override
    public void setViewModel(@Nullable TaximeterMultipleVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
