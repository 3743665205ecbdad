/*
 * Exposes a flow of bridge-space navigation items that is rebuilt each time the global filter
 * settings change.
 */
package com.fenlavel.inbox

import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class BridgeSpacesRepository(
    internal val roomDao: RoomDao2,
    private val dataStore: BooperDataStore,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getBridgeSpaces(): Flow<List<BridgeSpaceNavigationItem>> {
        // Settings are read in the global scope; the cast lets readFromPrefs pass its typed
        // preferences to get, which accepts BeeperPreference<Any?>.
        val filterSettingsFlow = dataStore.combinedSettingFlow(PreferenceScope.GlobalScope) { get ->
            BridgeSpaceFilterSettings.readFromPrefs { pref ->
                @Suppress("UNCHECKED_CAST")
                get(pref as BeeperPreference<Any?>)
            }
        }

        // flatMapLatest cancels the inner flow built for the previous filter as soon as new
        // settings arrive.
        return filterSettingsFlow.flatMapLatest { filter ->
            flow { flatMapLatestBridgeSpaces(this, filter) }
        }
    }
}
