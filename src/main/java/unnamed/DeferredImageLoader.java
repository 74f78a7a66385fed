/*
 * Holds back an image request until its ImageView has been laid out with a positive size, then
 * issues the request resized to exactly that size. Each attach adds a pre-draw listener and each
 * detach removes it. The first pre-draw with a real size removes both listeners, drops the view
 * reference and starts the load with the stored callback. release removes the hooks for a request
 * that should no longer run.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;

public class DeferredImageLoader implements ViewTreeObserver.OnPreDrawListener,
        View.OnAttachStateChangeListener {

    /**
     * 执行异步加载图片的Picasso对象
     */
    public final com.squareup.picasso.o picasso;
    /**
     * 通过WeakReference引用要加载图片的ImageView
     */
    @VisibleForTesting
    public final WeakReference<ImageView> imageViewRef;
    /**
     * 状态回调
     */
    @VisibleForTesting
    public ImageCallback callback;

    /**
     * 延迟加载图片
     *
     * @param picasso       执行异步加载图片的Picasso对象
     * @param imageView     要加载图片的控件
     * @param callback      状态回调
     */
    public DeferredImageLoader(com.squareup.picasso.o picasso, ImageView imageView,
                               ImageCallback callback) {
        this.picasso = picasso;
        imageViewRef = new WeakReference<>(imageView);
        this.callback = callback;
        imageView.addOnAttachStateChangeListener(this);
        // A view that is already attached fires no attach event, so the pre-draw listener is added
        // right away.
        if (imageView.getWindowToken() != null) {
            onViewAttachedToWindow(imageView);
        }
    }

    public void release() {
        picasso.a();
        // Cleared before the view check, so the callback is dropped even when the view has already
        // been collected.
        callback = null;

        ImageView imageView = imageViewRef.get();
        if (imageView == null) {
            return;
        }
        imageViewRef.clear();
        imageView.removeOnAttachStateChangeListener(this);

        ViewTreeObserver observer = imageView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
    }

    public Object getTag() {
        return picasso.b();
    }

    @Override
    public boolean onPreDraw() {
        ImageView target = imageViewRef.get();
        if (target == null) {
            // Returning true lets the frame draw; the listener stays registered and tries again on
            // the next pre-draw.
            return true;
        }

        final ViewTreeObserver vto = target.getViewTreeObserver();
        if (!vto.isAlive()) {
            return true;
        }

        int width = target.getWidth();
        int height = target.getHeight();

        // An unmeasured view, e.g. 0 by 0, keeps waiting; a view 300 wide and 200 high leads to
        // resize(300, 200).
        if (width <= 0 || height <= 0) {
            return true;
        }

        target.removeOnAttachStateChangeListener(this);
        vto.removeOnPreDrawListener(this);

        // After this, a later release finds no view and only runs its first two steps.
        this.imageViewRef.clear();

        picasso.c().resize(width, height).into(target, callback);

        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
    }
}
