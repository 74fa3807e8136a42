/*
 * Receives data from paired Wear OS nodes through the Wearable data layer. Channels whose path
 * starts with "/whs-data" have their incoming stream saved as a file in the app's external files
 * directory. The name comes from an optional "file" query parameter and is checked to stay inside
 * that directory. Data items at "/wear-app-info" carry watch app details as JSON, which are
 * decoded and written to the auth edition and preferences. The other channel callbacks only log,
 * and exceptions in the handlers are logged rather than rethrown.
 */
package com.dorravel.smartcaddie.util.remote

import android.net.Uri
import android.text.TextUtils
import com.dorravel.smartcaddie.auth.AuthManager
import com.dorravel.smartcaddie.util.Logger
import com.dorravel.smartcaddie.util.PreferenceManager
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * {@link WearableListenerService} implementation listening for changes to the data items.
 */
class DataLayerListenerService : WearableListenerService() {
    companion object {
        private const val TAG = "DataLayerListenerService"
    }
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings; the whole scope is
     * cancelled in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Created lazily on first use, which comes after the service is attached, so
     * applicationContext is available.
     */
    private val channelClient: ChannelClient by lazy {
        Wearable.getChannelClient(applicationContext)
    }
    override fun onCreate() {
        super.onCreate()
        Logger.i(TAG, "onCreate")
    }
        
    override fun onDestroy() {
        super.onDestroy()
        Logger.i(TAG, "onDestroy")
    
        try {
            scope.cancel()
        } catch (e: Exception) {
            Logger.e(TAG, "onDestroy exception", e)
        }
    }
    /**
     * Close, input-closed and output-closed callbacks only log the channel's path and node.
     */
    override fun onChannelClosed(channel: ChannelClient.Channel, closeReason: Int, appSpecificErrorCode: Int) {
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode)
        Logger.i("ChannelClient", "onChannelClosed ${channel.path}, ${channel.nodeId}")
    
    }
    override fun onChannelOpened(channel: ChannelClient.Channel) {
        try {
            super.onChannelOpened(channel)
    
            Logger.i("ChannelClient", "onChannelOpened ${channel.path}, ${channel.nodeId}")
    
            // Only "/whs-data" paths are accepted; any other channel is logged and left untouched.
            if(channel.path.startsWith("/whs-data")) {
                val uri = Uri.parse(channel.path)
                // For a path such as "/whs-data?file=a.zip" this gives "a.zip". If the parameter
                // is missing or empty, the name falls back to "whs-data.zip".
                var filename = uri.getQueryParameter("file")
                if(TextUtils.isEmpty(filename)) {
                    filename = "whs-data.zip"
                }
                // If the external files directory is unavailable, the base falls back to "." for
                // the containment check.
                val baseDirPath = getExternalFilesDir("")?.absolutePath
                val file = File(baseDirPath, filename)
                val baseDir = File(baseDirPath ?: ".").canonicalFile
                val target = file.canonicalFile
                // The canonical target must have a parent and lie strictly under the base
                // directory. With base "/files", "../x.zip" resolves outside and is rejected. The
                // appended separator stops "/files2/x" from passing a plain prefix match against
                // "/files".
                if (target.parentFile == null || !target.path.startsWith(baseDir.path.trimEnd(File.separatorChar) + File.separator)) {
                    Logger.w("ChannelClient", "onChannelOpened rejected filename: $filename, ${channel.path}, ${channel.nodeId}")
                    return
                }
                val fileUri = Uri.fromFile(file)
                // With append set to false, the channel's input overwrites any existing file of
                // that name.
                channelClient.receiveFile(channel, fileUri, false)
    
                Logger.i("ChannelClient", "onChannelOpened filename: $filename, ${channel.path}, ${channel.nodeId}")
    
            }
        } catch (e: Exception) {
            Logger.e(TAG, "onChannelOpened exception", e)
        }
    
    }
    override fun onInputClosed(channel: ChannelClient.Channel, closeReason: Int, appSpecificErrorCode: Int) {
        super.onInputClosed(channel, closeReason, appSpecificErrorCode)
        Logger.i("ChannelClient", "onInputClosed ${channel.path}, ${channel.nodeId}")
    
    }
    override fun onOutputClosed(channel: ChannelClient.Channel, closeReason: Int, appSpecificErrorCode: Int) {
        super.onOutputClosed(channel, closeReason, appSpecificErrorCode)
        Logger.i("ChannelClient", "onOutputClosed ${channel.path}, ${channel.nodeId}")
    
    }
    /**
     * Events are handled in buffer order. An exception stops the loop, so later events in the same
     * buffer are skipped.
     */
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        super.onDataChanged(dataEvents)
        
        try {
            Logger.i(TAG, "onDataChanged $dataEvents")
            for (dataEvent in dataEvents) {
                Logger.i(TAG, "onDataChanged dataEvent: "+dataEvent.dataItem)
                val uri = dataEvent.dataItem.uri
                val path = uri.path
                when (path) {
                   
                    "/wear-app-info" -> {
                        // If there is no "JSON" key, getString returns null and the item is
                        // ignored.
                        val json: String? = DataMapItem.fromDataItem(dataEvent.dataItem).dataMap.getString("JSON")
                        if (json != null) {
                            Logger.d(TAG, "onDataChanged json : $json")
                            Logger.w(TAG, "onDataChanged json : $json")
                            // Malformed JSON throws here and is caught below.
                            val wearVersion = DataLayerManager.stringFormat.decodeFromString<WearAppInfo>(json)
                            // Each field is written separately. The version code is stored as a
                            // string, so readers must parse it back.
                            AuthManager.updateEdition(this, wearVersion.isGolfEdition)
                            PreferenceManager.setString(this, "watch_display_name", wearVersion.displayName)
                            PreferenceManager.setString(this, "wearVersionCode", wearVersion.versionCode.toString())
                            PreferenceManager.setString(this, "wearVersionName", wearVersion.versionName)
                        }
                    }

                }
            }
            
        } catch(e: Exception) {
            Logger.e(TAG, "onDataChanged exception", e)
        }
    }
    
    
}
