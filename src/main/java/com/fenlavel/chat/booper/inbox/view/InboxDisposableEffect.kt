/*
 * Runs as a DisposableEffect body. When enabled, it reports a UI event to the view model and
 * clears bottomSheetFlow. It always returns a ViewModelCleanup built from the same view model and
 * flag.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel

internal class InboxDisposableEffect(private val viewModel: InboxViewModel, private val enabled: Boolean) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val enabled = enabled
        val viewModel = viewModel
        if (enabled) {
            viewModel.onUiEvent()
            viewModel.bottomSheetFlow.value = null
        }
        return ViewModelCleanup(viewModel, enabled)
    }
}
