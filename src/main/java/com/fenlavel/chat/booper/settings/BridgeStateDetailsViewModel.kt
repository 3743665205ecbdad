/*
 * Copies each bridge list emitted by the DAO into a StateFlow of persistent lists for the UI.
 * Collection runs in viewModelScope and stops when the ViewModel is cleared.
 */
package com.fenlavel.chat.booper.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.database.persistent.bridges.BridgeDao
import com.fenlavel.database.persistent.bridges.BridgeState
import com.fenlavel.database.persistent.bridges.observeBridges
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class BridgeStateDetailsViewModel(
    bridgeDao: BridgeDao,
) : ViewModel() {
    /**
     * Empty until the DAO's first emission.
     */
    val bridgeStates = MutableStateFlow(persistentListOf<BridgeState>())

    init {
        bridgeDao.observeBridges().onEach {
            bridgeStates.value = it.toPersistentList()
        }.launchIn(viewModelScope)
    }
}
