/*
 * Implements a Compose DisposableEffectResult whose dispose step depends on kind. Kind 0 casts
 * source to the composer state holder and forces its text field input state off. It then removes
 * the stop-recording observer in payload from the lifecycle of the owner passed as key. Any other
 * kind updates source's map c for key, but only when payload is still the current entry.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import app.composer.TextFieldInput

internal class CleanupHandle(val source: Any, val kind: Int, val key: Any, val payload: Any) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                val holder = source as MessageComposerStateHolder
                holder.inputFocusState.k(
                    null,
                    TextFieldInput.ForceState(holder.draftState.value.textFieldState, false, 6)
                )
                (key as LifecycleOwner).lifecycle.d(payload as StopRecordingOnStopObserver)
            }
            else -> {
                val stateHolder = source as x1.d_2
                val currentCallback = stateHolder.d.k(key)
                val saveable = payload as x1.h_2
                // Identity check: when a newer entry sits under the same key, this dispose leaves
                // the map alone.
                if (currentCallback === saveable) {
                    val map = stateHolder.c
                    val observers = saveable.d()
                    // An empty result drops the key instead of storing an empty collection.
                    if (observers.isEmpty()) {
                        map.remove(key)
                    } else {
                        map.put(key, observers)
                    }
                }
            }
        }
    }
}
