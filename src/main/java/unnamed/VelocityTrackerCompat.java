/*
 * Reads per-pointer velocities from a VelocityTracker through one shared VelocityHelper instance.
 * The static getters forward to impl, which calls the tracker's own per-pointer methods.
 */
package unnamed;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    /**
     * Shared by both static getters, so the helper type chosen here sets how every caller of this
     * class reads velocities.
     */
    public static final VelocityHelper impl = new VelocityHelperImpl();

    public interface VelocityHelper {
        float getXVelocity(VelocityTracker velocityTracker, int pointerId);

        float getYVelocity(VelocityTracker velocityTracker, int pointerId);
    }

    public static final class VelocityHelperImpl implements VelocityHelper {
        /**
         * Returns the velocity the tracker last computed for this pointer, so
         * computeCurrentVelocity must have been called on it first or the value is stale or zero.
         */
        private static float readXVelocity(VelocityTracker tracker, int pointerId) {
            return tracker.getXVelocity(pointerId);
        }

        private static float readYVelocity(VelocityTracker tracker, int pointerId) {
            return tracker.getYVelocity(pointerId);
        }

        @Override // unnamed.VelocityTrackerCompat.VelocityHelper
        public final float getXVelocity(VelocityTracker tracker, int pointerId) {
            return readXVelocity(tracker, pointerId);
        }

        @Override // unnamed.VelocityTrackerCompat.VelocityHelper
        public final float getYVelocity(VelocityTracker tracker, int pointerId) {
            return readYVelocity(tracker, pointerId);
        }
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return impl.getXVelocity(tracker, pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return impl.getYVelocity(tracker, pointerId);
    }
}
