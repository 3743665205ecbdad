/*
 * Draws one login input field for a lazy-list index. It picks the text-field setup from the item's
 * type string and reads the field's current value from the shared map, keyed by the item's id.
 * Edits flow back through a value-change object for that type, which writes the new value into the
 * map, and that write recomposes this item.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import K3.InputField
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import com.fenlavel.chat.booper.cnd.ui.TitlePillTextField

class ItemFieldContent(
    private val items: List<*>,
    private val myFieldValues: SnapshotStateMap<String, TextFieldValue>,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Every element must be an InputField, or this cast throws ClassCastException.
        val item = (items[index]) as InputField

        // Any type other than the three listed draws nothing for this index.
        when (item.type) {
            "phone_number" -> {
                // Until the first edit the map has no entry for this id, so "+1 " is shown but not
                // stored. A phone field the user never touches is therefore absent from the map.
                var tfv = myFieldValues[item.id]
                if (tfv == null) {
                    tfv = TextFieldValue("+1 ")
                }

                TitlePillTextField(
                    label = item.label,
                    value = tfv,
                    onValueChange = remember(item) { PhoneNumberValueChange(myFieldValues, item) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    autofillType = AutofillType.PhoneNumberDevice,
                )
            }
            "password" -> {
                var tfv = myFieldValues[item.id]
                if (tfv == null) {
                    tfv = TextFieldValue("")
                }

                TitlePillTextField(
                    label = item.label,
                    value = tfv,
                    onValueChange = remember(item) { PasswordValueChange(myFieldValues, item) },
                    visualTransformation = PasswordVisualTransformation(),
                    autofillType = AutofillType.Password,
                )
            }
            "2fa_code" -> {
                var tfv = myFieldValues[item.id]
                if (tfv == null) {
                    tfv = TextFieldValue("")
                }

                TitlePillTextField(
                    label = item.label,
                    value = tfv,
                    onValueChange = remember(item) { TwoFactorCodeValueChange(myFieldValues, item) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
                    autofillType = AutofillType.SmsOtpCode,
                )
            }
        }
    }
}
