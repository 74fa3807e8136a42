/*
 * Base activity that prepares location access for subclasses and then delivers fixes through the
 * Google Play services fused location API. In onCreate it builds the API client and a settings
 * request from the subclass's LocationRequest, then connects. onConnected checks or requests
 * permission, and checkGpsProvider checks the device location settings. Most outcomes end in
 * callbackGpsPrepare, which reports success or error to the OnGpsPrepareListener. The exception is
 * a RESOLUTION_REQUIRED settings status, which reports an error directly. Three flags (permission,
 * settings usable, prepare finished) decide isUsableGps, which gates
 * addRequestLocationUpdatesListener.
 */
package com.dorravel.smartcaddie.yardageutil;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

abstract public class GpsBaseActivity extends BaseActivity
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built in buildGoogleApiClient during onCreate and connected there; every Fused and Settings
     * API call below needs it, and onDestroy disconnects it.
     */
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Built lazily by getLocationRequest from the subclass's createLocationRequest, then reused
     * for the settings check and every update request.
     */
    protected LocationRequest mLocationRequest;
    /**
     * Built once in onCreate and checked against the device settings each time checkGpsProvider
     * runs.
     */
    protected LocationSettingsRequest mLocationSettingsRequest;

    //위치 권한이 승인되었는지 유무.
    protected boolean mPermissionsGranted = false;
    //위치정보 수신기능이 사용 가능한지 유무.
    protected boolean mLocationUsableGranted = false;
    //OnGpsPrepareListener 콜백을 호출해야하는지의 유무.
    protected boolean mGpsPrepareFinished = false;
    //gps 준비가 종료되면 gps사용여부를 콜백해주는 리스너.
    protected OnGpsPrepareListener mPrepareListener = null;
    //gps 수신상태가 변화된 유무를 콜백해주기 위한 리스너.
    protected OnGpsListeningChangeListener mListeningChangeListener = null;
    //gps update 수신에 대한 콜백을 위해서 requestLocationUpdates에 등록된 리스너.
    protected LocationListener mLocaionUpdateListener = null;

    /**
     * Request code for the settings resolution dialog; its answer comes back through
     * onActivityResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Request code for the runtime permission prompt; its answer comes back through
     * onRequestPermissionsResult.
     */
    protected static final int REQUEST_PERMISSION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flags are reset before connecting, so isUsableGps stays false until the connect,
        // permission and settings steps have all completed.
        mPermissionsGranted = false;
        mLocationUsableGranted = false;
        mGpsPrepareFinished = false;

        buildGoogleApiClient();
        // This calls the subclass's createLocationRequest from inside onCreate, so anything that
        // method reads must be ready by this point; the settings request must exist before
        // onConnected can run checkGpsProvider.
        buildLocationSettingsRequest();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so provider changes are only acted on while the
        // activity is started.
        registerReceiver(gpsProviderChangeReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
                , Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // unregisterReceiver throws if the receiver is not registered; the catch keeps onStop from
        // failing in that case.
        try{
            if(gpsProviderChangeReceiver!=null){
                unregisterReceiver(gpsProviderChangeReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Updates are removed before disconnecting because the removal call goes through the
        // client.
        removeRequestLocationUpdatesListener();
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }


    //**************************
    //GPS 사용 가능 Callback
    //**************************
    public interface OnGpsPrepareListener{
        void onGpsPrepare();
        void onGpsPrepareError();
    }

    public void setOnGpsPrepareListener(OnGpsPrepareListener listener){
        // Locks on the interface class, the same lock callbackGpsPrepare uses, so it is shared by
        // all instances. If preparation already finished, the new listener is called at once with
        // the current result, so a listener set late still gets it.
        synchronized (OnGpsPrepareListener.class) {
            mPrepareListener = listener;
            if(mGpsPrepareFinished){
                callbackGpsPrepare();
            }
        }
    }

    //**************************
    //현재 위치 얻기
    //**************************
    public void getLastLocation(final LocationListener listener){

        // Without fine or coarse permission the method returns and the listener is never called.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // Uses the cached last fix when there is one; otherwise a one-shot update is requested
        // below.
        Location loc =  LocationServices.FusedLocationApi.getLastLocation( mGoogleApiClient );
        if( loc != null ){
            listener.onLocationChanged( loc );
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, getLocationRequest(), new com.google.android.gms.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                    // The anonymous listener removes itself on its first fix, so updates stop
                    // after the first location is delivered.
                    LocationServices.FusedLocationApi.removeLocationUpdates( mGoogleApiClient, this);
                }
            } );
        }
    }


    //**************************
    // Location Update 설정.
    // * 주의 : removeRequestLocationUpdatesListener()가 호출하지 않으면 update가 계속 발생된다.
    //**************************
    public void addRequestLocationUpdatesListener(LocationListener listener){

        if(isUsableGps()){
            // Any previous listener is removed first so only one stays registered. That removal
            // also clears mLocationUsableGranted, so isUsableGps is false after this call until
            // checkGpsProvider succeeds again, and a second call in a row takes the else branch.
            removeRequestLocationUpdatesListener();

            mLocaionUpdateListener = listener;

            // A null listener only stops the previous updates and registers nothing.
            if(mLocaionUpdateListener != null) {
                if (ActivityCompat.checkSelfPermission(
                        this, Manifest.permission.ACCESS_FINE_LOCATION
                )
                        != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(
                        this, Manifest.permission.ACCESS_COARSE_LOCATION
                )
                        != PackageManager.PERMISSION_GRANTED) {

                    return;
                }

                // The listening-change listener hears true once the registration result arrives;
                // the Status itself is not inspected.
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient, getLocationRequest(), mLocaionUpdateListener
                ).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status s) {
                        if(mListeningChangeListener != null)
                            mListeningChangeListener.onGpsListenStateChanged(true);
                    }
                });
            }

        } else {

            // Re-checks the settings, which can make GPS usable again through callbackGpsPrepare,
            // while the listening-change listener is told updates are off.
            checkGpsProvider();
            if(mListeningChangeListener != null)
                mListeningChangeListener.onGpsListenStateChanged(false);
        }
    }

    public void removeRequestLocationUpdatesListener(){
        if(mLocaionUpdateListener != null){
            LocationListener removed = mLocaionUpdateListener;
            // The field is cleared before the asynchronous removal so isGpsListening returns false
            // at once; the listening-change listener hears false only when the removal result
            // arrives.
            mLocaionUpdateListener = null;
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, removed).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    if(mListeningChangeListener != null) {
                        mListeningChangeListener.onGpsListenStateChanged(false);
                    }
                }
            });
        }

        // Cleared even when no listener was registered, so isUsableGps stays false until the
        // settings check passes again.
        mLocationUsableGranted = false;
    }


    //**************************
    // GoogleApiClient객체 얻기
    //**************************
    public GoogleApiClient getGoogleApiClient(){
        return mGoogleApiClient;
    }


    //**************************
    // 등록된 OnGpsPrepareListener로 결과 전송
    //**************************
    private void callbackGpsPrepare(){
        // Nothing in this class resets the flag after onCreate, so from here on
        // setOnGpsPrepareListener calls each new listener immediately.
        if(!mGpsPrepareFinished) {
            synchronized (OnGpsPrepareListener.class) {
                mGpsPrepareFinished = true;
            }
        }

        if(mPrepareListener != null){
            // Success needs both flags. For example, if permission is granted but the settings
            // dialog is declined, mLocationUsableGranted is false and onGpsPrepareError is sent.
            if(mLocationUsableGranted && mPermissionsGranted){
                mPrepareListener.onGpsPrepare();
            } else {
                mPrepareListener.onGpsPrepareError();
            }
        }
    }


    //**************************
    // 현재 gps 수신이 가능한지 리턴.
    //**************************
    public boolean isUsableGps(){
        return (mGpsPrepareFinished && mPermissionsGranted && mLocationUsableGranted);
    }


    //**************************
    // OnGpsListeningChangeListener 리스너 등록(delegate 처리)
    // * 현재 gps 수신상태가 변화될때마다 콜백해준다.
    //**************************
    public interface OnGpsListeningChangeListener{
        void onGpsListenStateChanged(boolean success);
    }

    public void setOnGpsListeningChanageListener(OnGpsListeningChangeListener l){
        mListeningChangeListener = l;
    }


    //**************************
    // 현재 어플이 위치정보를 수신중인지 유무.
    //**************************
    public boolean isGpsListening(){
        // True from the moment addRequestLocationUpdatesListener stores a listener until
        // removeRequestLocationUpdatesListener clears it, regardless of the asynchronous
        // registration result.
        return mLocaionUpdateListener != null;
    }


    //**************************
    // 어플의 위치권한 설정화면 호출
    //**************************
    public void showApplicationDetailSettingView(){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens the details screen for this app, where the user can grant
        // location permission after denying the prompt.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    //**************************
    // 단말기의 gps 설정화면 호출
    //**************************
    public void showGlobalGpsSettingView(){
        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }




    //**************************
    // permission 체크
    //**************************
    private boolean checkPermissionGranted(){
        // Either permission is enough: fine or coarse granted makes this true.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
    }


    //**************************
    // 위치정보 수신기능 사용가능 체크
    //**************************
    private void checkGpsProvider(){
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, mLocationSettingsRequest);
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                // Any status but RESOLUTION_REQUIRED ends in callbackGpsPrepare. Success marks the
                // settings usable; for other codes startResolutionForResult is attempted, and the
                // prepare result is sent with the flag unchanged while the dialog's answer arrives
                // later in onActivityResult.
                if (status.getStatusCode() != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    if (status.isSuccess()) {
                        // All location settings are satisfied.
                        mLocationUsableGranted = true;
                    } else {
                        try {
                            status.startResolutionForResult(GpsBaseActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                    }
                    callbackGpsPrepare();
                } else if( mPrepareListener != null ) {
                    mPrepareListener.onGpsPrepareError();
                }
            }
        });
    }


    //**************************
    // 사용자의 권한 승인화면 응답 처리
    //**************************
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == REQUEST_PERMISSION){
            // Permission is read again from the system rather than from grantResults, so a grant
            // of either permission counts.
            mPermissionsGranted = checkPermissionGranted();
            if(mPermissionsGranted){
                checkGpsProvider();
            } else {
                // A denial still finishes preparation, so the listener receives onGpsPrepareError.
                callbackGpsPrepare();
            }
        }
    }


    //**************************
    // 사용자의 위치정보 수신기능 사용 허가화면 응답 처리
    //**************************
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // Usability depends on mLocationUsableGranted, set from the dialog's resultCode.
                mLocationUsableGranted = (resultCode == RESULT_OK);
                // Reports success only if permission was also granted.
                callbackGpsPrepare();
                break;
            default:
                // Other request codes are passed on to the base activity.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


    //**********************************************************************************************
    // GPS channel생성 및 콜백등록
    //**********************************************************************************************
    synchronized protected void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }


    // 하위 클래스에서 사용할 LocationRequest 생성
    abstract protected LocationRequest createLocationRequest();


    // LocationRequest가 없으면 생성해서 리턴
    private  LocationRequest getLocationRequest(){
        // Created on first use, so the settings request and every update request share one
        // instance.
        if( mLocationRequest == null ){
            mLocationRequest = createLocationRequest();
        }

        return mLocationRequest;
    }


    //**********************************************************************************************
    // LocationSettingsRequest를 Build
    //**********************************************************************************************
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // Checks the same LocationRequest used for updates, so the settings check matches what the
        // updates need.
        builder.addLocationRequest(getLocationRequest());
        mLocationSettingsRequest = builder.build();
    }


    //**********************************************************************************************
    // 채널이 접속이 되었을때 권한 체크 처리.
    //**********************************************************************************************
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Runs once connect() succeeds. With permission it goes straight to the settings check;
        // otherwise the prompt's answer continues the flow in onRequestPermissionsResult.
        mPermissionsGranted = checkPermissionGranted();
        if(mPermissionsGranted) {
            checkGpsProvider();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION },
                    REQUEST_PERMISSION
            );

        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects after a suspension; onConnected then repeats the permission and settings
        // checks.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failed connection still finishes preparation; on a first connection the flags are
        // still false, so the listener gets onGpsPrepareError.
        callbackGpsPrepare();
    }




    public boolean getPermissionsGranted(){
        return mPermissionsGranted;
    }

    public boolean getLocationUsableGranted(){
        return mLocationUsableGranted;
    }

    /**
     * On any location provider change, updates stop and the settings are checked again. A passing
     * check calls the prepare listener again, and updates stay off until
     * addRequestLocationUpdatesListener is called again.
     */
    BroadcastReceiver gpsProviderChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            removeRequestLocationUpdatesListener();
            checkGpsProvider();
        }
    };
}
