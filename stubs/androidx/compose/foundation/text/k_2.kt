// Stand-in for foundation's KeyboardOptions constructor under the minified name `k_2`, as the
// app's lowered code calls it: `a(capitalization, keyboardType, imeAction, default)` builds
// KeyboardOptions from the Int values of those value classes (mask bits: capitalization 0,
// autoCorrect 1, keyboardType 2, imeAction 3, platformImeOptions 4; left out means the default).
package androidx.compose.foundation.text

import androidx.compose.foundation.lowered.isDefault
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

object k_2 {
    @JvmStatic
    fun a(capitalization: Int, keyboardType: Int, imeAction: Int, default: Int): KeyboardOptions = KeyboardOptions(
        capitalization = if (isDefault(default, 0)) KeyboardCapitalization.Unspecified else capitalizationOf(capitalization),
        keyboardType = if (isDefault(default, 2)) KeyboardType.Unspecified else keyboardTypeOf(keyboardType),
        imeAction = if (isDefault(default, 3)) ImeAction.Unspecified else imeActionOf(imeAction),
    )

    private fun capitalizationOf(value: Int) = when (value) {
        0 -> KeyboardCapitalization.None
        1 -> KeyboardCapitalization.Characters
        2 -> KeyboardCapitalization.Words
        3 -> KeyboardCapitalization.Sentences
        else -> KeyboardCapitalization.Unspecified
    }

    private fun keyboardTypeOf(value: Int) = when (value) {
        1 -> KeyboardType.Text
        2 -> KeyboardType.Ascii
        3 -> KeyboardType.Number
        4 -> KeyboardType.Phone
        5 -> KeyboardType.Uri
        6 -> KeyboardType.Email
        7 -> KeyboardType.Password
        8 -> KeyboardType.NumberPassword
        9 -> KeyboardType.Decimal
        else -> KeyboardType.Unspecified
    }

    private fun imeActionOf(value: Int) = when (value) {
        0 -> ImeAction.None
        1 -> ImeAction.Default
        2 -> ImeAction.Go
        3 -> ImeAction.Search
        4 -> ImeAction.Send
        5 -> ImeAction.Previous
        6 -> ImeAction.Next
        7 -> ImeAction.Done
        else -> ImeAction.Unspecified
    }
}
