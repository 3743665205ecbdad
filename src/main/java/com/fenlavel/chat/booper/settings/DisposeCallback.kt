/*
 * Runs one cleanup step when a disposable effect ends, chosen by type.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.core.changes.impl.BeeperReactiveData

/**
 * target must match type: 0 needs a BeeperReactiveData and any other value a
 * ConversationViewModel, or the cast throws ClassCastException.
 */
class DisposeCallback(private val target: org.koin.core.component.KoinComponent, private val type: Int) : DisposableEffectResult {
    override fun dispose() {
        when (type) {
            0 -> (target as BeeperReactiveData).release()
            else -> (target as ConversationViewModel).audioPlayer.value.stop()
        }
    }
}
