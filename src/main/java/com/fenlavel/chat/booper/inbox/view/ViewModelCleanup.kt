/*
 * A DisposableEffect result that, when enabled, returns the inbox model to its regular mode and
 * clears its drawer order on disposal.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel

private class ViewModelCleanup(
    private val model: InboxViewModel,
    private val enabled: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        // When not enabled, disposal does nothing.
        if (enabled) {
            model.returnToRegularInboxMode()
            model.drawerOrderFlow.value = null
        }
    }
}
