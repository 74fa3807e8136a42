package com.dorravel.smartcaddie.model.healthconnect

import java.time.Instant

/**
     * Steps cadence sample.
     *
     * @property time timestamp
     * @property rate  Cadence rate.
     */
    data class StepsCadenceRecordSample(
        val time: Instant,
        val rate : Double,
    ) {
        /**
         * The rate is written unquoted. A NaN or infinite rate would make the JSON invalid.
         */
        fun toJson(): String {
            return "{\"rate\":$rate,\"time\":\"$time\"}"
        }
    }
