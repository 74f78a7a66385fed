package com.renneto.common;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import unnamed.AppManagerHolder;

/**
 * Base of the app's Application: it keeps the instance for code that has no context at hand and
 * starts following the activity stack.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppManagerHolder.getAppManager().register(this);
    }

    /**
     * Sets up the utility library once the user has agreed. AppApplication calls this from its
     * start-up thread; the library makes handlers on the calling thread, so it is set up on the
     * main thread.
     */
    public void initUtils(Application application) {
        new Handler(Looper.getMainLooper()).post(() -> Utils.init(application));
    }
}
