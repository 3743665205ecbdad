/*
 * Parameterless action that does nothing however many times it is invoked.
 */
package com.fenlavel.conversation.ui.components.message

import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda55 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
