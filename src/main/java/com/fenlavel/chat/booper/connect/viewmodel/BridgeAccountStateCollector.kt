/*
 * Copies each change's map of bridge account states into the view model's account list info state,
 * replacing the previous map as a whole.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import kotlinx.collections.immutable.toImmutableMap
import com.fenlavel.core.changes.Change
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import kotlinx.coroutines.flow.update

internal class BridgeAccountStateCollector(private val viewModel: ConnectViewModel) {

    suspend fun invoke(change: Change<Map<String, List<BridgeAccountState>>>) {
        val bridgeAccountStates = change.item
        // update retries the copy if the state changes concurrently.
        viewModel.getAccountListInfoState().update { info ->
            info.copy(bridgeAccountStates = bridgeAccountStates.toImmutableMap())
        }
    }
}
