/*
 * Reads the connectivity, power and telephony system services to answer network questions for the
 * app. isBackgroundRestricted and getDiagnostics both use readPowerState and
 * describeRestrictionStatus, so the log line and the diagnostics list report the same labels.
 * hasInternetCapability and isWifiConnected look only at the active network's capabilities, and
 * they return false when the service, the active network or its capabilities are missing.
 */
package com.fenlavel.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import com.fenlavel.chat.booper.core.getNetworkType

class NetworkTool(private val context: Context) {

    companion object {
        @JvmStatic
        fun describeRestrictionStatus(status: Int, notRestricted: String): String = when (status) {
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED -> notRestricted
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> "whitelisted"
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED -> "restricted"
            else -> "unknown"
        }
    }

    /**
     * Returns, in order, whether low-power standby is enabled, whether the app is exempt from it,
     * and whether power saver mode is on; standby is queried only from SDK 33 and the exemption
     * only from SDK 34, and both read as false on older versions.
     */
    fun readPowerState(): Triple<Boolean, Boolean, Boolean> {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val lowPowerStandby: Boolean
        val exemptFromLowPowerStandby: Boolean
        if (Build.VERSION.SDK_INT >= 33) {
            exemptFromLowPowerStandby = if (Build.VERSION.SDK_INT >= 34)
                pm.isExemptFromLowPowerStandby else false
            lowPowerStandby = pm.isLowPowerStandbyEnabled
        } else {
            lowPowerStandby = false
            exemptFromLowPowerStandby = false
        }
        return Triple(lowPowerStandby, exemptFromLowPowerStandby, pm.isPowerSaveMode)
    }

    fun isBackgroundRestricted(): Boolean {
        val (lowPowerStandby, exemptFromLowPowerStandby, powerSaveMode) = readPowerState()

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val status = cm.restrictBackgroundStatus

        // Only the enabled status counts as restricted, so a whitelisted or disabled status
        // returns false; the power values go only to the log.
        val isRestricted = status == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED

        logi("NetworkTool") {
            buildString {
                append("App background data restriction: ")
                append(describeRestrictionStatus(status, "unrestricted"))
                append(", low-power-standby: ")
                append(lowPowerStandby)
                append(" (exempt: ")
                append(exemptFromLowPowerStandby)
                append("), power saver ")
                append(powerSaveMode)
            }
        }

        return isRestricted
    }

    fun hasInternetCapability(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isWifiConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * Returns label and value pairs for display; when the ConnectivityManager or TelephonyManager
     * is missing, most of their entries become the text null instead of failing, and the power
     * entries are plain booleans.
     */
    fun getDiagnostics(): Array<Pair<String, Any>> {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val (lowPowerStandby, exemptFromLowPowerStandby, powerSaveMode) = readPowerState()
        val activeNetwork = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return arrayOf(
            "background restriction" to (connectivityManager?.let {
                describeRestrictionStatus(it.restrictBackgroundStatus, "unrestricted")
            }).toString(),
            "metered network" to connectivityManager?.isActiveNetworkMetered.toString(),
            "low power standby" to lowPowerStandby,
            "exempt from low power standby" to exemptFromLowPowerStandby,
            "power saver mode" to powerSaveMode,
            "active network" to when {
                connectivityManager == null -> "No ConnectivityManager"
                activeNetwork == null -> "null"
                else -> "${getNetworkType(connectivityManager, activeNetwork)}"
            },
            "vpn active" to (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true),
            "roaming" to telephonyManager?.isNetworkRoaming.toString()
        )
    }
}
