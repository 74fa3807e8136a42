/*
 * Application object that shares state through static fields: the running instance, the loading
 * dialog, the bound MapDownloadManager and the listeners waiting for it. It binds the download
 * service on start when a user is signed in, drops the binding on login or logout broadcasts and
 * binds again after a login, and hands the service to queued listeners once it connects. Toasts
 * and the dialog are always run on the main thread, and the dialog goes over the top activity of
 * the stack. Speech goes through a TextToSpeech engine that is created on first use. A Bluetooth
 * scan thread runs while a screen asks for marker presses.
 */
package com.dorravel.smartcaddie;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.library.ApplicationContext;
import com.dorravel.smartcaddie.maker.BleScanDeviceThread;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.LoadingDialog;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

/**
 * The application: keeps the activity stack (ApplicationContext), shows toasts and the shared
 * progress dialog over the top activity, keeps the map-download service bound for the
 * signed-in user, and speaks the SmartMarker distances.
 */
public class FieldYardage extends ApplicationContext {
    private static final String TAG = "FieldYardage";

    /**
     * Set in onCreate; until then showToast(message) does nothing and topActivity returns null.
     */
    private static FieldYardage instance;

    /**
     * Read and replaced only inside runOnMainThread runnables, so only the main thread touches it.
     */
    private static LoadingDialog progressDialog;
    private static MapDownloadManager mapDownloadManager;
    /**
     * Listeners waiting for the binding; onServiceConnected copies and clears the list, so each
     * queued listener is called once.
     */
    private static final ArrayList<OnDownloadServiceBindListener> downloadServiceListeners = new ArrayList<>();

    private TextToSpeech textToSpeech;
    /**
     * textToSpeechReady stays false until onInit reports SUCCESS; pendingSpeech keeps only the
     * latest message asked for before then.
     */
    private boolean textToSpeechReady = false;
    private String pendingSpeech;
    private boolean isRegistedReceiver = false;
    private BleScanDeviceThread bleScanDeviceThread;
    /**
     * Keeps bindService from being called twice and unbindService from being called without a live
     * binding.
     */
    private boolean downloadServiceBound = false;
    private Tracker tracker;

    public interface OnDownloadServiceBindListener {
        void onBind(MapDownloadManager mapDownloadManager);
    }

