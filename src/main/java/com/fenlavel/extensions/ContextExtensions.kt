/*
 * Context helpers that get the alarm service, set or clear the keep-screen-on flag on the window
 * of the activity found from this context, and create a per-room folder for voice recordings under
 * the app's files directory.
 */
package com.fenlavel.extensions

import android.app.AlarmManager
import android.content.Context
import android.view.WindowManager
import com.fenlavel.util.findActivity
import java.io.File
import logging.Logger
import utils.sanitizeFileName

fun Context.alarmManager(): AlarmManager {
    return getSystemService(Context.ALARM_SERVICE) as AlarmManager
}

fun Context.allowScreenOff() {
    // Any exception is logged, not thrown; when no activity is found, the safe calls make this do
    // nothing.
    kotlin.runCatching { findActivity()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
        .onFailure { Logger.error(it, "allowScreenOff failed") }
}

fun Context.voiceRecordDir(roomId: String): File {
    val dirName = roomId.sanitizeFileName()
    // Creates voiceRecords first, then the room's folder inside it; mkdirs does nothing for
    // folders that already exist.
    return File(filesDir, "voiceRecords").apply { mkdirs() }.resolve(dirName).apply { mkdirs() }
}

fun Context.keepScreenOn() {
    kotlin.runCatching { findActivity()?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
        .onFailure { Logger.error(it, "keepScreenOn failed") }
}
