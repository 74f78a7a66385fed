/*
 * Releases up to three slots in the order primary, secondary, tertiary, nulling each field once it
 * is released.
 */
package unnamed;

public final class DisposableGroup {
   public PrimarySlot primary;
   public SecondarySlot secondary;
   public SecondarySlot tertiary;

   /**
    * Because each field is nulled after release, a second call finds nothing and releases nothing
    * again.
    */
   public final synchronized void dispose() {
      DisposableSlot slot = this.primary;
      if (slot != null) {
         slot.release();
         this.primary = null;
      }

      slot = this.secondary;
      if (slot != null) {
         slot.release();
         this.secondary = null;
      }

      slot = this.tertiary;
      if (slot != null) {
         slot.release();
         this.tertiary = null;
      }

   }

   public static final class PrimarySlot extends DisposableSlot {
   }

   public static final class SecondarySlot extends DisposableSlot {
   }
}
