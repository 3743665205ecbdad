/*
 * Supplies PendingIntent flags: FLAG_MUTABLE on Android 12 (S) and later, otherwise zero.
 */
package com.fenlavel.chat.booper.push

import android.app.PendingIntent
import android.os.Build

object PushFlags {
    val pendingIntentFlags: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }
}
