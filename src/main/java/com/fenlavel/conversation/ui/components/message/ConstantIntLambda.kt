/*
 * Ignores the index argument and returns the same stored value for every index.
 */
package com.fenlavel.conversation.ui.components.message

internal class ConstantIntLambda(
    private val value: Int
) : (Int) -> Int {
    override fun invoke(index: Int): Int {
        return this.value
    }
}
