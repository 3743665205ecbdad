/*
 * Hides the first nudge prompt by setting the nudge use case's show flag to false.
 */
package com.fenlavel.conversation.ui

internal class AcknowledgeFirstNudgePromptAction(
    private val receiver: ConversationViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.nudgeUseCase.showFirstNudgePrompt.value = false
    }
}
