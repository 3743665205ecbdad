package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.work.WorkManager
import kotlinx.coroutines.delay
import kotlin.system.exitProcess

internal suspend fun SettingsViewModel.logoutAndClearData(context: Context) {
    // Cancels every WorkManager job of the app before analytics and session are cleared.
    WorkManager.getInstance(context).cancelAllWork()
    analytics.reset()
    userManager.signOut()
    delay(1_000)
    // Terminates the app once the session has been cleared
    exitProcess(0)
}
