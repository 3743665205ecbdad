package com.fenlavel.conversation.ui

/**
 * Wraps the view model's one-shot load (load: the timeline, the rooms' permissions, the counts, the
 * breadcrumb, the room's title and the chat's preview) as a no-argument function for use as a callback.
 */
internal class OneshotLoadedReference(
    private val viewModel: ConversationViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.load()
    }
}
