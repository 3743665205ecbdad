/*
 * Accepts a string argument and returns Unit without using it.
 */
package com.fenlavel.conversation.ui.components.message

import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda54 : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {}
}
