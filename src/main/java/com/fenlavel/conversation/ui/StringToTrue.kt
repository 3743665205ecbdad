/*
 * Predicate over strings that answers true for every input, empty included.
 */
package com.fenlavel.conversation.ui

object StringToTrue : (String) -> Boolean {
    override fun invoke(it: String) = true
}
