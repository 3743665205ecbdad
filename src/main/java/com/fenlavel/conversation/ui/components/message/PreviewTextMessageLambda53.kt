/*
 * String callback with an empty body, so every input is discarded.
 */
package com.fenlavel.conversation.ui.components.message

import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda53 : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {}
}
