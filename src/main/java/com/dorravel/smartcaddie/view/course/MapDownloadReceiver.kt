package com.dorravel.smartcaddie.view.course

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Receives the app-internal broadcast that MapDownloadManager sends when a map download ends
 * (complete, cancelled or failed), so the course lists can reload their rows. Subclasses supply
 * onReceive; the registering side unregisters it.
 */
abstract class MapDownloadReceiver : BroadcastReceiver() {

    companion object {
        /**
         * The sender and the registered filter must use this same string.
         */
        const val ACTION_MAP_DOWNLOAD = "com.dorravel.smartcaddie.action.MAP_DOWNLOAD"

        /**
         * Sent only inside this app's package. A null context (a task whose context is gone)
         * sends nothing.
         */
        fun sendMapDownloadBroadcast(context: Context?) {
            if (context == null) {
                return
            }
            val intent = Intent(ACTION_MAP_DOWNLOAD)
            // With the package set, the broadcast reaches only receivers in this app.
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Registers this receiver for the map download broadcast, not exported to other apps.
     */
    fun addMapDownloadReceiver(context: Context) {
        // Each call registers again; the caller pairs it with unregisterReceiver on the same
        // context.
        context.registerReceiver(this, IntentFilter(ACTION_MAP_DOWNLOAD), Context.RECEIVER_NOT_EXPORTED)
    }
}
