/*
 * Adapts a ConversationViewModel into a zero-argument function reference named toggleChatLock.
 * Calling it launches toggleChatLockBlock in viewModelScope on Dispatchers.IO and returns at once.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ToggleChatLockReference(
    receiver: Any?
) : FunctionReferenceImpl(
    0,
    receiver,
    ConversationViewModel::class.java,
    "toggleChatLock",
    "toggleChatLock()V",
    0
), Function0<Any?> {

    fun call() {
        val viewModel = receiver as ConversationViewModel
        viewModel.viewModelScope.launch(
            context = Dispatchers.IO,
            block = toggleChatLockBlock(viewModel)
        )
    }

    override fun invoke(): Any? {
        // invoke delegates to call, so both entry points behave the same and yield Unit.
        call()
        return Unit
    }
}
