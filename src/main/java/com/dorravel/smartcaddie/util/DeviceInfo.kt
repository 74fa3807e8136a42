package com.dorravel.smartcaddie.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.dorravel.smartcaddie.BuildConfig

/**
 * The device facts that the logs, the home banner and the FAQ link read.
 */
class DeviceInfo {
    companion object {
        /** Model prefixes of the foldable phones that get the wide home banner. */
        private val FOLDABLE_MODEL_PREFIXES = listOf("SM-F9")

        fun getAppVersion(): String = BuildConfig.VERSION_NAME

        fun getAndroidVersion(): String = "${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"

        /** "WIFI", "CELLULAR", "ETHERNET", "OTHER", or "NONE" when no network is active. */
        fun getNetworkState(context: Context): String {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the capabilities are null, which reports "NONE".
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "NONE"
            // Checked in this order, so a network with both Wi-Fi and cellular reports "WIFI".
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                else -> "OTHER"
            }
        }

        fun isFoldable(model: String?): Boolean =
            model != null && FOLDABLE_MODEL_PREFIXES.any { model.startsWith(it, ignoreCase = true) }

        /** The app's language tag, such as "ko-KR" or "en-US". */
        fun getLanguage(context: Context): String =
            context.resources.configuration.locales[0].toLanguageTag()
    }
}
