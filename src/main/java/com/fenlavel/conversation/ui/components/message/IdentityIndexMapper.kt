/*
 * Returns the given index unchanged, as a reusable function object.
 */
package com.fenlavel.conversation.ui.components.message

internal object IdentityIndexMapper : (Int) -> Int {
    override fun invoke(p1: Int) = p1
}
