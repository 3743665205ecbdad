/*
 * Adapts a ConversationViewModel into a one-argument function reference named
 * setObscureMessagesEnabled. Invoking it with a Boolean launches setObscureMessagesEnabledBlock in
 * viewModelScope on Dispatchers.IO.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetObscureMessagesReference(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConversationViewModel::class.java,
    "setObscureMessagesEnabled",
    "setObscureMessagesEnabled(Z)V",
    0
), Function1<Any?, Any?> {

    fun invoke(z: Boolean) {
        val viewModel = receiver as ConversationViewModel
        // Unlike the neighbouring Boolean setters, this one runs on Dispatchers.IO rather than on
        // CoroutineScopes.dispatcher.
        viewModel.viewModelScope.launch(
            context = Dispatchers.IO,
            block = setObscureMessagesEnabledBlock(viewModel, z)
        )
    }

    override fun invoke(value: Any?): Any? {
        invoke(value as Boolean)
        return Unit
    }
}
