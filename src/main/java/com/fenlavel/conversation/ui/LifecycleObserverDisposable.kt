/*
 * Disposal result that removes the observer from the owner's lifecycle, undoing the addObserver in
 * LifecycleEffect.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleCallbacksObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
