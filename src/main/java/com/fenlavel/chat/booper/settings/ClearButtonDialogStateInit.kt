/*
 * Supplies the dialog flag's first value: hidden (false). A later write counts as a change only
 * when the new value is structurally unequal.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

internal object ClearButtonDialogStateInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false, structuralEqualityPolicy())
}
