/*
 * Unboxes a Dp passed as Any? and hands its c to handleValue, which does nothing.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.lowered.c
import androidx.compose.ui.unit.Dp

internal object PreviewTextMessageValue42 : Function1<Any?, Unit> {
    override fun invoke(boxed: Any?) {
        // A null or non-Dp argument makes this cast throw.
        handleValue((boxed as Dp).c)
    }

    fun handleValue(value: Float) {}
}
