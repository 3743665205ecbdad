/*
 * Mirrors each emitted bridge entries value into the settings UI state's dev-settings toggle flag.
 */
package com.fenlavel.chat.booper.settings

import bridges.BridgeEntries
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UiStateCollector(
    private val viewModel: SettingsViewModel,
) : FlowCollector<BridgeEntries> {
    override suspend fun emit(value: BridgeEntries) {
        viewModel.uiState.update {
            it.copy(
                canToggleDevSettings = value.isNotEmpty(),
            )
        }
    }
}
