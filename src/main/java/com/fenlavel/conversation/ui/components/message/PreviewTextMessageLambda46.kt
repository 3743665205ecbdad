/*
 * Shared no-op handler that accepts the given string and discards it.
 */
package com.fenlavel.conversation.ui.components.message

import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda46 : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {}
}
