/*
 * Single shared instance that takes a string and performs no action.
 */
package com.fenlavel.conversation.ui.components.message

import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda5 : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {}
}
