/*
 * Sets the target view's background to a BitmapDrawable made from what BlurUtils.renderScriptBlur
 * returns for sourceBitmap, optionally overlaid with tintColor. The show and dismiss hooks do
 * nothing, so all the work happens in initAnimator.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BlurBackgroundAnimator extends BaseAnimator {
    public FloatEvaluator floatEvaluator = new FloatEvaluator();
    public Bitmap sourceBitmap;
    /**
     * Off by default, so the constructor's color is ignored until a caller sets this.
     */
    public boolean applyTint = false;
    public int tintColor;

    public BlurBackgroundAnimator(View targetView, int colorTint) {
        super(targetView, 0);
        this.tintColor = colorTint;
    }

    @Override
    public void initAnimator() {
        Bitmap blurredBitmap = BlurUtils.renderScriptBlur(this.targetView.getContext(), this.sourceBitmap, 25.0f, true);
        Drawable oDrawable = new BitmapDrawable(this.targetView.getResources(), blurredBitmap);
        if (this.applyTint) {
            // SRC_OVER draws the tint color on top of the bitmap, so the color's alpha decides how
            // much of the image shows through.
            oDrawable.setColorFilter(this.tintColor, PorterDuff.Mode.SRC_OVER);
        }
        this.targetView.setBackground(oDrawable);
    }

    @Override
    public void animateDismiss() {
    }

    @Override
    public void animateShow() {
    }

    public BlurBackgroundAnimator() {
    }
}
