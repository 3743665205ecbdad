package com.fenlavel.conversation.ui.components.message

/**
 * Opens the contact info of the given user.
 */
internal class OpenContactInfoCallback10(
    private val openContactInfo: (String, Boolean) -> Unit,
) : (String) -> Unit {
    override fun invoke(
        p1: String,
    ) {
        // The second argument is always false for this callback.
        this.openContactInfo.invoke(p1, false)
    }
}
