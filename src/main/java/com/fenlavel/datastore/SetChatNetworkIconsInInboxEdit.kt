/*
 * Stores the given boolean under the inbox chat network icons key, replacing any earlier value.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetChatNetworkIconsInInboxEdit(
    private val enabled: Boolean,
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.chatNetworkIconsOnInbox] = enabled
    }
}
