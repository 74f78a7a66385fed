package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycle hooks a view model receives from the screen that shows it, plus initData, run
 * once the screen is set up.
 */
public interface ViewModelLifecycle extends LifecycleObserver {
    void onCreate();

    void onResume();

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    void onAny(LifecycleOwner owner, Lifecycle.Event event);

    void initData();
}
