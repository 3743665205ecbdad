/*
 * Singleton function that takes a String, ignores it, and returns Unit.
 */
package com.fenlavel.conversation.ui.components.message

internal object PreviewTextMessageText25 : Function1<String, Unit> {
    override fun invoke(url: String) {}
}
