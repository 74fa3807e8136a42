/*
 * A stand-in of the Google Play services host for Robolectric runs: the fused location provider
 * and the location settings check behind LocationServices.FusedLocationApi and SettingsApi (put
 * there by PlayServicesShadows). Locations come from the device's LocationManager, that is from
 * Robolectric's shadow of it: the last known location is the newest of its providers', and later
 * fixes (shadowOf(locationManager).simulateLocation) reach the app's listeners through the
 * passive provider. The settings check answers SUCCESS while the device's location is on.
 */
package stubs.gms;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsApi;

final class HostLocationProvider implements FusedLocationProviderApi, SettingsApi {

    private static HostGoogleApiClient connected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (HostGoogleApiClient) client;
    }

    private static void checkPermission(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations.");
        }
    }

    @Override
    public Location getLastLocation(GoogleApiClient client) {
        checkPermission(connected(client).getContext());
        LocationManager lm = PlayServicesHost.locationManager();
        Location newest = null;
        for (String provider : lm.getAllProviders()) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (newest == null || l.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                newest = l;
            }
        }
        // The copy keeps the source provider's name, such as gps, where the library's fused fixes
        // are labelled fused; with no provider holding a last fix this gives null.
        return newest == null ? null : new Location(newest);
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        Looper looper = Looper.myLooper();
        return requestLocationUpdates(client, request, listener, looper != null ? looper : Looper.getMainLooper());
    }

    /** Every fix the device gets reaches the listener on the looper (the request's intervals are not applied). */
    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                        final LocationListener listener, Looper looper) {
        HostGoogleApiClient host = connected(client);
        checkPermission(host.getContext());
        removeLocationUpdates(client, listener);
        android.location.LocationListener forwarder = listener::onLocationChanged;
        PlayServicesHost.state().locationListeners.put(listener, new PlayServicesHost.Registration(host, forwarder));
        PlayServicesHost.locationManager().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, forwarder, looper);
        return new HostPendingResult<>(Status.RESULT_SUCCESS);
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        connected(client);
        PlayServicesHost.Registration r = PlayServicesHost.state().locationListeners.remove(listener);
        if (r != null) {
            PlayServicesHost.locationManager().removeUpdates(r.forwarder);
        }
        return new HostPendingResult<>(Status.RESULT_SUCCESS);
    }

    /** SUCCESS while the device's location is on; else RESOLUTION_REQUIRED, resolved in the system's location settings. */
    @Override
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        // The request argument is never read: only the device's location switch and the GPS and
        // network provider flags shape the answer, whereas the library weighs the settings against
        // what the request asks for.
        Context context = connected(client).getContext();
        LocationManager lm = PlayServicesHost.locationManager();
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationSettingsStates states = new LocationSettingsStates(gps, network, false, true, true, false);
        Status status;
        if (lm.isLocationEnabled()) {
            status = Status.RESULT_SUCCESS;
        } else {
            PendingIntent settings = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "location is off", settings);
        }
        return new HostPendingResult<>(new LocationSettingsResult(status, states));
    }

    @Override
    public LocationAvailability getLocationAvailability(GoogleApiClient client) {
        // This member and each one after it throw UnsupportedOperationException from
        // PlayServicesHost.unused(), where the library would serve the call.
        throw PlayServicesHost.unused();
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationCallback callback, Looper looper) {
        throw PlayServicesHost.unused();
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, PendingIntent intent) {
        throw PlayServicesHost.unused();
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, PendingIntent intent) {
        throw PlayServicesHost.unused();
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationCallback callback) {
        throw PlayServicesHost.unused();
    }

    @Override
    public PendingResult<Status> setMockMode(GoogleApiClient client, boolean isMockMode) {
        throw PlayServicesHost.unused();
    }

    @Override
    public PendingResult<Status> setMockLocation(GoogleApiClient client, Location mockLocation) {
        throw PlayServicesHost.unused();
    }

    @Override
    public PendingResult<Status> flushLocations(GoogleApiClient client) {
        throw PlayServicesHost.unused();
    }
}
