package com.renneTo.driving.test;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import unnamed.Logger2;
import unnamed.ViewModelLifecycle;

/**
 * A lifecycle hook that only logs. The tag is the runtime class's simple name, so subclasses log
 * under their own name. onStart, onAny and initData do nothing.
 */
public class InvestLifecycle implements ViewModelLifecycle {
    public final String tag = getClass().getSimpleName();

    @Override
    public void onCreate() {
        Logger2.i(tag,"===== onCreate()");
    }

    @Override
    public void onResume() {
        Logger2.i(tag,"===== onResume()");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
        Logger2.i(tag,"===== onPause()");
    }

    @Override
    public void onStop() {
        Logger2.i(tag,"===== onStop()");
    }

    @Override
    public void onDestroy() {
        Logger2.i(tag,"===== onDestroy()");
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
    }

    @Override
    public void initData() {

    }
}
