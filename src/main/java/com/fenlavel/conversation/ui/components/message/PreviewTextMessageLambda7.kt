/*
 * Dp callback with an empty body, so every reported value is ignored.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda7 : Lambda<Unit>(1), (Dp) -> Unit {
    override fun invoke(dp: Dp) {}
}
