/*
 * A stand-in of the Google Play services host for Robolectric runs: the state that the real
 * services app would hold on a device (the device's location through Robolectric's
 * LocationManager, the paired watch, the Google account), kept here so that the real client
 * libraries reach it through the shadows of PlayServicesShadows. Runs and tests set and read it.
 */
package stubs.gms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.WearableListenerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayServicesHost {
    private PlayServicesHost() {
    }

    /** This phone's node in the watch network. */
    public static final String PHONE_NODE_ID = "phone-node-0001";
    /** The one paired watch: a made-up node id and name. */
    public static final String WATCH_NODE_ID = "watch-node-7f3a";
    public static final String WATCH_DISPLAY_NAME = "Test Watch 42mm";
    /** The capability the app's watch companion declares (the app's BaseActivity.WEAR_CAPABILITY). */
    public static final String WATCH_APP_CAPABILITY = "smartcaddie_wear_app";

    /**
     * The host's state on the device of one run or test: made anew for each Robolectric
     * application, so every test starts from a fresh device (Play services present; the watch
     * paired, connected and with the app; no Google account).
     */
    static final class State {
        final Application app;
        volatile int playServicesStatus = ConnectionResult.SUCCESS;
        volatile boolean watchConnected = true;
        final Set<String> watchCapabilities = Collections.synchronizedSet(new LinkedHashSet<>(Collections.singleton(WATCH_APP_CAPABILITY)));
        final List<SentMessage> sentMessages = new CopyOnWriteArrayList<>();
        final List<PutItem> dataItems = new CopyOnWriteArrayList<>();
        final List<MessageClient.OnMessageReceivedListener> messageListeners = new CopyOnWriteArrayList<>();
        /** The app's fused-location listeners, each forwarded from a LocationManager listener. */
        final Map<Object, Registration> locationListeners = new ConcurrentHashMap<>();
        /** Files the watch offers on open channels, until the app receives them. */
        final Map<ChannelClient.Channel, byte[]> channelFiles = new ConcurrentHashMap<>();
        volatile GoogleSignInAccount googleAccount;
        int nextRequestId = 1;

        State(Application app) {
            this.app = app;
        }
    }

    private static State state;

    static synchronized State state() {
        Application app = RuntimeEnvironment.getApplication();
        if (state == null || state.app != app) {
            state = new State(app);
        }
        return state;
    }

    /** Back to a fresh device within the same run. */
    public static synchronized void reset() {
        state = null;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** For the members of the client interfaces that the app does not call. */
    static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("not part of the Play services stand-in: the app does not call it");
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- Play services itself ----

    /** What isGooglePlayServicesAvailable answers: ConnectionResult.SUCCESS unless a test sets another code. */
    public static void setPlayServicesStatus(int connectionResultCode) {
        state().playServicesStatus = connectionResultCode;
    }

    public static int playServicesStatus() {
        return state().playServicesStatus;
    }

    // ---- location ----

    /** The device's LocationManager, whose Robolectric shadow the fused provider reads. */
    public static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    /**
     * A GPS fix at this place now, as shadowOf(locationManager).simulateLocation(...) gives it:
     * it becomes the last known location and reaches the location listeners (idle the main looper).
     */
    public static Location simulateLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(location);
        return location;
    }

    static final class Registration {
        final HostGoogleApiClient client;
        final android.location.LocationListener forwarder;

        Registration(HostGoogleApiClient client, android.location.LocationListener forwarder) {
            this.client = client;
            this.forwarder = forwarder;
        }
    }

    // ---- the watch ----

    /** Connects or disconnects the paired watch (it stays paired: FILTER_ALL still finds its capabilities). */
    public static void setWatchConnected(boolean connected) {
        state().watchConnected = connected;
    }

    public static boolean isWatchConnected() {
        return state().watchConnected;
    }

    /** The capabilities the watch declares; none means the watch lacks the app. */
    public static void setWatchCapabilities(String... capabilities) {
        Set<String> declared = state().watchCapabilities;
        synchronized (declared) {
            declared.clear();
            declared.addAll(Arrays.asList(capabilities));
        }
    }

    static boolean watchDeclares(String capability) {
        return state().watchCapabilities.contains(capability);
    }

    /** A message the app sent to a node. */
    public static final class SentMessage {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        SentMessage(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data == null ? new byte[0] : data.clone();
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return "SentMessage{" + nodeId + ", " + path + ", " + text() + "}";
        }
    }

    /** A data item the app put: its uri (wear://PHONE_NODE_ID/path) and bytes. */
    public static final class PutItem {
        public final Uri uri;
        public final byte[] data;

        PutItem(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data == null ? new byte[0] : data.clone();
        }

        public String path() {
            return uri.getPath();
        }

        public String nodeId() {
            return uri.getHost();
        }

        /** The item's DataMap, for an item a PutDataMapRequest made. */
        public DataMap dataMap() {
            return DataMap.fromByteArray(data);
        }

        @Override
        public String toString() {
            return "PutItem{" + uri + ", " + data.length + " bytes}";
        }
    }

    /** Every message the app has sent to the watch, oldest first. */
    public static List<SentMessage> sentMessages() {
        return new ArrayList<>(state().sentMessages);
    }

    /** The messages sent on this path. */
    public static List<SentMessage> sentMessages(String path) {
        List<SentMessage> found = new ArrayList<>();
        for (SentMessage m : state().sentMessages) {
            if (m.path.equals(path)) {
                found.add(m);
            }
        }
        return found;
    }

    /** Every data item the app has put, oldest first. */
    public static List<PutItem> dataItems() {
        return new ArrayList<>(state().dataItems);
    }

    static int recordMessage(String nodeId, String path, byte[] data) {
        State s = state();
        synchronized (s) {
            s.sentMessages.add(new SentMessage(nodeId, path, data));
            return s.nextRequestId++;
        }
    }

    static PutItem recordDataItem(String path, byte[] data) {
        PutItem item = new PutItem(new Uri.Builder().scheme("wear").authority(PHONE_NODE_ID).path(path).build(), data);
        state().dataItems.add(item);
        return item;
    }

    static void addMessageListener(MessageClient.OnMessageReceivedListener listener) {
        List<MessageClient.OnMessageReceivedListener> listeners = state().messageListeners;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    static boolean removeMessageListener(MessageClient.OnMessageReceivedListener listener) {
        return state().messageListeners.remove(listener);
    }

    /**
     * The watch sends the app a message: it reaches the MessageClient listeners registered now,
     * on the main looper (idle it), and the app's listener services whose manifest filter takes
     * MESSAGE_RECEIVED for this path.
     */
    public static void deliverMessage(String path, byte[] data) {
        requireWatchConnected();
        final HostWearable.Message event = new HostWearable.Message(path, WATCH_NODE_ID, data);
        for (final MessageClient.OnMessageReceivedListener listener : state().messageListeners) {
            post(() -> listener.onMessageReceived(event));
        }
        post(() -> {
            for (ServiceController<WearableListenerService> service : startListenerServices(MessageClient.ACTION_MESSAGE_RECEIVED, path)) {
                // Called on the main looper here, and the service is destroyed as soon as the
                // callback returns; the library's WearableListenerService runs its callbacks on a
                // background thread of its own.
                service.get().onMessageReceived(event);
                service.destroy();
            }
        });
    }

    public static void deliverMessage(String path, String text) {
        deliverMessage(path, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The watch puts a data item: the app's listener services whose manifest filter takes
     * DATA_CHANGED for wear://WATCH_NODE_ID/path are started as the host starts them and get
     * onDataChanged with a DataEventBuffer holding the item, on the main looper (idle it).
     */
    public static void deliverDataItem(String path, DataMap dataMap) {
        requireWatchConnected();
        PutDataMapRequest request = PutDataMapRequest.create(path);
        request.getDataMap().putAll(dataMap);
        final byte[] bytes = request.asPutDataRequest().getData();
        final Uri uri = new Uri.Builder().scheme("wear").authority(WATCH_NODE_ID).path(path).build();
        post(() -> {
            for (ServiceController<WearableListenerService> service : startListenerServices(DataClient.ACTION_DATA_CHANGED, path)) {
                DataEventBuffer buffer = dataEvents(uri, bytes);
                try {
                    // Also on the main looper here, unlike the library's service, which calls
                    // onDataChanged on its background thread.
                    service.get().onDataChanged(buffer);
                } finally {
                    buffer.release();
                    service.destroy();
                }
            }
        });
    }

    /**
     * The buffer of one changed item. The library's own DataHolder-backed buffer cannot be built
     * on this JVM: DataHolder's Cursor constructor, as the library ships it, has a try/finally
     * around its this(...) call, which the JVM's verifier rejects (VerifyError) and Robolectric's
     * instrumentation cannot rewrite (ClassFormatError), so no DataHolder loads. The buffer is the
     * library's DataEventBuffer class with the events in a list (HostWearable.Events).
     */
    private static DataEventBuffer dataEvents(Uri uri, byte[] data) {
        return new HostWearable.Events(Collections.<DataEvent>singletonList(
                new HostWearable.Event(DataEvent.TYPE_CHANGED, new HostWearable.Item(uri, data))));
    }

    /**
     * The watch opens a channel on this path and sends a file on it: the app's listener services
     * whose manifest filter takes CHANNEL_EVENT for the path get onChannelOpened; if one receives
     * the file (ChannelClient.receiveFile) it is written, then the channel closes (onInputClosed,
     * onChannelClosed). Runs on the main looper (idle it).
     */
    public static void deliverChannelFile(final String path, final byte[] content) {
        requireWatchConnected();
        final HostWearable.Channel channel = new HostWearable.Channel(WATCH_NODE_ID, path);
        post(() -> {
            for (ServiceController<WearableListenerService> service : startListenerServices(ChannelClient.ACTION_CHANNEL_EVENT, path)) {
                state().channelFiles.put(channel, content);
                service.get().onChannelOpened(channel);
                // The file is offered only while onChannelOpened runs, so receiveFile must be
                // called from within it; on a device the channel stays open until it is closed,
                // and the file can still be received after the callback returns.
                state().channelFiles.remove(channel);
                service.get().onInputClosed(channel, ChannelClient.ChannelCallback.CLOSE_REASON_NORMAL, 0);
                service.get().onChannelClosed(channel, ChannelClient.ChannelCallback.CLOSE_REASON_NORMAL, 0);
                service.destroy();
            }
        });
    }

    /** Creates each of the app's services that the manifest registers for this action and path. */
    @SuppressWarnings("unchecked")
    private static List<ServiceController<WearableListenerService>> startListenerServices(String action, String path) {
        Uri uri = new Uri.Builder().scheme("wear").authority(WATCH_NODE_ID).path(path).build();
        Intent intent = new Intent(action, uri).setPackage(app().getPackageName());
        List<ServiceController<WearableListenerService>> started = new ArrayList<>();
        for (ResolveInfo info : app().getPackageManager().queryIntentServices(intent, 0)) {
            try {
                Class<?> cls = Class.forName(info.serviceInfo.name);
                if (WearableListenerService.class.isAssignableFrom(cls)) {
                    Intent bind = new Intent(intent).setClassName(app(), cls.getName());
                    started.add(Robolectric.buildService((Class<WearableListenerService>) cls, bind).create());
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("the manifest names a service the build lacks: " + info.serviceInfo.name, e);
            }
        }
        return started;
    }

    private static void requireWatchConnected() {
        if (!state().watchConnected) {
            throw new IllegalStateException("the watch is not connected");
        }
    }

    // ---- Google sign-in ----

    /** The Google account that the sign-in screen picks; without one the user cancels it. */
    public static void setGoogleAccount(String email, String id, String displayName, String idToken) {
        long expiresSeconds = System.currentTimeMillis() / 1000 + 3600;
        Set<Scope> granted = new LinkedHashSet<>(Arrays.asList(new Scope("openid"), new Scope("email"), new Scope("profile")));
        // the library's factory, in the order its own JSON reader calls it: id, id token, email,
        // display name, given name, family name, photo, expiry (s), obfuscated id, granted scopes
        state().googleAccount = GoogleSignInAccount.zaa(id, idToken, email, displayName, null, null, null,
                expiresSeconds, id, granted);
    }

    public static void clearGoogleAccount() {
        state().googleAccount = null;
    }

    public static GoogleSignInAccount googleAccount() {
        return state().googleAccount;
    }

    /**
     * What the sign-in screen hands back (RESULT_OK with this data when an account is set,
     * RESULT_CANCELED otherwise): the extras that Auth.GoogleSignInApi.getSignInResultFromIntent
     * reads. A test that answers the sign-in intent itself passes this.
     */
    public static Intent signInResultIntent() {
        Intent data = new Intent();
        GoogleSignInAccount account = state().googleAccount;
        if (account != null) {
            data.putExtra("googleSignInAccount", account);
            data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        } else {
            data.putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }
        return data;
    }
}
