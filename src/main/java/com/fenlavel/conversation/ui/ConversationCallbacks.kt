/*
 * One function object whose branch is chosen by type. Type 0 opens the view model in a bubble,
 * type 1 returns a DisposeCallback, and any other type stores an immutable copy of a list into a
 * MutableState.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.settings.DisposeCallback
import kotlinx.collections.immutable.toImmutableList

internal class ConversationCallbacks(
    private val target: Any?,
    private val type: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            // The String argument is only cast, never used, so an argument that is not a String
            // throws before openInBubble runs.
            p1 as String
            (target as ConversationViewModel).openInBubble()
            Unit
        }
        1 -> {
            p1 as DisposableEffectScope
            DisposeCallback(target as ConversationViewModel, 1)
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val state = target as MutableState<Any?>
            state.value = (p1 as List<*>).toImmutableList()
            Unit
        }
    }
}
