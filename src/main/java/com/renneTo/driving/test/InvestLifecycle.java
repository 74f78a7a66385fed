/*
 * Logs the view-model lifecycle callbacks with a marker line, so the order in which they fire can
 * be traced; onStart, onAny and initData do nothing.
 */
package com.renneTo.driving.test;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import unnamed.AppLogger;
import unnamed.ViewModelLifecycle;

public class InvestLifecycle implements ViewModelLifecycle {
    /**
     * The tag is read at runtime, so a subclass logs under its own simple name.
     */
    public final String tag = getClass().getSimpleName();

    @Override
    public void onCreate() {
        AppLogger.i(tag,"===== onCreate()");
    }

    @Override
    public void onResume() {
        AppLogger.i(tag,"===== onResume()");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
        AppLogger.i(tag,"===== onPause()");
    }

    @Override
    public void onStop() {
        AppLogger.i(tag,"===== onStop()");
    }

    @Override
    public void onDestroy() {
        AppLogger.i(tag,"===== onDestroy()");
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
    }

    @Override
    public void initData() {

    }
}
