/*
 * Callback object whose invoke does nothing and returns Unit.
 */
package com.fenlavel.conversation.ui.components.message

private object NoOpLambdaB : () -> Unit {
    override fun invoke() = Unit
}
