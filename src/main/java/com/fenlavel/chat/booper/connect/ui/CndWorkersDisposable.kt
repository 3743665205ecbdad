/*
 * Calls the view model's clearCNDWorkers when this composable leaves composition.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import timber.log.Timber

@Composable
private fun CndWorkersDisposable(viewModel: ConnectViewModel) {
    // A Unit key means the effect is never restarted on recomposition, so onDispose runs only on
    // leaving.
    DisposableEffect(Unit) {
        onDispose {
            Timber.tag("ConnectNetworkScreen")
            Timber.d("onDispose called, clearing workers")
            viewModel.clearCNDWorkers()
        }
    }
}
