/*
 * Maps any input string, including null, to null.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

object NullStringTransform : (String?) -> String? {
    override fun invoke(p1: String?): String? = null
}
