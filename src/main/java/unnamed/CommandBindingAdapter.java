package unnamed;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Runs a BindingCommand when its view is clicked. With isThrottleFirst, clicks that follow the
 * previous one within a second are dropped.
 */
public class CommandBindingAdapter {
    public static final long THROTTLE_MS = 1000L;

    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (isThrottleFirst && lastClick != 0 && now - lastClick < THROTTLE_MS) {
                    return;
                }
                lastClick = now;
                clickCommand.execute();
            }
        });
    }
}
