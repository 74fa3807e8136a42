package com.dorravel.smartcaddie.model.healthconnect

import java.time.Instant

/**
     * Heart rate sample.
     *
     * @property time timestamp
     * @property beatsPerMinute  Heart rate. 심박수 beat per minute
     */
    data class HeartRateRecordSample(
        val time: Instant, // 심박 측정 시간.
        val beatsPerMinute: Int, // 심박수 beat per minute
    ) {
        /**
         * The string is built by hand with no escaping. Instant is written in quotes as ISO-8601,
         * and the bpm is written as a bare integer.
         */
        fun toJson(): String {
            return  "{\"beatsPerMinute\":$beatsPerMinute,\"time\":\"$time\"}"
        }
    }
