/*
 * Shared no-argument callback whose invocation does nothing at all.
 */
package com.fenlavel.conversation.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
