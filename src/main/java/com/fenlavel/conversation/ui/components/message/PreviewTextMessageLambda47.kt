/*
 * Accepts any string and does nothing, leaving no state changed.
 */
package com.fenlavel.conversation.ui.components.message

import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda47 : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {}
}
