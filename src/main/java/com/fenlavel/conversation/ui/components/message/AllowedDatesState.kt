/*
 * Creates a fresh state holder for allowed picker dates, starting at null, each time it is
 * invoked.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AllowedDatesState : () -> MutableState<SelectableDates?> {
    override fun invoke(): MutableState<SelectableDates?> =
        mutableStateOf<SelectableDates?>(null)
}
