/*
 * Shows a short toast naming debugResetPushRegExpires; it does nothing else.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast

fun SettingsViewModel.debugResetPushRegExpires(context: Context) {
    Toast.makeText(context, "debugResetPushRegExpires() called", Toast.LENGTH_SHORT).show()
}
