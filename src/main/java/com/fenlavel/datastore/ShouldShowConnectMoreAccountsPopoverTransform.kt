/*
 * Turns a preferences flow into a flow of booleans that decide whether to show the
 * connect-more-accounts popover.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldShowConnectMoreAccountsPopoverTransform(
    private val thisTransform: Flow<Preferences>,
) : suspend (FlowCollector<Boolean>) -> Unit{
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        // The result is true only when the new-user-session flag is set and the dismissed flag is
        // not. Absent keys read as false, so an empty store yields false.
        thisTransform.collect { preferences ->
            val shouldShow = (preferences[BooperDataStore.onboardingNewUserSession]
                ?: false) && (preferences[BooperDataStore.connectNetworkPopoverDismissed]
                ?: false) == false
            // Emitted for every snapshot, even when the value has not changed.
            collector.emit(shouldShow)
        }
    }
}
