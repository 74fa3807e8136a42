package com.dorravel.smartcaddie.util.remote

import android.content.Context
import com.dorravel.smartcaddie.util.Logger
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The phone's side of the watch data layer: it shares the session with the watch app as the
 * data item /auth-info (an AuthInfo in JSON), and holds the JSON format that the watch's items
 * (/wear-app-info) are read with.
 */
class DataLayerManager private constructor() {
    companion object {
        private const val TAG = "DataLayerManager"
        const val PATH_AUTH_INFO = "/auth-info"
        const val KEY_JSON = "JSON"

        /** Lenient about keys it doesn't know, so an older or newer watch app still decodes. */
        val stringFormat = Json { ignoreUnknownKeys = true; encodeDefaults = true }

        private val instance = DataLayerManager()

        fun instance(): DataLayerManager = instance
    }

    private var dataClient: DataClient? = null

    fun init(context: Context) {
        dataClient = Wearable.getDataClient(context.applicationContext)
    }

    fun sendAuthData(sessionId: String?, userId: String?) {
        // Before init there is no client, and the call does nothing.
        val client = dataClient ?: return
        // The timestamp makes each item differ, so the data layer sees a change even when session
        // and user are the same.
        val json = stringFormat.encodeToString(AuthInfo(sessionId, userId, System.currentTimeMillis()))
        val request = PutDataMapRequest.create(PATH_AUTH_INFO).apply {
            dataMap.putString(KEY_JSON, json)
        }.asPutDataRequest().setUrgent()
        client.putDataItem(request)
            .addOnSuccessListener { Logger.i(TAG, "sendAuthData ${it.uri}") }
            .addOnFailureListener { Logger.e(TAG, "sendAuthData failure", it) }
    }
}
