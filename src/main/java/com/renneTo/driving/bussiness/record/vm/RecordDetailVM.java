/*
 * Provides a view model for record details that adds nothing beyond BaseViewModel's two
 * constructors, with or without a BaseModel.
 */
package com.renneTo.driving.bussiness.record.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renneto.common.base.BaseViewModel;

import unnamed.BaseModel;

public class RecordDetailVM extends BaseViewModel<BaseModel> {

    public RecordDetailVM(@NonNull Application application) {
        super(application);
    }

    public RecordDetailVM(@NonNull Application application, BaseModel model) {
        super(application, model);
    }
}
