/*
 * A stand-in of the Google Play services host for Robolectric runs: the PendingResult of a call
 * the stand-in host has already answered. setResultCallback hands the result over on the main
 * looper, as the real client does.
 */
package stubs.gms;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.TimeUnit;

final class HostPendingResult<R extends Result> extends PendingResult<R> {
    private final R result;
    private volatile boolean canceled;

    HostPendingResult(R result) {
        this.result = result;
    }

    @Override
    public R await() {
        return result;
    }

    @Override
    public R await(long time, TimeUnit unit) {
        return result;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void setResultCallback(final ResultCallback<? super R> callback) {
        PlayServicesHost.post(() -> {
            if (!canceled) {
                callback.onResult(result);
            }
        });
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        // The timeout is ignored, unlike the real result, which can time out.
        setResultCallback(callback);
    }
}
