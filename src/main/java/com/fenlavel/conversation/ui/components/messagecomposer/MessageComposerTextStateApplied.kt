/*
 * Forwards the applied-text-state signal to onTextStateChangeApplied with no arguments and does no
 * other work.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

internal class MessageComposerTextStateApplied(
    private val onTextStateChangeApplied: () -> Unit
) : () -> Unit {
        override fun invoke() {
            onTextStateChangeApplied()
        }
    }
