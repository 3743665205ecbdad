/*
 * Bridges Compose text styles to Android TextView: a style is resolved to a platform Typeface
 * through the composition's font resolver, then wrapped in a remembered function that applies
 * typeface, text size and line height to a view. Both functions must be called during composition,
 * while the returned function can run later on any TextView.
 */
package com.fenlavel.theme

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.core.widget.TextViewCompat

@Composable
public fun TextStyle.toFontFamily(): (TextView) -> Unit {
    val fontFamilyResolver = LocalFontFamilyResolver.current
    // Only SP sizes are accepted because both are passed to the view as COMPLEX_UNIT_SP; an em or
    // unspecified line height throws here.
    if (!fontSize.isSp || !lineHeight.isSp) {
        throw IllegalArgumentException("Only SP units are supported for TextViews")
    }
    val typeface = resolveTypeface(fontFamilyResolver)
    // Applies the resolved typeface and the SP sizes of this style to a TextView
    return remember(this, typeface) {
        { textView: TextView ->
            textView.typeface = typeface
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)
            TextViewCompat.setLineHeight(textView, TypedValue.COMPLEX_UNIT_SP, lineHeight.value)
        }
    }
}

@Composable
public fun TextStyle.resolveTypeface(
    fontFamilyResolver: FontFamily.Resolver = LocalFontFamilyResolver.current
): Typeface {
    val typefaceState = remember(fontFamilyResolver, this) {
        fontFamilyResolver.resolve(
            fontFamily,
            fontWeight ?: FontWeight.Normal,
            fontStyle ?: FontStyle.Normal,
            fontSynthesis ?: FontSynthesis.All
        )
    }
    // The resolver's state holds an untyped value, cast here to the platform Typeface.
    return typefaceState.value as Typeface
}
