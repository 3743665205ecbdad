/*
 * Undoes LifecycleEffect's setup when the effect leaves composition. dispose copies the current
 * composer draft into textState as a Restore value, then detaches the lifecycle observer so it
 * gets no further events.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.fenlavel.conversation.ui.components.messagecomposer.util.ComposerTextState

class LifecycleDisposable(
    private val holder: MessageComposerStateHolder,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: ComposerLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        val draft = holder.composerState.value.draft()
        holder.textState.value = ComposerTextState.Restore(draft)
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
