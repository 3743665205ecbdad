/*
 * Returns the given index unchanged, so index 5 maps to 5.
 */
package com.fenlavel.conversation.ui.components.message

internal object ListIndexMapperAlt : (Int) -> Int {
    public override fun invoke(originalIndex: Int): Int {
        return originalIndex
    }
}
