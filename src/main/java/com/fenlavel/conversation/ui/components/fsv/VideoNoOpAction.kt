/*
 * Shared video action object that does nothing when invoked.
 */
package com.fenlavel.conversation.ui.components.fsv

private object VideoNoOpAction : () -> Unit {
    override fun invoke() {}
}
