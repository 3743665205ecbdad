/*
 * Text with its selection; by default the selection is a collapsed caret at the end of the text,
 * TextRange(0) for the empty default.
 */
package app.composer

import android.text.SpannableString
import androidx.compose.ui.text.TextRange

data class TextFieldState(
    val text: SpannableString = SpannableString(""),
    val selection: TextRange = TextRange(text.length)
)
