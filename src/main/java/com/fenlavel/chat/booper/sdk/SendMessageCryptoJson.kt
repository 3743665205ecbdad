package com.fenlavel.chat.booper.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.fenlavel.chat.booper.core.NetworkAnalyticsInitialInfo
import kotlin.time.Duration.Companion.milliseconds
import logging.AppLogger

/**
 * Checks whether a media upload took more than 20 seconds while not connected to WiFi,
 * and if so stores the time so that the data saving banner can be shown.
 */
internal suspend fun BeeperSendMessageService.checkSlowUploadWifi(isMedia: Boolean, initialNetworkInfo: NetworkAnalyticsInitialInfo, endTs: Long) {
    // Skip entirely if no media
    if (!isMedia) {
        return
    }

    val application = application
    val dt = endTs - initialNetworkInfo.startTs
    // inWholeSeconds truncates, so 20,999 ms counts as 20 s and does not trigger; at least 21,000
    // ms is needed.
    if (dt.milliseconds.inWholeSeconds > 20L) {
        // Any failure while querying the network counts as not being on WiFi
        val isWifi = runCatching {
            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val updatedNetwork = connectivityManager.activeNetwork
            // No active network or no capabilities yields false, which is treated as not WiFi, so
            // the banner flag gets set.
            updatedNetwork?.let {
                connectivityManager.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } ?: false
        }.onFailure { ex ->
            ex.printStackTrace()
        }.getOrDefault(false)

        if (!isWifi) {
            AppLogger.info("Slow upload and not connected to WiFi -> setting the flag to show the data saving banner")
            // The upload end time is stored, not the duration.
            dataStore.setLastSlowUploadTime(endTs)
        } else {
            AppLogger.debug("Slow upload but connected to WiFi -> NOT setting the flag to show the data saving banner")
        }
    }
}
