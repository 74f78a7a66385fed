package com.renneto.common.crash;

import android.app.Activity;

import java.io.Serializable;

/**
 * How the crash screen behaves. Built with {@link Builder} and made current by apply(); the error
 * screen gets a copy in its intent.
 */
public class CaocConfig implements Serializable {
    /** A crash while the app is in the background ends it quietly. */
    public static final int BACKGROUND_MODE_SILENT = 0;
    /** A crash while the app is in the background shows the error screen as well. */
    public static final int BACKGROUND_MODE_SHOW_CUSTOM = 1;
    /** A crash while the app is in the background goes to the system's handler. */
    public static final int BACKGROUND_MODE_CRASH = 2;

    private int backgroundMode = BACKGROUND_MODE_SHOW_CUSTOM;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean showRestartButton = true;
    private boolean trackActivities = false;
    private int minTimeBetweenCrashesMs = 3000;
    private Integer errorDrawable = null;
    private Class<? extends Activity> errorActivityClass = null;
    private Class<? extends Activity> restartActivityClass = null;

    public int getBackgroundMode() {
        return backgroundMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowErrorDetails() {
        return showErrorDetails;
    }

    public boolean isShowRestartButton() {
        return showRestartButton;
    }

    public boolean isTrackActivities() {
        return trackActivities;
    }

    public int getMinTimeBetweenCrashesMs() {
        return minTimeBetweenCrashesMs;
    }

    public Integer getErrorDrawable() {
        return errorDrawable;
    }

    public Class<? extends Activity> getErrorActivityClass() {
        return errorActivityClass;
    }

    public Class<? extends Activity> getRestartActivityClass() {
        return restartActivityClass;
    }

    public static class Builder {
        private CaocConfig config;

        /** Starts from the settings in force. */
        public static Builder create() {
            Builder builder = new Builder();
            CaocConfig current = CustomActivityOnCrash.getConfig();
            CaocConfig config = new CaocConfig();
            config.backgroundMode = current.backgroundMode;
            config.enabled = current.enabled;
            config.showErrorDetails = current.showErrorDetails;
            config.showRestartButton = current.showRestartButton;
            config.trackActivities = current.trackActivities;
            config.minTimeBetweenCrashesMs = current.minTimeBetweenCrashesMs;
            config.errorDrawable = current.errorDrawable;
            config.errorActivityClass = current.errorActivityClass;
            config.restartActivityClass = current.restartActivityClass;
            builder.config = config;
            return builder;
        }

        /** One of the BACKGROUND_MODE_ constants. */
        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            config.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        /** A crash sooner than this after the previous one goes to the system's handler. */
        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(Integer errorDrawable) {
            config.errorDrawable = errorDrawable;
            return this;
        }

        public Builder errorActivity(Class<? extends Activity> errorActivityClass) {
            config.errorActivityClass = errorActivityClass;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivityClass) {
            config.restartActivityClass = restartActivityClass;
            return this;
        }

        public void apply() {
            CustomActivityOnCrash.setConfig(config);
        }
    }
}
