/*
 * Receives a Dp value and ignores it, so size reports go nowhere.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda49 : Lambda<Unit>(1), (Dp) -> Unit {
    override fun invoke(dp: Dp) {}
}
