/*
 * Compose disposal handle that detaches the toast callback and stops the verifier when the effect
 * leaves composition.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.chat.migration.incoming.BeeperIncomingAppMigrationManager as ToastVerifier

class ToastListenerDisposable(
    private val toastVerifier: ToastVerifier,
    private val callback: ToastDevToolsCallback,
) : DisposableEffectResult {
    override fun dispose() {
        // Only detach the listener if it is still ours
        if (toastVerifier.listener == callback) {
            toastVerifier.listener = null
        }
        // Stopping happens even when another listener has replaced ours.
        toastVerifier.stop()
    }
}
