/*
 * Returns true only on API 29 or later, for digits-only numbers that isEmergencyNumber accepts or
 * that equal 933.
 */
package com.fenlavel.chat.booper.bridges.api

import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils

fun TelephonyManager.isEmergencyNumberCompat(number: String): Boolean {
    return Build.VERSION.SDK_INT >= 29 && TextUtils.isDigitsOnly(number) && (isEmergencyNumber(number) || number == "933")
}
