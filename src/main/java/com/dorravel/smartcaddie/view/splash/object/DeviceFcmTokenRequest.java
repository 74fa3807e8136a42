/*
 * Plain data holder with five public string fields describing one device's push-token
 * registration; it has no behavior.
 */
package com.dorravel.smartcaddie.view.splash.object;

public class DeviceFcmTokenRequest {

    public String fcmToken;
    public String deviceId;
    public String osType;
    public String locale;
    public String serviceType;
}
