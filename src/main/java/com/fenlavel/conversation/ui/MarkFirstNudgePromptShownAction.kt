package com.fenlavel.conversation.ui

/**
 * Zero-argument callback that forwards to the view model's nudge use case.
 */
internal class MarkFirstNudgePromptShownAction(
    private val receiver: ConversationViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.nudgeUseCase.markFirstNudgePromptShown()
    }
}
