/*
 * Serializable record of optional session and user ids with a timestamp defaulting to zero.
 */
package com.dorravel.smartcaddie.util.remote

import kotlinx.serialization.Serializable

@Serializable
data class AuthInfo(val sessionId: String? = null,
                    val userId: String? = null,
                    val timeStamp: Long = 0)
