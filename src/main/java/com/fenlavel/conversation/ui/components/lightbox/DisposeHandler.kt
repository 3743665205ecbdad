package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.DisposableEffectResult

class DisposeHandler(private val viewModel: LightboxNavViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        // Leaving composition cancels the pending clear job so it cannot run afterwards.
        viewModel.cancelClearJob()
    }
}