    private final ServiceConnection downloadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of another type leaves mapDownloadManager null and the listeners still
            // queued.
            if (!(service instanceof MapDownloadManager.LocalBinder)) {
                return;
            }
            mapDownloadManager = ((MapDownloadManager.LocalBinder) service).getService();
            ArrayList<OnDownloadServiceBindListener> listeners;
            synchronized (downloadServiceListeners) {
                // The listeners are called on a copy, outside the lock, so the lock is not held
                // while they run.
                listeners = new ArrayList<>(downloadServiceListeners);
                downloadServiceListeners.clear();
            }
            for (OnDownloadServiceBindListener listener : listeners) {
                listener.onBind(mapDownloadManager);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // downloadServiceBound is left as it is, so bindDownloadService does not bind again
            // while the binding stands.
            mapDownloadManager = null;
        }
    };

    /**
     * The download service keeps the signed-in user's records open: it is let go when the user
     * signs out and bound again for the user who signs in.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast drops the current binding, and only ACTION_LOGIN binds again, so no
            // binding remains after a logout.
            unbindDownloadService();
            if (AuthManager.ACTION_LOGIN.equals(intent.getAction())) {
                bindDownloadService();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        IntentFilter filter = new IntentFilter(AuthManager.ACTION_LOGIN);
        filter.addAction(AuthManager.ACTION_LOGOUT);
        // RECEIVER_NOT_EXPORTED delivers only broadcasts sent from inside the app.
        registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStarted() {
        // Without a signed-in user, binding waits for a login broadcast or for
        // setOnDownloadServiceListener.
        if (AuthManager.getLoginUserInfo(this) != null) {
            bindDownloadService();
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onFinish() {
        dismissProgressDialog();
        unbindDownloadService();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
            textToSpeechReady = false;
        }
    }

    /**
     * The bound download service, or null until the binding completes; callers that get null
     * register with setOnDownloadServiceListener.
     */
    public static MapDownloadManager getYardageDownloadSerive(Context context) {
        return mapDownloadManager;
    }

    /**
     * Calls the listener once, when the download service is bound (at once if it already is).
     */
    public static void setOnDownloadServiceListener(Application application, OnDownloadServiceBindListener listener) {
        if (mapDownloadManager != null) {
            listener.onBind(mapDownloadManager);
            return;
        }
        synchronized (downloadServiceListeners) {
            // Queued before binding so that onServiceConnected finds it; if a binding is already
            // pending, bindDownloadService does nothing and the listener waits for that
            // connection.
            downloadServiceListeners.add(listener);
        }
        ((FieldYardage) application).bindDownloadService();
    }

    /**
     * Bound while the app's screens live and a user is signed in (or a screen asks for it), so
     * the service opens the signed-in user's records.
     */
    private void bindDownloadService() {
        if (!downloadServiceBound) {
            // bindService returns false when it cannot bind; the flag then stays false and a later
            // call tries again.
            downloadServiceBound = bindService(new Intent(this, MapDownloadManager.class), downloadServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void unbindDownloadService() {
        if (downloadServiceBound) {
            try {
                // A failing unbind is logged, and the flag is cleared anyway so that a later bind
                // is not blocked.
                unbindService(downloadServiceConnection);
            } catch (Exception e) {
                Logger.e(TAG, "unbindService", e);
            }
            downloadServiceBound = false;
        }
        // Cleared even when no binding exists, so getYardageDownloadSerive returns null right
        // after an unbind.
        mapDownloadManager = null;
    }

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message, int duration) {
        if (instance != null) {
            showToast(instance, message, duration);
        }
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    private static void showToast(final Context context, final String message, final int duration) {
        if (message == null || message.isEmpty()) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The application context keeps the toast from holding the activity it was asked
                // from.
                Toast.makeText(context.getApplicationContext(), message, duration).show();
            }
        });
    }

    /**
     * Shows the shared loading dialog over the activity on top of the stack.
     */
    public static void showProgressDialog() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = topActivity();
                // No dialog is shown without a live activity to own it.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    // A dialog already showing on this activity is kept; one showing on another
                    // activity is dismissed and replaced, so only one is up at a time.
                    if (progressDialog.getOwnerActivity() == activity) {
                        return;
                    }
                    progressDialog.dismiss();
                }
                progressDialog = LoadingDialog.getLoadingDialog(activity);
                progressDialog.setOwnerActivity(activity);
                progressDialog.show();
            }
        });
    }

    public static void dismissProgressDialog() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    try {
                        // dismiss can throw once the owning window is gone; the error is logged
                        // and the reference is cleared anyway.
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        Logger.e(TAG, "dismissProgressDialog", e);
                    }
                    progressDialog = null;
                }
            }
        });
    }

    /**
     * Shows toastMessage and speaks speechMessage, the same text written for the ear.
     */
    public void doTtsAndToastMessage(Context context, String toastMessage, String speechMessage) {
        showToast(context, toastMessage, Toast.LENGTH_LONG);
        speak(speechMessage);
    }

    public void doTtsWithToastMessage(Context context, String message) {
        doTtsAndToastMessage(context, message, message);
    }

    private void speak(String message) {
        // The engine initializes asynchronously, so the first message is held in pendingSpeech and
        // spoken from onInit.
        if (textToSpeech == null) {
            pendingSpeech = message;
            textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    textToSpeechReady = status == TextToSpeech.SUCCESS;
                    if (textToSpeechReady && pendingSpeech != null) {
                        // QUEUE_FLUSH cuts off anything still being spoken, so the newest message
                        // replaces it; TAG serves as the utterance id.
                        textToSpeech.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null, TAG);
                    }
                    pendingSpeech = null;
                }
            });
        } else if (textToSpeechReady) {
            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, TAG);
        } else {
            // While the engine is still initializing, a newer message replaces the pending one.
            pendingSpeech = message;
        }
    }

    /**
     * A screen listens for the SmartMarker's presses (true) or no longer does: the marker's
     * Bluetooth adverts are scanned for meanwhile (BleScanDeviceThread broadcasts them).
     */
    public void setIsRegistedReceiver(boolean isRegistedReceiver) {
        this.isRegistedReceiver = isRegistedReceiver;
        if (isRegistedReceiver) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // A new thread starts only if none is alive; a device without a Bluetooth adapter gets
            // no scan.
            if (adapter != null && (bleScanDeviceThread == null || !bleScanDeviceThread.isAlive())) {
                bleScanDeviceThread = new BleScanDeviceThread(this, adapter);
                bleScanDeviceThread.start();
            }
        } else if (bleScanDeviceThread != null) {
            // The reference is dropped after the interrupt, so the next call with true starts a
            // fresh thread.
            bleScanDeviceThread.interrupt();
            bleScanDeviceThread = null;
        }
    }

    /**
     * Synchronized so that concurrent callers create only one tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return tracker;
    }

    private static Activity topActivity() {
        if (instance == null || instance.getActivityStackList() == null || instance.getActivityStackList().isEmpty()) {
            return null;
        }
        return instance.getLastIndexActivity();
    }

    private static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before the call returns; from other
        // threads it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
