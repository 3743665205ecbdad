/*
 * Connects the message composer to the host lifecycle. Used as a DisposableEffect body, invoking
 * this registers a new ComposerLifecycleObserver. It returns a LifecycleDisposable that saves the
 * draft and unregisters that observer. onLifecycleEvent stops voice recording when the host
 * reaches ON_STOP.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecorderState
import logging.Logger

class LifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val messageComposerState: State<ComposerState>,
    private val messageComposerStateHolder: MessageComposerStateHolder,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Each call creates its own observer, and the same instance is handed to the disposable so
     * that dispose removes exactly what was added here.
     */
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        val observer = ComposerLifecycleObserver(messageComposerState, messageComposerStateHolder)
        lifecycleOwner.lifecycle.addObserver(observer)
        return LifecycleDisposable(messageComposerStateHolder, lifecycleOwner, observer)
    }

    companion object {
        fun onLifecycleEvent(
            messageComposerState: State<ComposerState>,
            messageComposerStateHolder: MessageComposerStateHolder,
            lifecycleOwner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            val state = messageComposerState.value
            // Only ON_STOP is handled, and composer states other than DraftState return early
            // untouched.
            if (event != Lifecycle.Event.ON_STOP) return
            val draftState = state as? ComposerState.DraftState ?: return
            // Both Recording and Idle lead to stopVoiceRecording. Any other recorder state is left
            // as it is.
            when (draftState.voiceMessage().recorder.state.value) {
                is VoiceRecorderState.Recording, is VoiceRecorderState.Idle -> {
                    Logger.log("Stopping voice recording due to lifecycle change: ON_STOP")
                    messageComposerStateHolder.stopVoiceRecording()
                }
                else -> {}
            }
        }
    }
}
