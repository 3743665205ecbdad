/*
 * Clears the global user-profile local-echo preferences for display name and avatar. Each is
 * cleared only when its matching pending-change flag is exactly true, so null counts as false.
 */
package com.fenlavel.chat.booper.conversation

import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs

private suspend fun IncomingMessageProcessor.resetLocalEchoes(
    pending: PendingConversationChanges
) {
    if (pending.ownSenderUpdates == true) {
        logInfo { "Reset UserProfile display name local echo" }
        dataStore().resetPref(InternalPrefs.userProfileLocalEchoDisplayName, PreferenceScope.Global)
    }
    if (pending.otherSenderUpdates == true) {
        logInfo { "Reset UserProfile avatar local echo" }
        dataStore().resetPref(InternalPrefs.userProfileLocalEchoAvatarUri, PreferenceScope.Global)
    }
}
