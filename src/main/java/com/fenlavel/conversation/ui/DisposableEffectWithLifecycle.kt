/*
 * Runs onResume and onPause on the current lifecycle owner's resume and pause events.
 * rememberUpdatedState lets recompositions swap in new callbacks without restarting the effect.
 * The effect restarts only when the owner changes.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

@Composable
fun DisposableEffectWithLifecycle(
    onResume: () -> Unit,
    onPause: () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnResume = rememberUpdatedState(onResume)
    val currentOnPause = rememberUpdatedState(onPause)
    DisposableEffect(lifecycleOwner, LifecycleObserverEffect(lifecycleOwner, currentOnResume, currentOnPause))
}
