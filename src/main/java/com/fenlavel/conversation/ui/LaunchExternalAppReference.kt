/*
 * Adapts a ConversationViewModel into a one-argument function reference named launchExternalApp.
 * Invoking it with a list of strings launches LaunchExternalAppBlock in the view model's
 * viewModelScope.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LaunchExternalAppReference(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConversationViewModel::class.java,
    "launchExternalApp",
    "launchExternalApp(Ljava/util/List;)V",
    0
), Function1<Any?, Any?> {

    fun invoke(list: List<String>) {
        val viewModel = receiver as ConversationViewModel
        viewModel.viewModelScope.launch(
            block = LaunchExternalAppBlock(list, viewModel)
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // The cast is unchecked, so the element type is not verified here. A non-list argument
        // throws ClassCastException.
        invoke(value as List<String>)
        return Unit
    }
}
