/*
 * Casts its argument to Number, drops the result and returns the stored value.
 */
package com.fenlavel.conversation.ui.components.message

internal class ConstantIntFunction(
    val value: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as Number).toInt()
        return value
    }
}
