/*
 * Adapts a ConversationViewModel into a one-argument function reference named
 * setSocialPostCollapseEnabled. Invoking it with a Boolean launches
 * setSocialPostCollapseEnabledBlock in viewModelScope.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetSocialPostCollapseReference(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConversationViewModel::class.java,
    "setSocialPostCollapseEnabled",
    "setSocialPostCollapseEnabled(Z)V",
    0
), Function1<Any?, Any?> {

    fun invoke(z: Boolean) {
        val viewModel = receiver as ConversationViewModel
        // CoroutineScopes.scope is passed as the launch context. launch merges it into
        // viewModelScope's context, and its elements override the ones they share with that scope.
        viewModel.viewModelScope.launch(
            context = CoroutineScopes.scope,
            block = setSocialPostCollapseEnabledBlock(viewModel, z)
        )
    }

    override fun invoke(value: Any?): Any? {
        invoke(value as Boolean)
        return Unit
    }
}
