/*
 * Zero-arity callback that returns Unit and changes nothing when called.
 */
package com.fenlavel.conversation.ui.components.message

import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda6 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
