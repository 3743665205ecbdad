/*
 * Wraps a cancel callback as a function object that forwards each call to it.
 */
package com.fenlavel.chat.booper.settings

internal class LocalSignalWarningCancel(private val onCancel: () -> Unit) : () -> Unit {
    override fun invoke() { onCancel() }
}
