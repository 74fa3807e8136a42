package com.dorravel.smartcaddie.view.record.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Back handling between the round-detail host and its web page: the host raises mOnBackPressed,
 * the page answers GOBACK, which raises mGoBack.
 */
public class RecordViewModel extends ViewModel {
    /**
     * Both start false, so an observer's first delivery triggers nothing.
     */
    public final MutableLiveData<Boolean> mOnBackPressed = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> mGoBack = new MutableLiveData<>(false);
}
