package com.fenlavel.theme

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnitType
import androidx.core.widget.TextViewCompat

/** Applies a Compose [TextStyle] and a [Typeface] to a platform [TextView]. */
internal class EditTextFormatter(
  private val style: TextStyle,
  private val typeface: Typeface,
) : (TextView) -> Unit {
  override fun invoke(textView: TextView) {
    var textDirection: Int
    val direction = style.textDirection
    textDirection =
        if (direction == TextDirection.Ltr) {
          View.TEXT_DIRECTION_LTR
        } else if (direction == TextDirection.Rtl) {
          View.TEXT_DIRECTION_RTL
        } else if (direction == TextDirection.ContentOrLtr) {
          View.TEXT_DIRECTION_FIRST_STRONG_LTR
        } else if (direction == TextDirection.ContentOrRtl) {
          View.TEXT_DIRECTION_FIRST_STRONG_RTL
        } else {
          // Unspecified and Content directions fall back to the first strong character.
          View.TEXT_DIRECTION_FIRST_STRONG
        }
    textView.textDirection = textDirection
    textView.typeface = typeface
    // The raw value is applied as sp whatever its unit type.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)
    // Line height is taken as sp; an em value is scaled by an sp font size, and an unspecified
    // one leaves the view's line height unchanged.
    val lineHeight = style.lineHeight
    if (lineHeight.type == TextUnitType.Sp) {
      TextViewCompat.setLineHeight(textView, TypedValue.COMPLEX_UNIT_SP, lineHeight.value)
    } else if (lineHeight.type == TextUnitType.Em && style.fontSize.type == TextUnitType.Sp) {
      TextViewCompat.setLineHeight(
          textView, TypedValue.COMPLEX_UNIT_SP, lineHeight.value * style.fontSize.value)
    }
    val letterSpacing = style.letterSpacing
    // Only em-based letter spacing maps directly onto TextView.letterSpacing
    if (letterSpacing.type == TextUnitType.Em) {
      // TextView.letterSpacing is measured in ems, so 0.05.em becomes 0.05. Sp spacing leaves the
      // view's value unchanged.
      textView.letterSpacing = letterSpacing.value
    }
  }
}
