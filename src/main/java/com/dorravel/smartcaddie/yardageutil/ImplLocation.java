/*
 * Contract for a position object holding latitude, longitude and altitude as settable doubles.
 */
package com.dorravel.smartcaddie.yardageutil;

public interface ImplLocation {
    void setLatitude( double latitude );
    double getLatitude();
    void setLongitude( double longitude );
    double getLongitude();
    void setAltitude( double altitude );
    double getAltitude();
}
