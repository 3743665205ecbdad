/*
 * Wraps an accept callback as a function object that forwards each call to it.
 */
package com.fenlavel.chat.booper.settings

internal class LocalSignalWarningAccept(private val onAccept: () -> Unit) : () -> Unit {
    override fun invoke() { onAccept() }
}
