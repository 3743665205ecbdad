/*
 * Zero-argument callback with an empty body, so invoking it has no effect.
 */
package com.fenlavel.conversation.ui.components.message

import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda48 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
