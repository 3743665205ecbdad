package com.fenlavel.chat.booper.settings

import android.content.Context
import app.ipc.model.SdkFeature
import app.session2.BooperSession
import kotlinx.coroutines.flow.StateFlow

/**
 * The developer options that the settings view model carries for the dev tools screens: the
 * states they show and the actions they run.
 */
interface DevOptionsHandler {
    val settingsState: StateFlow<String>
    val themeState: StateFlow<String>
    val accountStateFlow: StateFlow<BooperSession?>
    val spacesFlow: StateFlow<List<SdkFeature>>

    fun triggerGC(context: Context)
    fun debugResetPushRegExpires(context: Context)
    suspend fun refreshMatrixSpaces()
    fun toggleSelfNotify(): Boolean
    fun crashBridge()
    fun triggerRateBeeperNotification(context: Context)
    suspend fun refreshRooms()
    fun crashApp()
    fun segfault()
    fun dumpHeap(context: Context)
    fun regenerateChatPreviews(context: Context)
}
