/*
 * Opens contact info for the given string, always passing false as the second argument.
 */
package com.fenlavel.conversation.ui.components.message

internal class OpenContactInfoHandler(
    private val openContactInfo: (String, Boolean) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        openContactInfo(it, false)
    }
}
