package com.renneto.common.base.adapter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneto.common.base.BaseViewModel;

import unnamed.ObservableValue;

/**
 * The view model a pager's item buttons share: a button writes its value into selectedValue, and
 * the pager observes it.
 */
public class ViewPagerViewModel extends BaseViewModel<Object> {
    public final ObservableValue<String> selectedValue = new ObservableValue<>();

    public ViewPagerViewModel(@NonNull Application application) {
        super(application);
    }
}
