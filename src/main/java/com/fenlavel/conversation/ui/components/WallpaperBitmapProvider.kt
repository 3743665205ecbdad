/*
 * Turns the conversation background image preference into a Compose image bitmap. The current
 * preference scope sits in a state flow, and the path in that scope is observed and decoded off
 * the main thread. An empty path, a missing file or undecodable data all give null.
 */
package com.fenlavel.conversation.ui.components

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.asImageBitmap
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.Logger

/**
 * Watches the [AppearancePrefs.conversationBackgroundImage] preference in a persistent scope
 * and decodes the wallpaper bitmap from its path.
 */
class WallpaperBitmapProvider(
    private val dataStore: BooperDataStore,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val sourceFlow = MutableStateFlow<PreferenceScope>(PreferenceScope.GlobalScope)

    /**
     * flatMapLatest drops the old scope's observation whenever updateScope sets a new one.
     * flowOn(IO) moves the file check and decode off Main, and WhileSubscribed stops upstream work
     * once no collector remains.
     */
    val bitmapFlow = sourceFlow.flatMapLatest {
        dataStore.observe(AppearancePrefs.conversationBackgroundImage, it)
    }.map { path ->
        if (path.isEmpty()) return@map null
        try {
            val file = File(path)
            if (!file.exists()) return@map null
            // decodeFile returns null for data it cannot decode, so that case also gives null.
            BitmapFactory.decodeFile(path)?.asImageBitmap()
        } catch (e: Exception) {
            Logger.e(e, "Failed to decode wallpaper")
            null
        }
    }.flowOn(Dispatchers.IO).stateIn(scope, SharingStarted.WhileSubscribed(), null)

    /** Follows the pref scope the wallpaper is drawn in (the screen hands on its current one). */
    fun updateScope(scope: PreferenceScope) {
        // Setting a scope equal to the current one does nothing, since StateFlow skips equal
        // values.
        sourceFlow.value = scope
    }
}
