/*
 * Maps each Preferences snapshot to ChatPrivacySettings and passes it to the downstream collector,
 * one output per input.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ChatPrivacySettingsCollector(
    private val downstream: FlowCollector<ChatPrivacySettings>,
    private val store: BooperDataStore,
    private val preferenceKey: Preferences.Key<String?>,
    private val chatId: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The key and chat id are fixed at construction, so every snapshot is read the same way.
        downstream.emit(
            store.readChatPrivacySettings(
                preferences = value,
                key = preferenceKey,
                chatId = chatId,
            ),
        )
    }
}
