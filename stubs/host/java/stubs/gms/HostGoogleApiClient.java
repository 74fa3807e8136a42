/*
 * A stand-in of the Google Play services host for Robolectric runs: the GoogleApiClient that
 * GoogleApiClient.Builder.build() gives (shadowed in PlayServicesShadows). Connecting succeeds
 * while PlayServicesHost says Play services is present: onConnected (or onConnectionFailed) is
 * posted on the client's looper, the app's main looper.
 */
package stubs.gms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

final class HostGoogleApiClient extends GoogleApiClient {
    private enum State { DISCONNECTED, CONNECTING, CONNECTED }

    private final Context context;
    private final Handler handler;
    private final Set<Api<?>> apis;
    private final List<ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new CopyOnWriteArrayList<>();
    private volatile State state = State.DISCONNECTED;

    HostGoogleApiClient(Context context, Set<Api<?>> apis, List<ConnectionCallbacks> callbacks,
                        List<OnConnectionFailedListener> failedListeners) {
        this.context = context;
        this.handler = new Handler(context.getMainLooper());
        this.apis = apis;
        this.callbacks.addAll(callbacks);
        this.failedListeners.addAll(failedListeners);
    }

    private ConnectionResult hostAnswer() {
        int status = PlayServicesHost.playServicesStatus();
        return status == ConnectionResult.SUCCESS ? ConnectionResult.RESULT_SUCCESS : new ConnectionResult(status);
    }

    @Override
    public void connect() {
        if (state != State.DISCONNECTED) {
            return;
        }
        state = State.CONNECTING;
        final ConnectionResult answer = hostAnswer();
        handler.post(() -> {
            if (state != State.CONNECTING) {
                return; // disconnected meanwhile
            }
            finishConnect(answer);
        });
    }

    private void finishConnect(ConnectionResult answer) {
        if (answer.isSuccess()) {
            state = State.CONNECTED;
            for (ConnectionCallbacks c : callbacks) {
                c.onConnected(null);
            }
        } else {
            state = State.DISCONNECTED;
            for (OnConnectionFailedListener l : failedListeners) {
                l.onConnectionFailed(answer);
            }
        }
    }

    @Override
    public void connect(int signInMode) {
        // The sign-in mode is ignored; this connects as connect() does.
        connect();
    }

    /** Connects on the calling (background) thread; the callbacks still come on the looper. */
    @Override
    public ConnectionResult blockingConnect() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("blockingConnect must not be called on the UI thread");
        }
        if (state == State.CONNECTED) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        final ConnectionResult answer = hostAnswer();
        state = answer.isSuccess() ? State.CONNECTED : State.DISCONNECTED;
        handler.post(() -> {
            if (answer.isSuccess()) {
                for (ConnectionCallbacks c : callbacks) {
                    c.onConnected(null);
                }
            }
        });
        return answer;
    }

    @Override
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        // The timeout is ignored: the host's answer comes at once, where GoogleApiClient waits at
        // most the given time.
        return blockingConnect();
    }

    @Override
    public void disconnect() {
        state = State.DISCONNECTED;
        PlayServicesHost.state().locationListeners.values().removeIf(r -> {
            if (r.client == this) {
                PlayServicesHost.locationManager().removeUpdates(r.forwarder);
                return true;
            }
            return false;
        });
    }

    @Override
    public void reconnect() {
        disconnect();
        connect();
    }

    @Override
    public boolean isConnected() {
        return state == State.CONNECTED;
    }

    @Override
    public boolean isConnecting() {
        return state == State.CONNECTING;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Looper getLooper() {
        return handler.getLooper();
    }

    @Override
    public boolean hasApi(Api<?> api) {
        return apis.contains(api);
    }

    @Override
    public boolean hasConnectedApi(Api<?> api) {
        return isConnected() && hasApi(api);
    }

    @Override
    public ConnectionResult getConnectionResult(Api<?> api) {
        return hasConnectedApi(api) ? ConnectionResult.RESULT_SUCCESS : new ConnectionResult(ConnectionResult.API_UNAVAILABLE);
    }

    @Override
    public void registerConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.add(listener);
        if (isConnected()) {
            handler.post(() -> listener.onConnected(null));
        }
    }

    @Override
    public boolean isConnectionCallbacksRegistered(ConnectionCallbacks listener) {
        return callbacks.contains(listener);
    }

    @Override
    public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.remove(listener);
    }

    @Override
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.add(listener);
    }

    @Override
    public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
        return failedListeners.contains(listener);
    }

    @Override
    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    @Override
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        // Throws, where GoogleApiClient clears the default account and returns a pending result
        // for the reconnect.
        throw PlayServicesHost.unused();
    }

    @Override
    public void stopAutoManage(FragmentActivity activity) {
        // Throws, where GoogleApiClient stops managing the client for the activity.
        throw PlayServicesHost.unused();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("HostGoogleApiClient ").append(state.name()).println();
    }
}
