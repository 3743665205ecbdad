package com.fenlavel.conversation.ui.components.message

internal class MentionPostProcessorAction(
    private val openContactInfo: (String, Boolean) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        openContactInfo(it, true)
    }
}
