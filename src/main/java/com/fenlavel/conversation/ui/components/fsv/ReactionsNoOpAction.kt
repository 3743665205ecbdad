/*
 * Shared action object that does nothing when invoked.
 */
package com.fenlavel.conversation.ui.components.fsv

private object ReactionsNoOpAction : () -> Unit {
    override fun invoke() {}
}
