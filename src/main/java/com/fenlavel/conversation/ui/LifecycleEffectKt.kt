/*
 * Registers a lifecycle observer that forwards resume and pause callbacks. It removes the observer
 * when the effect is disposed or the LifecycleOwner changes.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

@Composable
fun LifecycleEffect(onResume: () -> Unit, onPause: () -> Unit) {
    val lifecycleOwner =
        LocalLifecycleOwner.current

    // rememberUpdatedState lets the observer call the newest callbacks without registering again
    // when they change between recompositions.
    val currentOnResume = rememberUpdatedState(onResume)
    val currentOnPause = rememberUpdatedState(onPause)

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleCallbacksObserver(
            currentOnResume,
            currentOnPause,
        )

        lifecycleOwner.lifecycle.addObserver(observer)

        LifecycleObserverDisposable(
            lifecycleOwner = lifecycleOwner,
            observer = observer,
        )
    }
}
