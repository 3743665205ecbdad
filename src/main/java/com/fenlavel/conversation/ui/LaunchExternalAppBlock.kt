/*
 * Builds an intent from the given identifiers and emits it as an OpenIntentEvent on the view
 * model's downloadStates flow.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.util.buildIntentForIdentifiers
import kotlinx.coroutines.CoroutineScope

internal class LaunchExternalAppBlock(
    private val identifiers: List<String>,
    private val viewModel: ConversationViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A null result from the builder throws NullPointerException here.
        val intent = buildIntentForIdentifiers(identifiers = identifiers)!!
        viewModel.downloadStates.emit(ConversationViewModel.ConversationEvent.OpenIntentEvent(intent))
    }
}
