package com.dorravel.smartcaddie.model.healthconnect

import java.time.Instant

/**
     * Location sample.
     *
     * @property time timestamp
     * @property latitude  Latitude.
     * @property longitude  Longitude.
     * @property altitude Altitude. Optional.
     * @property horizontalAccuracy Horizontal accuracy. Optional.
     * @property verticalAccuracy Vertical accuracy. Optional.
     */
    data class LocationSample(
        val time: Instant, // 측정 시간.
        val latitude: Double, // latitude
        val longitude: Double, // longitude
        val altitude: Double?, // altitude
        val horizontalAccuracy: Double?, // horizontal accuracy
        val verticalAccuracy: Double?, // vertical accuracy
    ) {
        /**
         * Accuracy fields are left out of the JSON. A null altitude is written as a bare null, and
         * Instant prints as an ISO-8601 string in quotes. A NaN or infinite coordinate would
         * produce text that is not valid JSON.
         */
        fun toJson() =
            "{\"latitude\":$latitude,\"longitude\":$longitude,\"altitude\":$altitude,\"time\":\"$time\"}"

    }
