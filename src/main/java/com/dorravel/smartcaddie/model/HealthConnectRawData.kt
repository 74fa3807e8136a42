package com.dorravel.smartcaddie.model

class HealthConnectRawData {
    /////거리
    /**
     * Total distance
     */
    var distanceTotal : Double=0.0

    /////걸음수
    /** Total steps */
    var stepTotal : Double=0.0

    /**
     * An empty string means the time is not set. There is no format check.
     */
    var startTime: String = ""

    var endTime: String = ""

    var startZone: String? = null

    var endZone: String? = null

    /**
     * A default of 0.0 cannot be told apart from a real zero coordinate.
     */
    var latitude =0.0
    var longitude=0.0

    /////칼로리
    /** Total KCal value*/
    var totalKcal : Double= 0.0

    //////심박
    // Average Heart Beat Rate
    var heartBeatRateAvg : Double= 0.0
    var heartBeatRateMax : Double= 0.0
}
