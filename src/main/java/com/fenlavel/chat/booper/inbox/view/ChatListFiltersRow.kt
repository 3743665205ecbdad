/*
 * Persists the inbox's selected primary and secondary filters to the data store and resets
 * unrecognized primary selections, rendering nothing itself. Each LaunchedEffect restarts only
 * when its selection key changes, so writes happen once per distinct value rather than on every
 * recomposition.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import logging.Logger2
import app.json.Serializers

@Composable
fun ChatListFilterRow(
  mode: InboxMode,
  primaryDropdownValues: List<InboxMode.ListFilterItem>,
  primaryDropdownFilterToRender: InboxMode.ListFilterItem,
  onPrimaryFilterSelected: (InboxMode.ListFilterItem?) -> Unit,
  dataStore: BooperDataStore,
) {
  val inboxMode by rememberUpdatedState(mode.selectedPrimaryFilter)
  LaunchedEffect(inboxMode) {
    val newDefault = mode.selectedPrimaryFilter
    // Only dropdown members are saved, encoded as JSON with the ListFilterItem serializer; Archive
    // and the already rendered filter are left alone without being saved.
    if (newDefault in primaryDropdownValues) {
      dataStore.set(
        InternalPrefs.lastUsedPrimaryDropdownInboxFilter,
        Serializers.messageTypes.encodeToString(InboxMode.ListFilterItem.serializer(), newDefault),
        PreferenceScope.Default,
      )
    } else if (newDefault != MessageThreadFilter.Archive && newDefault != primaryDropdownFilterToRender) {
      if (mode.isLocalEchoMode && newDefault is InboxMode.InboxModeOption) {
        // Allow selecting local echo filters
        Logger2.info("Allow filter selection label=${newDefault.label} because of local-echo mode")
      } else {
        // Passes the rendered filter to the callback so the unrecognized selection gets replaced.
        Logger2.warn("Clearing unknown filter selection $newDefault")
        // clean up invalid filter
        onPrimaryFilterSelected(primaryDropdownFilterToRender)
      }
    }
  }

  val secondaryFilter by rememberUpdatedState(mode.selectedSecondaryFilter)
  LaunchedEffect(secondaryFilter) {
    // The secondary filter is stored by its name string.
    dataStore.set(
      InternalPrefs.lastUsedSecondaryInboxFilter,
      mode.selectedSecondaryFilter.name,
      PreferenceScope.Default,
    )
  }
}
