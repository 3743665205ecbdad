/*
 * Adapts a ConversationViewModel into a one-argument function reference named setMuted. Invoking
 * it with a Boolean launches setMutedBlock in viewModelScope on CoroutineScopes.dispatcher, so the
 * work is cancelled when the view model is cleared.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetMutedReference(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConversationViewModel::class.java,
    "setMuted",
    "setMuted(Z)V",
    0
), Function1<Any?, Any?> {

    fun invoke(z: Boolean) {
        val viewModel = receiver as ConversationViewModel
        viewModel.viewModelScope.launch(
            context = CoroutineScopes.dispatcher,
            block = setMutedBlock(z, viewModel)
        )
    }

    override fun invoke(value: Any?): Any? {
        // It returns Unit once the coroutine is launched, not when muting finishes.
        invoke(value as Boolean)
        return Unit
    }
}
