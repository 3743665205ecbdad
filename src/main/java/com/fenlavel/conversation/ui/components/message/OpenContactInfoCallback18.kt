package com.fenlavel.conversation.ui.components.message

/**
 * Opens the contact info of the given user.
 */
internal class OpenContactInfoCallback18(
    private val openContactInfo: (String, Boolean) -> Unit,
) : (String) -> Unit {
    override fun invoke(
        p1: String,
    ) {
        this.openContactInfo.invoke(p1, false)
    }
}
