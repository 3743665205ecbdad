/*
 * Callback taking a Dp value that ignores it entirely.
 */
package com.fenlavel.conversation.ui.components.message

internal object PreviewDensityIgnore : (androidx.compose.ui.unit.Dp) -> Unit {
    override fun invoke(p1: androidx.compose.ui.unit.Dp) = Unit
}
