/*
 * Mention click callback that accepts the clicked string and ignores it.
 */
package com.fenlavel.conversation.ui

object MentionClickHandler : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
