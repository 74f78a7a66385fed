/*
 * Builds the crash screen from the configuration and extras that the crash handler put in its
 * intent, and uses the configuration in force when the intent carries none.
 */
package com.renneto.common.crash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renneto.common.R;

/**
 * The crash screen: a notice, the error details when the configuration shows them, and a button
 * that restarts the app (or, without the restart button, closes it).
 */
public class DefaultErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_error);
        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        ImageView image = findViewById(R.id.crash_error_image);
        // Without a configured drawable, the image keeps whatever the layout gives it.
        if (config.getErrorDrawable() != null) {
            image.setImageResource(config.getErrorDrawable());
        }

        TextView details = findViewById(R.id.crash_error_details);
        if (config.isShowErrorDetails()) {
            String stackTrace = CustomActivityOnCrash.getStackTraceFromIntent(getIntent());
            String activityLog = CustomActivityOnCrash.getActivityLogFromIntent(getIntent());
            // The activity log extra is present only when tracking was on; otherwise only the
            // stack trace is shown.
            details.setText(activityLog == null ? stackTrace : stackTrace + "\n" + activityLog);
            details.setVisibility(View.VISIBLE);
        } else {
            details.setVisibility(View.GONE);
        }

        Button button = findViewById(R.id.crash_restart_button);
        if (config.isShowRestartButton()) {
            button.setText(R.string.crash_restart_app);
            // The listener uses the same config the screen was built with, so a restart goes to
            // that config's restart activity even if a different one is set later.
            button.setOnClickListener(v -> CustomActivityOnCrash.restartApplication(this, config));
        } else {
            button.setText(R.string.crash_close_app);
            button.setOnClickListener(v -> CustomActivityOnCrash.closeApplication(this));
        }
    }
}
