/*
 * Applies message text and styling to an ItalicWrapTextView on each update. View settings such as
 * the movement method, click flags, colors, line limit, padding, font padding and layout params
 * are set on every call, while the text itself is rebound only when something visible differs. A
 * rebind runs onTextUpdated first, then sets size and alignment, and calls each TextViewPlugin
 * before and after the text is set, in list order.
 */
package com.fenlavel.conversation.ui.components.content

import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.ui.text.ItalicWrapTextView
import com.fenlavel.conversation.ui.components.content.util.LinkSpan
import textplugins.TextViewPlugin

class MessageTextUpdater(
    val movementMethod: LinkSpan,
    val textColor: Color,
    val linkTextColor: Color,
    val maxLines: Int?,
    val padding: PaddingValues,
    val density: Density,
    val layoutDirection: LayoutDirection,
    val layoutParams: LinearLayout.LayoutParams,
    val text: SpannedWrapper,
    val onTextUpdated: Function1<Any?, Unit>,
    val isLargeText: Boolean,
    val isRightToLeft: Boolean,
    val linkSpans: List<TextViewPlugin>,
) : Function1<Any?, Unit> {
    override fun invoke(view: Any?) {
        val textView = view as ItalicWrapTextView
        textView.movementMethod = movementMethod
        textView.setLinksClickable(false)
        textView.isClickable = false
        textView.isLongClickable = false

        // Read before setTextColor below; read afterwards it would always match, and the skip
        // check could then suppress a rebind after a color change.
        val currentTextColor = textView.currentTextColor
        val colorLong = textColor.toArgb()
        textView.setTextColor(colorLong)

        val colorLong2 = linkTextColor.toArgb()
        textView.setLinkTextColor(colorLong2)

        // A null maxLines lifts the limit by using Int.MAX_VALUE.
        textView.maxLines = maxLines ?: Int.MAX_VALUE

        with(density) {
            // Padding given in dp is rounded to pixels; left and right are resolved with
            // layoutDirection, so start padding lands on the right in RTL.
            textView.setPadding(
                padding.calculateLeftPadding(layoutDirection).roundToPx(),
                padding.calculateTopPadding().roundToPx(),
                padding.calculateRightPadding(layoutDirection).roundToPx(),
                padding.calculateBottomPadding().roundToPx(),
            )
        }

        textView.includeFontPadding = false
        textView.setFirstBaselineToTopHeight(0)
        textView.setLastBaselineToBottomHeight(0)
        textView.layoutParams = layoutParams

        val spannedWrapper = text
        // Skip rebinding when the color, text and spans are all unchanged.
        if (currentTextColor == colorLong) {
            val text1 = textView.text
            val text2 = spannedWrapper.spanned
            // Example: with the same color and the text "hi", adding a link span makes the
            // collectSpans results differ, so the text is rebound.
            if (text1.toString() == text2.toString() && collectSpans(
                    text1
                ) == collectSpans(spannedWrapper)
            ) {
                return
            }
        }

        onTextUpdated.invoke(textView)
        if (isLargeText) {
            // Unit 2 is sp, so large text is 41sp; its alignment follows isRightToLeft, while
            // normal text falls back to the view's gravity.
            textView.setTextSize(2, 41f)
            if (isRightToLeft) {
                textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            } else {
                textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        } else {
            textView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        }


        linkSpans.forEach { linkSpan ->
            linkSpan.beforeSetText(textView, spannedWrapper as Spanned)
        }

        textView.setEnableWrapWidth(!isLargeText)
        textView.text = spannedWrapper
        linkSpans.forEach { linkSpan ->
            linkSpan.afterSetText(textView)
        }
    }
}
