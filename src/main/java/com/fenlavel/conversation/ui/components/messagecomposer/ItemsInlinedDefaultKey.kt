/*
 * A key function that ignores its argument and returns null for every item.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

public class ItemsInlinedDefaultKey : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
