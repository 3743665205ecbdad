/*
 * Stores each edit of a phone number field under the field's id exactly as typed; the text is not
 * reformatted or checked here.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import K3.InputField
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.input.TextFieldValue

internal class PhoneNumberValueChange(
    private val myFieldValues: SnapshotStateMap<String, TextFieldValue>,
    private val item: InputField,
) : (TextFieldValue) -> Unit {

    override fun invoke(updated: TextFieldValue) {
        myFieldValues[item.id] = updated
    }
}
