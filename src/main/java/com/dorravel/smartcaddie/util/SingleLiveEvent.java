package com.dorravel.smartcaddie.util;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData for one-shot events: a value set is delivered once, to the observer that sees it
 * first, and is not replayed to an observer that subscribes later (after a rotation, or when a
 * fragment comes back). Meant for a single observer at a time; with several, only one gets the
 * event.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // This is only a warning; the second observer is still registered.
        if (hasActiveObservers()) {
            Logger.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // The first wrapper to see the flag clears it, and the rest skip. A late
                // subscriber gets the stored value replayed with the flag already false, so
                // nothing is delivered.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag must be set before super.setValue, which dispatches synchronously to active
        // observers. postValue ends in setValue on the main thread and is covered too.
        pending.set(true);
        super.setValue(t);
    }
}
