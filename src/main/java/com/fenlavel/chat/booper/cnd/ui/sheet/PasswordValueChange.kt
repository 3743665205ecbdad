/*
 * Stores each edit of a password field in the shared map under the field's id, replacing the
 * previous value along with its selection.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import K3.InputField
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.input.TextFieldValue

internal class PasswordValueChange(
    private val myFieldValues: SnapshotStateMap<String, TextFieldValue>,
    private val item: InputField,
) : (TextFieldValue) -> Unit {

    override fun invoke(updated: TextFieldValue) {
        myFieldValues[item.id] = updated
    }
}
