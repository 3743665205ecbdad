package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.inbox.BridgeSpaceFilterSettings

/**
 * Reads all bridge space filter settings from DataStore and constructs a BridgeSpaceFilterSettings instance.
 *
 * Used by `bridgeSpaceFilterSettings` in InboxAuxiliarySearchViewModel.
 *
 * @param get Function to read preference values from DataStore
 * @return BridgeSpaceFilterSettings with all current filter preferences
 */
internal fun readBridgeSpaceFilterSettings(get: ((BeeperPreference<*>) -> Any?)): BridgeSpaceFilterSettings {
    // Reading each preference is left to BridgeSpaceFilterSettings.readFromPrefs; this wrapper only
    // gives the view model a function to pass `get` to.
    return BridgeSpaceFilterSettings.Companion.readFromPrefs { get(it as BeeperPreference<*>) }
}
