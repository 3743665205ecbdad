/*
 * Serves as the body of a DisposableEffect. It registers an observer on the owner's lifecycle and
 * returns an ObserverRemover that unregisters it when the effect is disposed. Callbacks are read
 * through State holders when each event arrives, so the latest ones run.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val currentOnResume: State<() -> Unit>,
    private val currentOnPause: State<() -> Unit>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver(::onLifecycleEvent)
        lifecycleOwner.lifecycle.addObserver(observer)
        return ObserverRemover(lifecycleOwner, observer)
    }

    /**
     * Only resume and pause trigger callbacks. Create, start, stop, destroy and any other event
     * are ignored.
     */
    private fun onLifecycleEvent(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> currentOnResume.value()
            Lifecycle.Event.ON_PAUSE -> currentOnPause.value()
            else -> {
            }
        }
    }
}
