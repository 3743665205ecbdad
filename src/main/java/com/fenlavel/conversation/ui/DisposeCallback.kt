/*
 * Serves as a DisposableEffect result that invokes the given function reference when Compose
 * disposes the effect.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.DisposableEffectResult
import kotlin.reflect.KFunction0

class DisposeCallback(
    private val onDispose: KFunction0<Unit>
) : DisposableEffectResult {
    override fun dispose() {
        this.onDispose()
    }
}
