/*
 * A one-argument function that ignores its input and always returns null.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

object ItemsDefault1 : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
