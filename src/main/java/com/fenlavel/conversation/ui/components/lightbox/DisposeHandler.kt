/*
 * Ties a disposable effect's cleanup to the navigation view model, clearing its job on disposal.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.conversation.ui.components.fsv.LightboxNavigationViewModel

class DisposeHandler(private val viewModel: LightboxNavigationViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        viewModel.clearJob()
    }
}
