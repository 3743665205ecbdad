package com.fenlavel.conversation.ui

/**
 * Wraps onOneshotLoaded as a no-argument function for use as a callback.
 */
internal class OneshotLoadedReference(
    private val viewModel: ConversationViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.onOneshotLoaded()
    }
}
