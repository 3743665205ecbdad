/*
 * Stores each edit of a two-factor code field under the field's id, overwriting the earlier value
 * so that readers of the map recompose.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import K3.InputField
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.input.TextFieldValue

internal class TwoFactorCodeValueChange(
    private val myFieldValues: SnapshotStateMap<String, TextFieldValue>,
    private val item: InputField,
) : (TextFieldValue) -> Unit {

    override fun invoke(updated: TextFieldValue) {
        myFieldValues[item.id] = updated
    }
}
