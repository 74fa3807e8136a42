/*
 * Holds the round diary state shared between a screen and its views. The SingleLiveEvent fields
 * carry add, delete, save and edit signals. The MutableLiveData fields hold the photo count, memo
 * text and photo list.
 */
package com.dorravel.smartcaddie.view.scorecard.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorravel.smartcaddie.ormlite.tables.RecordPhoto;
import com.dorravel.smartcaddie.util.SingleLiveEvent;

import java.util.ArrayList;

public class ScoreCardViewModel extends ViewModel {

    /**
     * These are declared without a type argument, so observers receive a plain Object.
     */
    public SingleLiveEvent mRoundDiaryPhotoAdd = new SingleLiveEvent<>();
    public SingleLiveEvent mRoundDiaryPhotoDel = new SingleLiveEvent<>();
    public SingleLiveEvent mRoundDiarySaveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent mRoundDiaryEditEvent = new SingleLiveEvent<>();

    /**
     * Each starts with no value, so getValue returns null until something is posted.
     */
    public MutableLiveData<Integer> mRoundDiaryPhotoCnt = new MutableLiveData<>();
    public MutableLiveData<String> mRoundDiaryMemo = new MutableLiveData<>();
    public MutableLiveData<ArrayList<RecordPhoto>> mRecordPhotoList = new MutableLiveData<>();

}
