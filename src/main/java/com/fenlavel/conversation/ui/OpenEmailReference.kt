/*
 * Adapts a ConversationViewModel into a one-argument function reference named openEmail. Invoking
 * it with a string launches openEmailBlock in viewModelScope without an extra dispatcher.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OpenEmailReference(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConversationViewModel::class.java,
    "openEmail",
    "openEmail(Ljava/lang/String;)V",
    0
), Function1<Any?, Any?> {

    fun invoke(str: String) {
        val viewModel = receiver as ConversationViewModel
        viewModel.viewModelScope.launch(
            block = openEmailBlock(viewModel, str)
        )
    }

    override fun invoke(value: Any?): Any? {
        // It returns Unit, which the generic Function1 contract requires.
        invoke(value as String)
        return Unit
    }
}
