/*
 * Serializable record of a wear app's edition flag, version and display name, each defaulting to
 * false, zero or empty.
 */
package com.dorravel.smartcaddie.util.remote

import kotlinx.serialization.Serializable

@Serializable
data class WearAppInfo(var isGolfEdition: Boolean = false
                  , var versionCode: Long = 0
                  , var versionName: String = ""
                  , var displayName: String = ""
)
