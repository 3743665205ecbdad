/*
 * Persists the current filter-chip order as a global preference, joining the filter names with
 * commas, so filters A then B are stored as "A,B".
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs

internal suspend fun saveFilterChipsOrder(
    dataStore: BooperDataStore,
    displayOrder: MutableState<List<InboxMode.ConversationListFilter>>,
) {
    // The state is read once when this runs, so later reorders are saved only by another call.
    dataStore.set(
        InternalPrefs.filterChipsOrder,
        displayOrder
            .value
            .joinToString(separator = ",", transform = InboxMode.ConversationListFilter::name),
        PreferenceScope.Global,
    )
}
