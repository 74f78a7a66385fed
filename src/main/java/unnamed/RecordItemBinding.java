/*
 * Binds one record list row, whose three text views show a RecordItemVo's city, total amount and
 * begin time. Changes are tracked as bits in dirtyFlags: setBean sets bit 1 and invalidateAll sets
 * bit 2. executeBindings reads and clears those bits under the object lock, then rewrites the
 * texts. The public constructor finds the row's views and hands them to the private one, which
 * tags the root and schedules the first bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneTo.driving.bussiness.record.vo.RecordItemVo;

public class RecordItemBinding extends RecordItemBindingBase {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   @Nullable
   public static final SparseIntArray viewIdMap = null;
   public long dirtyFlags;
   @NonNull
   public final FrameLayout frameLayout;
   @NonNull
   public final TextView cityText;
   @NonNull
   public final TextView totalAmountText;

   public RecordItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      // The 4 is the number of views mapped, and array indexes 0 to 3 are the ones the private
      // constructor reads.
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdMap));
   }

   @Override
   public void executeBindings() {
      long dirty;
      // Reading and clearing happen together, so a setBean that races this call sets its bit again
      // and causes another pass instead of being lost.
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      RecordItemVo item = this.bean;
      // After setBean, dirty is 1 and 1 & 3 = 1, so the texts refresh. After invalidateAll it is 2
      // and 2 & 3 = 2, which also refreshes. With dirty at 0, nothing is written.
      long beanDirty = dirty & 3L;
      String city;
      String beginTime;
      String totalAmount;
      if (beanDirty != 0L && item != null) {
         city = item.getCity();
         beginTime = item.getBegin_time();
         totalAmount = item.getTotal_amount();
      } else {
         // A null bean with a dirty bit clears all three texts to null.
         city = null;
         totalAmount = null;
         beginTime = null;
      }

      if (beanDirty != 0L) {
         TextViewBindingAdapter.setText(this.cityText, city);
         TextViewBindingAdapter.setText(this.totalAmountText, totalAmount);
         TextViewBindingAdapter.setText(this.beginTimeText, beginTime);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs; bit 2 alone is enough because executeBindings tests both bits
         // together.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are bound, so no field change ever asks for a rebind.
      return false;
   }

   @Override
   public void setBean(@Nullable RecordItemVo bean) {
      this.bean = bean;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(BR.bean);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      boolean handled;
      // Returns false for any id other than bean, so the caller can tell the variable was not
      // taken.
      if (BR.bean == variableId) {
         this.setBean((RecordItemVo)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   private RecordItemBinding(DataBindingComponent component, View view, Object[] bindings) {
      // bindings[2] is passed to the superclass as the begin-time view.
      super(component, view, 0, (TextView)bindings[2]);
      // -1 marks every bit dirty until invalidateAll below narrows it to 2.
      this.dirtyFlags = -1L;
      this.frameLayout = (FrameLayout)bindings[0];
      // The tags that mapBindings used to find each view are cleared once the view is held.
      this.frameLayout.setTag(null);
      this.cityText = (TextView)bindings[1];
      this.cityText.setTag(null);
      this.totalAmountText = (TextView)bindings[3];
      this.totalAmountText.setTag(null);
      this.beginTimeText.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }
}
