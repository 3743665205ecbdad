/*
 * Draws one row of a lazy list of login fields, choosing a text field, a phone field or a radio
 * group from the field's type string. Each row reads its value from the shared myFieldValues map
 * by field id and writes every edit back to it, so the map holds the whole form's state. Only the
 * row at index 0 gets the focus requester.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import app.auth.Field
import com.fenlavel.chat.booper.connect.ui.RadioButtons
import com.fenlavel.chat.booper.connect.ui.TitlePillPhoneAutofillTextField
import com.fenlavel.chat.booper.connect.ui.TitlePillTextField

/**
 * A null firstFieldFocusRequester leaves every row without a focus requester.
 */
class DynamicLoginItemContent(
	private val items: List<Field>,
	private val myFieldValues: SnapshotStateMap<String, TextFieldValue>,
	private val firstFieldFocusRequester: FocusRequester?
) {
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		// The index must be inside items, or this throws.
		val item = items[index]
		val fieldId = item.id

		// Any type not matched below falls to the else branch, an ASCII field with username
		// autofill.
		when (item.type) {
			"2fa_code" -> TitlePillTextField(
				title = item.name,
				state = myFieldValues[fieldId] ?: TextFieldValue(""),
				onChange = { updated -> myFieldValues[fieldId] = updated },
				focusRequester = if (index == 0) firstFieldFocusRequester else null,
				keyboardOptions = KeyboardOptions(
					keyboardType = KeyboardType.Ascii
				),
				useTrim = true,
				contentType = ContentType.SmsOtpCode
			)

			"password" -> TitlePillTextField(
				title = item.name,
				state = myFieldValues[fieldId] ?: TextFieldValue(""),
				onChange = { updated -> myFieldValues[fieldId] = updated },
				focusRequester = if (index == 0) firstFieldFocusRequester else null,
				visualTransformation = PasswordVisualTransformation(),
				useTrim = true,
				contentType = ContentType.Password
			)

			"phone_number" -> TitlePillPhoneAutofillTextField(
				title = item.name,
				state = myFieldValues[fieldId] ?: TextFieldValue("+1 ", selection = TextRange(3)),
				onChange = { updated -> myFieldValues[fieldId] = updated },
				focusRequester = if (index == 0) firstFieldFocusRequester else null,
				keyboardOptions = KeyboardOptions(
					keyboardType = KeyboardType.Phone
				)
			)

			"select" -> {
				/* Initialize the RadioButton selection */
				LaunchedEffect(key1 = myFieldValues, key2 = fieldId) {
					// The first option is stored only when no value exists yet, so an earlier
					// choice survives a rerun; options must be non-null and non-empty, or this
					// throws.
					if (!myFieldValues.containsKey(fieldId)) {
						myFieldValues[fieldId] = TextFieldValue(item.options!![0])
					}
				}

				// The effect runs after composition, so on the first pass the map can lack this id
				// and RadioButtons gets null.
				RadioButtons(item.options!!, myFieldValues[fieldId]) { updated ->
					myFieldValues[fieldId] = updated
				}
			}

			else -> TitlePillTextField(
				title = item.name,
				state = myFieldValues[fieldId] ?: TextFieldValue(""),
				onChange = { updated -> myFieldValues[fieldId] = updated },
				focusRequester = if (index == 0) firstFieldFocusRequester else null,
				keyboardOptions = KeyboardOptions(
					keyboardType = KeyboardType.Ascii
				),
				useTrim = true,
				contentType = ContentType.Username
			)
		}
	}
}
