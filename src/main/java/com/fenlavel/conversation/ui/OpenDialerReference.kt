/*
 * Adapts a ConversationViewModel into a one-argument function reference named openDialer. Invoking
 * it with a phone number launches openDialerBlock in viewModelScope with no extra context.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OpenDialerReference(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConversationViewModel::class.java,
    "openDialer",
    "openDialer(Ljava/lang/String;)V",
    0
), Function1<Any?, Any?> {

    fun invoke(phoneNumber: String) {
        val viewModel = receiver as ConversationViewModel
        viewModel.viewModelScope.launch(
            block = openDialerBlock(viewModel, phoneNumber)
        )
    }

    override fun invoke(value: Any?): Any? {
        // A non-String argument fails this cast before any coroutine starts.
        invoke(value as String)
        return Unit
    }
}
