package com.fenlavel.chat.booper.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

/**
 * The device's own phone number and its network's MCC+MNC, as phone registration sends them.
 * Both are read from the telephony service on refresh(); either is null when the device has no
 * SIM, the value is unknown, or the app may not read the number.
 */
class PhoneInfoProvider(private val context: Context) {
    @Volatile
    private var phoneNumber: String? = null

    @Volatile
    private var mccMnc: String? = null

    init {
        refresh()
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun refresh() {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        mccMnc = telephony?.simOperator?.takeIf { it.isNotBlank() }
        val mayReadNumber = listOf(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        phoneNumber = if (mayReadNumber) {
            try {
                @Suppress("DEPRECATION")
                telephony?.line1Number?.takeIf { it.isNotBlank() }
            } catch (e: SecurityException) {
                null
            }
        } else {
            null
        }
    }

    fun getPhoneNumber(): String? = phoneNumber

    fun getMccMnc(): String? = mccMnc
}
