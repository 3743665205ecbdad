/*
 * Singleton no-argument function whose invoke does nothing and returns Unit.
 */
package com.fenlavel.conversation.ui.components.message

internal object PreviewTextMessageAction34 : Function0<Unit> {
    override fun invoke() {}
}
