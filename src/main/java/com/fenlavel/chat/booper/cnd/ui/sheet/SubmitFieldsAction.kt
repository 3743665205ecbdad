/*
 * Hands a plain copy of the field map to onSubmitFields, keeping only each value's text. For
 * example, an entry "pw" holding text "abc" becomes "pw" to "abc".
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.input.TextFieldValue

internal class SubmitFieldsAction(
    private val onSubmitFields: (Map<String, String>) -> Unit,
    private val myFieldValues: SnapshotStateMap<String, TextFieldValue>,
) : () -> Unit {

    override fun invoke() {
        onSubmitFields(myFieldValues.toMap().mapValues { it.value.text })
    }
}
