/*
 * Binds a meter item layout to two variables, a dark-mode ObservableBoolean and a TaxiMeter item,
 * and tracks pending work in two 64-bit dirty masks. The setters and the per-field change
 * callbacks only set bits under this object's lock and ask for a rebind. executeBindings later
 * copies and clears the masks, resolves dark or light colours, sizes and drawables, reads the
 * item's observable fields while registering each under a local id from 0 to 11, and writes only
 * to views whose bits are set. While the item's running flag is false, the numeric fields show a
 * placeholder string instead of their values. The private constructor ends with invalidateAll, so
 * the first pass writes all bound views.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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

public class DataBindingItemBinding extends AbstractItemBinding {
    /**
     * Both null: mapBindings is given no included layouts and no id-only view table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Bit mask of pending work. Bits 0x1 to 0x800 mark the twelve observed fields (0x4 is dark
     * mode), 0x1000 marks a new item and 0x2000 marks a full invalidate. It starts at -1 (all
     * bits) until the private constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    /**
     * Second mask, for branch bits that do not fit in dirtyFlags. Nothing outside executeBindings
     * puts bits into it, so invalidateAll resets it to zero; executeBindings works out its bits
     * again from dirtyFlags.
     */
    public long dirtyFlagsExtra = -1L;
    /**
     * View references taken from the mapBindings array by index in the private constructor; the
     * other bound views are held by the superclass.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView startOrFinishText;
    @NonNull
    public final RelativeLayout startOrFinishLayout;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final RelativeLayout serviceTimeLayout;
    @NonNull
    public final TextView serviceTimeText;
    @NonNull
    public final RelativeLayout serviceTimeUnitLayout;
    @NonNull
    public final TextView waitTimeText;
    @NonNull
    public final RelativeLayout waitTimeUnitLayout;
    @NonNull
    public final TextView totalAmountText;
    @NonNull
    public final TextView unitPriceText;
    @NonNull
    public final RelativeLayout tabEmptyLayout;
    @NonNull
    public final TextView stopOrContinueText;
    @NonNull
    public final RelativeLayout stopOrContinueLayout;

    public DataBindingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View dataBindingRootView) {
        // mapBindings collects the layout's 27 bound views into an array whose indexes the private
        // constructor relies on.
        this(bindingComponent, dataBindingRootView, ViewDataBinding.mapBindings(bindingComponent, dataBindingRootView, 27, includes, viewsWithIds));
    }

    /**
     * Callback for local id 2. A fieldId of 0 means the whole observable changed, so bit 0x4 is
     * set and true is returned to signal that a rebind is needed; other field ids change nothing
     * and return false. The eleven callbacks below follow the same pattern, each with its own bit.
     */
    private boolean onChangeDarkMode(ObservableBoolean darkMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 11 (odoText): bit 0x800 only makes distanceMask non-zero, so only the distance text
     * is rewritten.
     */
    private boolean onChangeItemVoDistance(ObservableField<String> distance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 4 (running): bit 0x10 is in all seven placeholder masks, so a change rewrites every
     * value text at once, switching each between the placeholder and the real value.
     */
    private boolean onChangeItemVoIsStarted(ObservableBoolean isStarted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 1 (serviceTimeText): bit 0x2 feeds serviceTimeMask.
     */
    private boolean onChangeItemVoServiceTime(ObservableField<String> serviceTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 3 (serviceFeeText): bit 0x8 feeds serviceTimeUnitMask.
     */
    private boolean onChangeItemVoServiceTimeUnit(ObservableField<String> serviceTimeUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 0 (statusText): bit 0x1 rewrites only the startOrFinishButton text.
     */
    private boolean onChangeItemVoStartOrFinish(ObservableField<String> startOrFinish, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 6 (stopButtonText): bit 0x40 rewrites the stop button text and recomputes the hint
     * visibility.
     */
    private boolean onChangeItemVoStopOrContinue(ObservableField<String> stopOrContinue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 9 (distanceExceeded): bit 0x200 refreshes only the activated state of tabEmptyView.
     */
    private boolean onChangeItemVoTabEmpty(ObservableBoolean tabEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 7 (totalAmountText): bit 0x80 feeds totalAmountMask.
     */
    private boolean onChangeItemVoTotalAmount(ObservableField<String> totalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 8 (unitPriceText): bit 0x100 feeds unitPriceMask.
     */
    private boolean onChangeItemVoUnitPrice(ObservableField<String> unitPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 5 (waitTimeText): bit 0x20 feeds waitTimeMask.
     */
    private boolean onChangeItemVoWaitTime(ObservableField<String> waitTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 10 (waitPriceText): bit 0x400 feeds waitTimeUnitMask.
     */
    private boolean onChangeItemVoWaitTimeUnit(ObservableField<String> waitTimeUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one binding pass. Both masks are copied and zeroed inside a single lock, so a change
     * that arrives while views are being written sets fresh bits for the next pass instead of
     * being lost.
     */
    @Override
    public void executeBindings() {
        long flags;
        long extraFlags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;

            extraFlags = dirtyFlagsExtra;
            dirtyFlagsExtra = 0L;
        }

        // Both variables are read once into locals, so a setter called during the pass takes
        // effect on the next pass.
        ObservableBoolean darkMode = mDarkMode;
        TaxiMeter vItemVo = mItemVo;

        // Dark-mode dependent colours, sizes and backgrounds
        boolean darkModeGet = false;
        float waitTimeViewSize = 0.0F;
        float distanceViewSize = 0.0F;
        int startOrFinishTextColor = 0;
        float startOrFinishTextSize = 0.0F;
        int stopOrContinueButtonColor = 0;
        int waitTimeViewColor = 0;
        float waitTimeUnitViewSize = 0.0F;
        float totalAmountViewSize = 0.0F;
        Drawable stopOrContinueLayoutBackground = null;
        int totalAmountViewColor = 0;
        int serviceTimeViewColor = 0;
        int waitTimeUnitViewColor = 0;
        Drawable serviceTimeLayoutBackground = null;
        Drawable serviceTimeUnitLayoutBackground = null;
        Drawable startOrFinishLayoutBackground = null;
        int unitPriceViewColor = 0;
        float stopOrContinueTextSize = 0.0F;
        float tabEmptyViewSize = 0.0F;
        int serviceTimeUnitViewColor = 0;
        int distanceViewColor = 0;
        float unitPriceTextSize = 0.0F;
        int stopOrContinueTextColor = 0;
        int unitPriceTextColor = 0;
        int serviceTimeTextColor = 0;
        int totalAmountTextColor = 0;
        Drawable stopOrContinueButtonBackground = null;
        float serviceTimeTextSize = 0.0F;
        float unitPriceViewSize = 0.0F;
        int labelViewColor = 0;
        float waitTimeTextSize = 0.0F;
        Drawable startOrFinishButtonBackground = null;
        Drawable waitTimeUnitLayoutBackground = null;
        int waitTimeTextColor = 0;
        float totalAmountTextSize = 0.0F;
        float serviceTimeUnitViewSize = 0.0F;
        int backgroundColor = 0;
        int distanceTextColor = 0;
        float serviceTimeViewSize = 0.0F;
        Drawable tabEmptyLayoutBackground = null;
        int startOrFinishButtonColor = 0;
        float distanceTextSize = 0.0F;

        // The block runs on bit 0x4 (dark mode changed) or 0x2000 (invalidateAll). A null darkMode
        // leaves darkModeGet false, so the light resources are used.
        if ((flags & 0x2004L) != 0L) {
            if (darkMode != null) {
                darkModeGet = darkMode.get();
            }
            if (darkModeGet) {
                // Records the chosen branch as bits in the local mask copies only. Every lookup
                // below repeats the same darkModeGet choice on its own.
                flags |= 0x8000L | 0x20000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L
                        | 0x80000000L | 0x200000000L | 0x800000000L | 0x2000000000L | 0x8000000000L | 0x20000000000L
                        | 0x80000000000L | 0x200000000000L | 0x8000000000000L | 0x20000000000000L
                        | 0x80000000000000L | 0x200000000000000L | 0x800000000000000L | 0x2000000000000000L
                        | 0x8000000000000000L;
                extraFlags |= 2L | 8L | 0x80L | 0x200L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L
                        | 0x2000000L | 0x8000000L | 0x20000000L | 0x80000000L | 0x200000000L | 0x20000000000L
                        | 0x80000000000L | 0x200000000000L | 0x800000000000L;
            } else {
                flags |= 0x4000L | 0x10000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L
                        | 0x40000000L | 0x100000000L | 0x400000000L | 0x1000000000L | 0x4000000000L | 0x10000000000L
                        | 0x40000000000L | 0x100000000000L | 0x4000000000000L | 0x10000000000000L
                        | 0x40000000000000L | 0x100000000000000L | 0x400000000000000L | 0x1000000000000000L
                        | 0x4000000000000000L;
                extraFlags |= 1L | 4L | 0x40L | 0x100L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L
                        | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L | 0x100000000L | 0x10000000000L
                        | 0x40000000000L | 0x100000000000L | 0x400000000000L;
            }
            // Each value is resolved through its target view's resources or context with either
            // the dark or the light resource id. Nothing is applied yet; the whole set is written
            // to the views together near the end of the pass.
            waitTimeViewSize = waitTimeView.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_value_size : R.dimen.meter_value_size);
            distanceViewSize = distanceView.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_value_size : R.dimen.meter_value_size);
            startOrFinishTextColor = ViewDataBinding.getColorFromResource(startOrFinishText, darkModeGet ? R.color.text_meter_dark : R.color.text_meter);
            startOrFinishTextSize = startOrFinishText.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_text_size : R.dimen.meter_text_size);
            stopOrContinueButtonColor = ViewDataBinding.getColorFromResource(stopOrContinueButton, darkModeGet ? R.color.text_meter_dark : R.color.text_main);
            waitTimeViewColor = ViewDataBinding.getColorFromResource(waitTimeView, darkModeGet ? R.color.text_meter_dark_value : R.color.text_meter);
            waitTimeUnitViewSize = waitTimeUnitView.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_unit_size : R.dimen.meter_value_size);
            totalAmountViewSize = totalAmountView.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_amount_size : R.dimen.meter_amount_size);
            // Drawables come from AppCompatResources using the target view's context; colours come
            // from getColorFromResource on the view.
            stopOrContinueLayoutBackground = AppCompatResources.getDrawable(stopOrContinueLayout.getContext(), darkModeGet ? R.drawable.shap_divider_dark : R.drawable.shap_divider);
            totalAmountViewColor = ViewDataBinding.getColorFromResource(totalAmountView, darkModeGet ? R.color.text_red : R.color.text_main);
            serviceTimeViewColor = ViewDataBinding.getColorFromResource(serviceTimeView, darkModeGet ? R.color.text_meter_dark_value : R.color.text_meter);
            waitTimeUnitViewColor = ViewDataBinding.getColorFromResource(waitTimeUnitView, darkModeGet ? R.color.text_meter_dark_unit : R.color.text_meter);
            serviceTimeLayoutBackground = AppCompatResources.getDrawable(serviceTimeLayout.getContext(), darkModeGet ? R.drawable.shap_divider_dark : R.drawable.shap_divider);
            serviceTimeUnitLayoutBackground = AppCompatResources.getDrawable(serviceTimeUnitLayout.getContext(), darkModeGet ? R.drawable.shap_divider_dark : R.drawable.shap_divider);
            startOrFinishLayoutBackground = AppCompatResources.getDrawable(startOrFinishLayout.getContext(), darkModeGet ? R.drawable.shap_divider_dark : R.drawable.shap_divider);
            unitPriceViewColor = ViewDataBinding.getColorFromResource(unitPriceView, darkModeGet ? R.color.text_meter_dark_value : R.color.text_meter);
            stopOrContinueTextSize = stopOrContinueText.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_text_size : R.dimen.meter_text_size);
            tabEmptyViewSize = tabEmptyView.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_text_size : R.dimen.meter_text_size);
            serviceTimeUnitViewColor = ViewDataBinding.getColorFromResource(serviceTimeUnitView, darkModeGet ? R.color.text_meter_dark_unit : R.color.text_meter);
            distanceViewColor = ViewDataBinding.getColorFromResource(distanceView, darkModeGet ? R.color.text_meter_dark_value : R.color.text_meter);
            unitPriceTextSize = unitPriceText.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_text_size : R.dimen.meter_text_size);
            stopOrContinueTextColor = ViewDataBinding.getColorFromResource(stopOrContinueText, darkModeGet ? R.color.text_meter_dark : R.color.text_meter);
            unitPriceTextColor = ViewDataBinding.getColorFromResource(unitPriceText, darkModeGet ? R.color.text_meter_dark : R.color.text_meter);
            serviceTimeTextColor = ViewDataBinding.getColorFromResource(serviceTimeText, darkModeGet ? R.color.text_meter_dark : R.color.text_meter);
            totalAmountTextColor = ViewDataBinding.getColorFromResource(totalAmountText, darkModeGet ? R.color.text_meter_dark : R.color.text_meter);
            stopOrContinueButtonBackground = AppCompatResources.getDrawable(stopOrContinueButton.getContext(), darkModeGet ? R.drawable.bg_meter_button_dark : R.drawable.bg_meter_button);
            serviceTimeTextSize = serviceTimeText.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_text_size : R.dimen.meter_text_size);
            unitPriceViewSize = unitPriceView.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_value_size : R.dimen.meter_text_size);
            labelViewColor = ViewDataBinding.getColorFromResource(labelView, darkModeGet ? R.color.text_meter_dark_unit : R.color.text_main);
            waitTimeTextSize = waitTimeText.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_text_size : R.dimen.meter_text_size);
            startOrFinishButtonBackground = AppCompatResources.getDrawable(startOrFinishButton.getContext(), darkModeGet ? R.drawable.bg_meter_button_dark : R.drawable.bg_meter_button);
            waitTimeUnitLayoutBackground = AppCompatResources.getDrawable(waitTimeUnitLayout.getContext(), darkModeGet ? R.drawable.shap_divider_dark : R.drawable.shap_divider);
            waitTimeTextColor = ViewDataBinding.getColorFromResource(waitTimeText, darkModeGet ? R.color.text_meter_dark : R.color.text_meter);
            totalAmountTextSize = totalAmountText.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_text_size : R.dimen.meter_text_size);
            serviceTimeUnitViewSize = serviceTimeUnitView.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_unit_size : R.dimen.meter_value_size);
            backgroundColor = ViewDataBinding.getColorFromResource(backgroundView, darkModeGet ? R.color.meter_item_bg_dark : R.color.meter_item_bg);
            distanceTextColor = ViewDataBinding.getColorFromResource(distanceText, darkModeGet ? R.color.text_meter_dark : R.color.text_meter);
            serviceTimeViewSize = serviceTimeView.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_value_size : R.dimen.meter_value_size);
            tabEmptyLayoutBackground = AppCompatResources.getDrawable(tabEmptyLayout.getContext(), darkModeGet ? R.drawable.shap_divider_dark : R.drawable.shap_divider);
            startOrFinishButtonColor = ViewDataBinding.getColorFromResource(startOrFinishButton, darkModeGet ? R.color.text_meter_dark : R.color.text_main);
            distanceTextSize = distanceText.getResources().getDimension(darkModeGet ? R.dimen.meter_dark_text_size : R.dimen.meter_text_size);
        }

        // Item values
        boolean vIsStarted = false;
        boolean vTabEmptyGet = false;
        String vLabel = null;
        int hintVisibility = 0;
        String vStopOrContinueGet = null;
        String vStartOrFinishGet = null;
        // 0x3ffb is every bit from 0x1 to 0x2000 except 0x4, so a change to dark mode alone skips
        // reading the item.
        if ((flags & 0x3ffbL) != 0L) {
            if ((flags & 0x3001L) != 0L) {
                // A null item gives null observables, and the texts bound to them become null.
                ObservableField<String> vStartOrFinish = vItemVo != null ? vItemVo.statusText : null;
                // Re-registering under the local id on every read links future changes of this
                // observable to the onFieldChange case with the same id.
                updateRegistration(0, vStartOrFinish);
                vStartOrFinishGet = vStartOrFinish != null ? vStartOrFinish.get() : null;
            }
            // city is a plain field, so it is read only when the item is replaced or everything is
            // invalidated (0x3000), never on a field change.
            vLabel = (flags & 0x3000L) != 0L && vItemVo != null ? vItemVo.city : null;
            // 0x3dba contains running's bit and the bit of every field whose display depends on
            // it. vIsStarted is therefore always freshly read whenever any placeholder mask below
            // is non-zero. A missing item or running flag counts as not started.
            if ((flags & 0x3dbaL) != 0L) {
                ObservableBoolean vIsStartedField = vItemVo != null ? vItemVo.running : null;
                updateRegistration(4, vIsStartedField);
                vIsStarted = vIsStartedField != null ? vIsStartedField.get() : false;
                // Each test repeats one field's mask and sets either its started bit or its
                // not-started bit. Only the started bit (0x80000, 0x2000000000000, or 0x20, 0x800,
                // 0x800000000, 0x2000000000, 0x8000000000 in extraFlags) causes that value to be
                // read and registered below. Example: a change to totalAmountText alone gives
                // flags 0x80. That matches 0x3dba, so running is read, and matches 0x3090, so
                // extraFlags gains 0x800 when the meter is started.
                if ((flags & 0x3030L) != 0L) {
                    flags |= vIsStarted ? 0x80000L : 0x40000L;
                }
                if ((flags & 0x3110L) != 0L) {
                    flags |= vIsStarted ? 0x2000000000000L : 0x1000000000000L;
                }
                if ((flags & 0x3012L) != 0L) {
                    extraFlags |= vIsStarted ? 0x20L : 0x10L;
                }
                if ((flags & 0x3090L) != 0L) {
                    extraFlags |= vIsStarted ? 0x800L : 0x400L;
                }
                if ((flags & 0x3410L) != 0L) {
                    extraFlags |= vIsStarted ? 0x800000000L : 0x400000000L;
                }
                if ((flags & 0x3810L) != 0L) {
                    extraFlags |= vIsStarted ? 0x2000000000L : 0x1000000000L;
                }
                if ((flags & 0x3018L) != 0L) {
                    extraFlags |= vIsStarted ? 0x8000000000L : 0x4000000000L;
                }
            }
            if ((flags & 0x3040L) != 0L) {
                ObservableField<String> vStopOrContinue = vItemVo != null ? vItemVo.stopButtonText : null;
                updateRegistration(6, vStopOrContinue);
                vStopOrContinueGet = vStopOrContinue != null ? vStopOrContinue.get() : null;
                // The hint is visible only when the button text equals the button_continue string
                // resource; any other text hides it with GONE.
                boolean stopOrContinueMatches = StringUtils.equals(vStopOrContinueGet, stopOrContinueHintView.getResources().getString(R.string.button_continue));
                // The result is also recorded as a branch bit in the local flags.
                flags |= stopOrContinueMatches ? 0x800000000000L : 0x400000000000L;
                hintVisibility = stopOrContinueMatches ? View.VISIBLE : View.GONE;
            }
            if ((flags & 0x3200L) != 0L) {
                // distanceExceeded is registered under local id 9 and later sets the activated
                // state of tabEmptyView.
                ObservableBoolean vTabEmpty = vItemVo != null ? vItemVo.distanceExceeded : null;
                updateRegistration(9, vTabEmpty);
                vTabEmptyGet = vTabEmpty != null ? vTabEmpty.get() : false;
            }
        }

        // Each value below is read only if its started bit was set above. Otherwise the local
        // stays null and the placeholder step fills it in when its mask is non-zero.
        String serviceTimeGet = null;
        if ((extraFlags & 0x20L) != 0L) {
            ObservableField<String> vServiceTime = vItemVo != null ? vItemVo.serviceTimeText : null;
            updateRegistration(1, vServiceTime);
            serviceTimeGet = vServiceTime != null ? vServiceTime.get() : null;
        }
        String vServiceTimeUnitGet = null;
        if ((extraFlags & 0x8000000000L) != 0L) {
            ObservableField<String> vServiceTimeUnit = vItemVo != null ? vItemVo.serviceFeeText : null;
            updateRegistration(3, vServiceTimeUnit);
            vServiceTimeUnitGet = vServiceTimeUnit != null ? vServiceTimeUnit.get() : null;
        }
        String vWaitTimeGet = null;
        // Unlike the neighbouring values, wait time's started bit sits in flags rather than
        // extraFlags.
        if ((flags & 0x80000L) != 0L) {
            ObservableField<String> vWaitTime = vItemVo != null ? vItemVo.waitTimeText : null;
            updateRegistration(5, vWaitTime);
            vWaitTimeGet = vWaitTime != null ? vWaitTime.get() : null;
        }
        String vTotalAmountGet = null;
        if ((extraFlags & 0x800L) != 0L) {
            ObservableField<String> vTotalAmount = vItemVo != null ? vItemVo.totalAmountText : null;
            updateRegistration(7, vTotalAmount);
            vTotalAmountGet = vTotalAmount != null ? vTotalAmount.get() : null;
        }
        String vUnitPriceGet = null;
        if ((flags & 0x2000000000000L) != 0L) {
            ObservableField<String> vUnitPrice = vItemVo != null ? vItemVo.unitPriceText : null;
            updateRegistration(8, vUnitPrice);
            vUnitPriceGet = vUnitPrice != null ? vUnitPrice.get() : null;
        }
        String vWaitTimeUnitGet = null;
        if ((extraFlags & 0x800000000L) != 0L) {
            ObservableField<String> vWaitTimeUnit = vItemVo != null ? vItemVo.waitPriceText : null;
            updateRegistration(10, vWaitTimeUnit);
            vWaitTimeUnitGet = vWaitTimeUnit != null ? vWaitTimeUnit.get() : null;
        }
        String vDistanceGet = null;
        if ((extraFlags & 0x2000000000L) != 0L) {
            ObservableField<String> vDistance = vItemVo != null ? vItemVo.odoText : null;
            updateRegistration(11, vDistance);
            vDistanceGet = vDistance != null ? vDistance.get() : null;
        }

        // Before the meter starts, the fields show a placeholder instead of their values
        long waitTimeMask = flags & 0x3030L;
        if (waitTimeMask != 0L) {
            if (!vIsStarted) {
                vWaitTimeGet = waitTimeView.getResources().getString(R.string.double_zero);
            }
        } else {
            // A zero mask means waitTimeView is not written below, so this null is never shown.
            vWaitTimeGet = null;
        }
        long unitPriceMask = flags & 0x3110L;
        if (unitPriceMask != 0L) {
            if (!vIsStarted) {
                vUnitPriceGet = unitPriceView.getResources().getString(R.string.double_zero);
            }
        } else {
            vUnitPriceGet = null;
        }
        long serviceTimeMask = flags & 0x3012L;
        if (serviceTimeMask != 0L) {
            if (!vIsStarted) {
                serviceTimeGet = serviceTimeView.getResources().getString(R.string.double_zero);
            }
        } else {
            serviceTimeGet = null;
        }
        long totalAmountMask = flags & 0x3090L;
        // Total amount uses a fixed literal as its not-started text instead of the double_zero
        // resource. Once started, it shows the value read above, which is null if the item or
        // field is null.
        String totalAmountShown = totalAmountMask != 0L ? !vIsStarted ? "\u672a\u5f00\u59cb" : vTotalAmountGet : null;
        long waitTimeUnitMask = flags & 0x3410L;
        if (waitTimeUnitMask != 0L) {
            if (!vIsStarted) {
                vWaitTimeUnitGet = waitTimeUnitView.getResources().getString(R.string.double_zero);
            }
        } else {
            vWaitTimeUnitGet = null;
        }
        long distanceMask = flags & 0x3810L;
        String distanceShown;
        if (distanceMask != 0L) {
            // Same pattern as the other placeholders, written as one conditional expression.
            distanceShown = !vIsStarted ? distanceView.getResources().getString(R.string.double_zero) : vDistanceGet;
        } else {
            distanceShown = null;
        }
        long serviceTimeUnitMask = flags & 0x3018L;
        if (serviceTimeUnitMask != 0L) {
            if (!vIsStarted) {
                vServiceTimeUnitGet = serviceTimeUnitView.getResources().getString(R.string.double_zero);
            }
        } else {
            vServiceTimeUnitGet = null;
        }

        // Applies every resolved style under the same 0x2004 test that resolved them, so the zero
        // and null defaults declared at the top never reach a view.
        if ((flags & 0x2004L) != 0L) {
            // The colour is wrapped as a drawable because it is set as the view background.
            ViewBindingAdapter.setBackground(backgroundView, Converters.convertColorToDrawable(backgroundColor));
            startOrFinishText.setTextColor(startOrFinishTextColor);
            TextViewBindingAdapter.setTextSize(startOrFinishText, startOrFinishTextSize);
            ViewBindingAdapter.setBackground(startOrFinishLayout, startOrFinishLayoutBackground);
            distanceText.setTextColor(distanceTextColor);
            TextViewBindingAdapter.setTextSize(distanceText, distanceTextSize);
            ViewBindingAdapter.setBackground(serviceTimeLayout, serviceTimeLayoutBackground);
            serviceTimeText.setTextColor(serviceTimeTextColor);
            TextViewBindingAdapter.setTextSize(serviceTimeText, serviceTimeTextSize);
            ViewBindingAdapter.setBackground(serviceTimeUnitLayout, serviceTimeUnitLayoutBackground);
            waitTimeText.setTextColor(waitTimeTextColor);
            TextViewBindingAdapter.setTextSize(waitTimeText, waitTimeTextSize);
            ViewBindingAdapter.setBackground(waitTimeUnitLayout, waitTimeUnitLayoutBackground);
            totalAmountText.setTextColor(totalAmountTextColor);
            TextViewBindingAdapter.setTextSize(totalAmountText, totalAmountTextSize);
            unitPriceText.setTextColor(unitPriceTextColor);
            TextViewBindingAdapter.setTextSize(unitPriceText, unitPriceTextSize);
            ViewBindingAdapter.setBackground(tabEmptyLayout, tabEmptyLayoutBackground);
            stopOrContinueText.setTextColor(stopOrContinueTextColor);
            TextViewBindingAdapter.setTextSize(stopOrContinueText, stopOrContinueTextSize);
            ViewBindingAdapter.setBackground(stopOrContinueLayout, stopOrContinueLayoutBackground);
            // The value views also get a dark or light typeface from TextBindingAdapters, driven
            // by the same darkModeGet flag.
            TextBindingAdapters.setTextTypeFace(totalAmountView, darkModeGet);
            totalAmountView.setTextColor(totalAmountViewColor);
            TextViewBindingAdapter.setTextSize(totalAmountView, totalAmountViewSize);
            TextBindingAdapters.setTextTypeFace(distanceView, darkModeGet);
            distanceView.setTextColor(distanceViewColor);
            TextViewBindingAdapter.setTextSize(distanceView, distanceViewSize);
            TextBindingAdapters.setTextTypeFace(unitPriceView, darkModeGet);
            unitPriceView.setTextColor(unitPriceViewColor);
            TextViewBindingAdapter.setTextSize(unitPriceView, unitPriceViewSize);
            TextBindingAdapters.setTextTypeFace(serviceTimeUnitView, darkModeGet);
            serviceTimeUnitView.setTextColor(serviceTimeUnitViewColor);
            TextViewBindingAdapter.setTextSize(serviceTimeUnitView, serviceTimeUnitViewSize);
            TextBindingAdapters.setTextTypeFace(waitTimeUnitView, darkModeGet);
            waitTimeUnitView.setTextColor(waitTimeUnitViewColor);
            TextViewBindingAdapter.setTextSize(waitTimeUnitView, waitTimeUnitViewSize);
            ViewBindingAdapter.setBackground(startOrFinishButton, startOrFinishButtonBackground);
            startOrFinishButton.setTextColor(startOrFinishButtonColor);
            TextBindingAdapters.setTextTypeFace(serviceTimeView, darkModeGet);
            serviceTimeView.setTextColor(serviceTimeViewColor);
            TextViewBindingAdapter.setTextSize(serviceTimeView, serviceTimeViewSize);
            ViewBindingAdapter.setBackground(stopOrContinueButton, stopOrContinueButtonBackground);
            stopOrContinueButton.setTextColor(stopOrContinueButtonColor);
            TextViewBindingAdapter.setTextSize(tabEmptyView, tabEmptyViewSize);
            labelView.setTextColor(labelViewColor);
            TextBindingAdapters.setTextTypeFace(waitTimeView, darkModeGet);
            waitTimeView.setTextColor(waitTimeViewColor);
            TextViewBindingAdapter.setTextSize(waitTimeView, waitTimeViewSize);
        }
        // Texts are written only for fields whose mask is non-zero; views of unchanged fields keep
        // their current text.
        if (totalAmountMask != 0L) {
            TextViewBindingAdapter.setText(totalAmountView, totalAmountShown);
        }
        if (distanceMask != 0L) {
            TextViewBindingAdapter.setText(distanceView, distanceShown);
        }
        if (unitPriceMask != 0L) {
            TextViewBindingAdapter.setText(unitPriceView, vUnitPriceGet);
        }
        if (serviceTimeUnitMask != 0L) {
            TextViewBindingAdapter.setText(serviceTimeUnitView, vServiceTimeUnitGet);
        }
        if (waitTimeUnitMask != 0L) {
            TextViewBindingAdapter.setText(waitTimeUnitView, vWaitTimeUnitGet);
        }
        // The status text is shown as read, with no not-started placeholder.
        if ((flags & 0x3001L) != 0L) {
            TextViewBindingAdapter.setText(startOrFinishButton, vStartOrFinishGet);
        }
        if (serviceTimeMask != 0L) {
            TextViewBindingAdapter.setText(serviceTimeView, serviceTimeGet);
        }
        // Button text and hint visibility are updated together because both come from the same
        // stopButtonText read.
        if ((flags & 0x3040L) != 0L) {
            TextViewBindingAdapter.setText(stopOrContinueButton, vStopOrContinueGet);
            stopOrContinueHintView.setVisibility(hintVisibility);
        }
        if ((flags & 0x3200L) != 0L) {
            ActivatedBindingAdapter.view_activated(tabEmptyView, vTabEmptyGet);
        }
        // The label is written only on item replacement or full invalidate, the same condition
        // under which city is read.
        if ((flags & 0x3000L) != 0L) {
            TextViewBindingAdapter.setText(labelView, vLabel);
        }
        if (waitTimeMask != 0L) {
            TextViewBindingAdapter.setText(waitTimeView, vWaitTimeGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while either mask has any bit. Both are cleared only at the start of
        // executeBindings.
        synchronized (this) {
            return (dirtyFlags != 0) || (dirtyFlagsExtra != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2000 is included in every test in executeBindings. The next pass therefore
            // resolves styles, reads every item value and rewrites every bound view.
            dirtyFlags = 8192L;
            dirtyFlagsExtra = 0L;
        }
        // Schedules the pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by the local id given to updateRegistration. Ids 0 to 11 match
        // the registrations in executeBindings and setDarkMode; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeItemVoStartOrFinish((ObservableField) object, fieldId);
            case 1:
                return onChangeItemVoServiceTime((ObservableField) object, fieldId);
            case 2:
                return onChangeDarkMode((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeItemVoServiceTimeUnit((ObservableField) object, fieldId);
            case 4:
                return onChangeItemVoIsStarted((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeItemVoWaitTime((ObservableField) object, fieldId);
            case 6:
                return onChangeItemVoStopOrContinue((ObservableField) object, fieldId);
            case 7:
                return onChangeItemVoTotalAmount((ObservableField) object, fieldId);
            case 8:
                return onChangeItemVoUnitPrice((ObservableField) object, fieldId);
            case 9:
                return onChangeItemVoTabEmpty((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeItemVoWaitTimeUnit((ObservableField) object, fieldId);
            case 11:
                return onChangeItemVoDistance((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setDarkMode(@Nullable ObservableBoolean darkMode) {
        // The new observable is registered under local id 2 before it is stored, so its later
        // changes reach onChangeDarkMode.
        updateRegistration(2, darkMode);
        mDarkMode = darkMode;
        synchronized (this) {
            // Bit 0x4 alone matches only the 0x2004 tests, so the next pass redoes styles but
            // reads no item values.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override
    public void setItemVo(@Nullable TaxiMeter itemVo) {
        // The TaxiMeter itself is not observed; its fields are registered one by one in
        // executeBindings.
        mItemVo = itemVo;
        synchronized (this) {
            // Bit 0x1000 is in every item-related mask but not in 0x2004. The next pass rewrites
            // all item texts, visibility and activated state, but does not resolve styles again.
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.itemVo);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare and leaves both variables unchanged.
        boolean variableSet = true;
        if (BR.darkMode == variableId) {
            setDarkMode((ObservableBoolean) variable);
        }
        else if (BR.itemVo == variableId) {
            setItemVo((TaxiMeter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private DataBindingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the count of 12 observed fields and 13 views from fixed array indexes to the
        // superclass; the remaining 14 views, including the root at index 0, are kept in this
        // class's fields.
        super(bindingComponent, root, 12, (View) bindings[1], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[11],
                (TextView) bindings[25], (TextView) bindings[20], (Button) bindings[2], (TextView) bindings[23], (Button) bindings[3],
                (TextView) bindings[5], (TextView) bindings[26], (TextView) bindings[4], (TextView) bindings[17]);
        // Each bound view's tag is cleared once the view has been taken from the array.
        backgroundView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        startOrFinishText = (TextView) bindings[10];
        startOrFinishText.setTag(null);
        startOrFinishLayout = (RelativeLayout) bindings[12];
        startOrFinishLayout.setTag(null);
        distanceText = (TextView) bindings[13];
        distanceText.setTag(null);
        serviceTimeLayout = (RelativeLayout) bindings[15];
        serviceTimeLayout.setTag(null);
        serviceTimeText = (TextView) bindings[16];
        serviceTimeText.setTag(null);
        serviceTimeUnitLayout = (RelativeLayout) bindings[18];
        serviceTimeUnitLayout.setTag(null);
        waitTimeText = (TextView) bindings[19];
        waitTimeText.setTag(null);
        waitTimeUnitLayout = (RelativeLayout) bindings[21];
        waitTimeUnitLayout.setTag(null);
        totalAmountText = (TextView) bindings[22];
        totalAmountText.setTag(null);
        unitPriceText = (TextView) bindings[24];
        unitPriceText.setTag(null);
        tabEmptyLayout = (RelativeLayout) bindings[6];
        tabEmptyLayout.setTag(null);
        stopOrContinueText = (TextView) bindings[7];
        stopOrContinueText.setTag(null);
        stopOrContinueLayout = (RelativeLayout) bindings[9];
        stopOrContinueLayout.setTag(null);
        totalAmountView.setTag(null);
        distanceView.setTag(null);
        unitPriceView.setTag(null);
        serviceTimeUnitView.setTag(null);
        waitTimeUnitView.setTag(null);
        startOrFinishButton.setTag(null);
        serviceTimeView.setTag(null);
        stopOrContinueButton.setTag(null);
        tabEmptyView.setTag(null);
        stopOrContinueHintView.setTag(null);
        labelView.setTag(null);
        waitTimeView.setTag(null);
        // Links this binding to the root view; invalidateAll then replaces the all-ones starting
        // masks and schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }
}
