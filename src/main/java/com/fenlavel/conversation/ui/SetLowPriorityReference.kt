/*
 * Adapts a ConversationViewModel into a one-argument function reference named setLowPriority.
 * Invoking it with a Boolean launches setLowPriorityBlock in viewModelScope on
 * CoroutineScopes.dispatcher. The call returns before the change is applied.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetLowPriorityReference(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConversationViewModel::class.java,
    "setLowPriority",
    "setLowPriority(Z)V",
    0
), Function1<Any?, Any?> {

    fun invoke(z: Boolean) {
        val viewModel = receiver as ConversationViewModel
        viewModel.viewModelScope.launch(
            context = CoroutineScopes.dispatcher,
            block = setLowPriorityBlock(z, viewModel)
        )
    }

    override fun invoke(value: Any?): Any? {
        // The unboxing cast rejects null and non-Boolean arguments.
        invoke(value as Boolean)
        return Unit
    }
}
