/*
 * Launches poll creation on the view model's scope with the shared dispatcher, then hides the poll
 * composer.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import kotlinx.coroutines.launch

/**
 * Lambda wrapper for submitting new polls on the shared coroutine dispatcher.
 */
class PollCreator(val viewModel: ConversationViewModel) : Function4<String, List<*>, Boolean, Boolean, Unit> {
    override fun invoke(title: String, options: List<*>, anonymous: Boolean, multipleChoice: Boolean) {
        viewModel.viewModelScope.launch(CoroutineScopes.dispatcher) {
            viewModel.createPollCoroutine(title, options, anonymous, multipleChoice)
        }
        // Runs as soon as launch returns, without waiting for the coroutine, so the composer
        // closes even if poll creation later fails.
        viewModel.showPollComposer.value = false
    }
}
