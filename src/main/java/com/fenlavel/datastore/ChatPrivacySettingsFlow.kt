/*
 * Builds a cold Flow of ChatPrivacySettings on top of a Preferences flow; nothing is read until
 * collect runs.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ChatPrivacySettingsFlow(
    private val source: Flow<Preferences>,
    private val store: BooperDataStore,
    private val preferenceKey: Preferences.Key<String?>,
    private val chatId: String,
) : Flow<ChatPrivacySettings> {
    override suspend fun collect(collector: FlowCollector<ChatPrivacySettings>) {
        // Wraps the caller's collector so each Preferences emission from source is converted
        // before it reaches the caller, and every collection subscribes to source again.
        source.collect(
            ChatPrivacySettingsCollector(
                downstream = collector,
                store = store,
                preferenceKey = preferenceKey,
                chatId = chatId,
            ),
        )
    }
}
