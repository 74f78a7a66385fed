/*
 * Keeps two observable values, the selected index and a tip flag, and exposes binding commands
 * that write them: selectedIndex stores the index it is given, showTipCommand sets the flag to
 * true and hideTipCommand to false.
 */
package com.renneTo.driving.bussiness.pricing.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneto.common.base.BaseViewModel;

import unnamed.BindingCommand;
import unnamed.ObservableValue;
import unnamed.Repository;

public class MainPricingVM extends BaseViewModel<Repository> {
    public MainPricingState uiState = new MainPricingState();
    public BindingCommand<Integer> selectedIndex ;
    public BindingCommand showTipCommand ;
    public BindingCommand hideTipCommand ;

    public MainPricingVM(@NonNull Application application) {
        super(application);
        // Both constructors build the same three commands; field initializers run before this
        // body, so uiState already exists when the commands are created and run.
        selectedIndex = new BindingCommand<Integer>((o) -> uiState.index.setValue(o));
        showTipCommand = new BindingCommand(() -> uiState.flag.setValue(true));
        hideTipCommand = new BindingCommand(() -> uiState.flag.setValue(false));
    }

    public MainPricingVM(@NonNull Application application, Repository model) {
        super(application, model);
        selectedIndex = new BindingCommand<Integer>((o) -> uiState.index.setValue(o));
        showTipCommand = new BindingCommand(() -> uiState.flag.setValue(true));
        hideTipCommand = new BindingCommand(() -> uiState.flag.setValue(false));
    }

    public class MainPricingState {
        public ObservableValue<Boolean> flag = new ObservableValue<>();
        public ObservableValue<Integer> index = new ObservableValue<>();
    }
}
