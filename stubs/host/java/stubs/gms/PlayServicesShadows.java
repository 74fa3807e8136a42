/*
 * A stand-in of the Google Play services host for Robolectric runs: the Robolectric shadows that
 * lead the real client libraries to the stand-in host (PlayServicesHost). Registered in
 * src/test/resources/robolectric.properties (shadows=...); Robolectric instruments each shadowed
 * class, which also drops final from its static fields, so the static initializers below can put
 * the stand-in APIs where the library's own objects were.
 */
package stubs.gms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PlayServicesShadows {
    private PlayServicesShadows() {
    }

    /** LocationServices.FusedLocationApi and SettingsApi: the stand-in fused provider. */
    @Implements(value = LocationServices.class, isInAndroidSdk = false)
    public static class ShadowLocationServices {
        @Implementation
        protected static void __staticInitializer__() {
            Shadow.directInitialize(LocationServices.class);
            HostLocationProvider provider = new HostLocationProvider();
            ReflectionHelpers.setStaticField(LocationServices.class, "FusedLocationApi", provider);
            ReflectionHelpers.setStaticField(LocationServices.class, "SettingsApi", provider);
        }
    }

    /** Auth.GoogleSignInApi: the stand-in sign-in, which keeps the library's result reader. */
    @Implements(value = Auth.class, isInAndroidSdk = false)
    public static class ShadowAuth {
        @Implementation
        protected static void __staticInitializer__() {
            Shadow.directInitialize(Auth.class);
            GoogleSignInApi library = ReflectionHelpers.getStaticField(Auth.class, "GoogleSignInApi");
            ReflectionHelpers.setStaticField(Auth.class, "GoogleSignInApi", new HostSignInApi(library));
        }
    }

    /** Play services is installed and current (or what the test set). */
    @Implements(value = GooglePlayServicesUtilLight.class, isInAndroidSdk = false)
    public static class ShadowGooglePlayServicesUtilLight {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            // Both arguments are ignored here, while the library compares the installed Play
            // services version with minApkVersion.
            return PlayServicesHost.playServicesStatus();
        }
    }

    /** The builder collects what the client needs and builds the stand-in client. */
    @Implements(value = GoogleApiClient.Builder.class, isInAndroidSdk = false)
    public static class ShadowGoogleApiClientBuilder {
        @RealObject
        private GoogleApiClient.Builder real;
        private Context context;
        private final Set<Api<?>> apis = new LinkedHashSet<>();
        private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<GoogleApiClient.OnConnectionFailedListener> failedListeners = new ArrayList<>();

        @Implementation
        protected void __constructor__(Context context) {
            this.context = context;
        }

        /**
         * Null listeners are stored as given, while the library's builder rejects a null listener.
         */
        @Implementation
        protected void __constructor__(Context context, GoogleApiClient.ConnectionCallbacks callbacks,
                                       GoogleApiClient.OnConnectionFailedListener failedListener) {
            this.context = context;
            this.callbacks.add(callbacks);
            this.failedListeners.add(failedListener);
        }

        @Implementation
        protected GoogleApiClient.Builder addApi(Api<?> api) {
            apis.add(api);
            return real;
        }

        /**
         * The options are dropped here, while the library's builder keeps them for the API.
         */
        @Implementation
        protected GoogleApiClient.Builder addApi(Api<?> api, Api.ApiOptions.HasOptions options) {
            apis.add(api);
            return real;
        }

        @Implementation
        protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks listener) {
            callbacks.add(listener);
            return real;
        }

        @Implementation
        protected GoogleApiClient.Builder addOnConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return real;
        }

        /**
         * With no API added this still builds a client, while the library's builder throws.
         */
        @Implementation
        protected GoogleApiClient build() {
            return new HostGoogleApiClient(context, apis, callbacks, failedListeners);
        }
    }

    /**
     * The library's buffer reads a DataHolder, which does not load on this JVM (see
     * PlayServicesHost.dataEvents); HostWearable.Events builds one without it.
     */
    @Implements(value = DataEventBuffer.class, isInAndroidSdk = false)
    public static class ShadowDataEventBuffer {
        @Implementation
        protected void __constructor__(DataHolder dataHolder) {
        }
    }

    /**
     * The stand-in's data-layer clients extend the library's GoogleApi, whose constructor would
     * register them with the library's connection manager, which binds the real service; for
     * them the constructor does nothing. Other GoogleApi clients construct as the library does.
     */
    @Implements(value = GoogleApi.class, isInAndroidSdk = false)
    public static class ShadowGoogleApi {
        @RealObject
        private GoogleApi<?> real;

        @Implementation
        protected void __constructor__(Context context, Activity activity, Api<?> api, Api.ApiOptions options,
                                       GoogleApi.Settings settings) {
            if (!(real instanceof HostWearable.HostClient)) {
                Shadow.invokeConstructor(GoogleApi.class, real,
                        ClassParameter.from(Context.class, context), ClassParameter.from(Activity.class, activity),
                        ClassParameter.from(Api.class, api), ClassParameter.from(Api.ApiOptions.class, options),
                        ClassParameter.from(GoogleApi.Settings.class, settings));
            }
        }
    }

    /** The data layer's clients: the stand-in host's, on the paired watch of PlayServicesHost. */
    @Implements(value = Wearable.class, isInAndroidSdk = false)
    public static class ShadowWearable {
        @Implementation
        protected static NodeClient getNodeClient(Context context) {
            return new HostWearable.Nodes(context);
        }

        @Implementation
        protected static NodeClient getNodeClient(Activity activity) {
            return new HostWearable.Nodes(activity);
        }

        @Implementation
        protected static CapabilityClient getCapabilityClient(Context context) {
            return new HostWearable.Capabilities(context);
        }

        @Implementation
        protected static CapabilityClient getCapabilityClient(Activity activity) {
            return new HostWearable.Capabilities(activity);
        }

        @Implementation
        protected static MessageClient getMessageClient(Context context) {
            return new HostWearable.Messages(context);
        }

        @Implementation
        protected static MessageClient getMessageClient(Activity activity) {
            return new HostWearable.Messages(activity);
        }

        @Implementation
        protected static DataClient getDataClient(Context context) {
            return new HostWearable.Data(context);
        }

        @Implementation
        protected static DataClient getDataClient(Activity activity) {
            return new HostWearable.Data(activity);
        }

        @Implementation
        protected static ChannelClient getChannelClient(Context context) {
            return new HostWearable.Channels(context);
        }

        @Implementation
        protected static ChannelClient getChannelClient(Activity activity) {
            return new HostWearable.Channels(activity);
        }
    }
}
