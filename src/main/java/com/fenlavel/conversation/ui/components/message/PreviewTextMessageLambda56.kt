/*
 * Takes a Dp measurement and discards it without storing anything.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda56 : Lambda<Unit>(1), (Dp) -> Unit {
    override fun invoke(dp: Dp) {}
}
