/*
 * Signs the user out when a session exists in memory or can be loaded; otherwise puts the
 * expired-subscription state into NoSession.
 */
package com.fenlavel.chat.booper.settings.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun SubscriptionExpiredViewModel.checkSessionAndSignOut() {
    // loadSession is called only when the in-memory session is null, because || short-circuits.
    val hasSession = userManager.session.value != null || userManager.loadSession() != null
    if (hasSession) {
        viewModelScope.launch(Dispatchers.c) {
            userManager.signOut()
            analytics.track("Signed Out Of Beeper", "bi" to true, "screen" to "subscription expired")
            // Runs only after signOut and tracking finish in the launched coroutine.
            onSignOut()
        }
    } else {
        state.value = SubscriptionExpiredState.NoSession
    }
}
