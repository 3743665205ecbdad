package com.fenlavel.conversation.ui.components.messagecomposer

/**
 * Close action: leaves the special send mode for the given draft.
 */
internal class ExitSpecialModeAction(
    private val exitSpecialMode: (ComposerState) -> Unit,
    private val messageComposerDraft: ComposerState,
) : () -> Unit {
    override fun invoke() {
        // This always passes the draft captured at construction, not a later one.
        exitSpecialMode(messageComposerDraft)
    }
}
