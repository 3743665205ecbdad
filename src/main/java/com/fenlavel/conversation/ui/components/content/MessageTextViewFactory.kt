/*
 * Creates the ItalicWrapTextView for a message under the AppCompat theme, with end ellipsizing,
 * the italic workaround, no haptics, non-clickable links and the given colors. MessageTextUpdater
 * reapplies colors and click flags on each update; as the color already matches, its first pass
 * decides on text and spans alone.
 */
package com.fenlavel.conversation.ui.components.content

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.text.ItalicWrapTextView
import com.fenlavel.android.R

class MessageTextViewFactory(
    val textColor: Color,
    val linkTextColor: Color,
) : Function1<Context, ItalicWrapTextView> {
    override fun invoke(context: Context): ItalicWrapTextView {
        return ItalicWrapTextView(
            ContextThemeWrapper(context, R.style.Theme_AppCompat),
            null,
            0,
        ).apply {
            isHapticFeedbackEnabled = false
            ellipsize = TextUtils.TruncateAt.END
            enableItalicTextWorkaround = true
            setLinksClickable(false)
            isClickable = false
            isLongClickable = false
            setTextColor(textColor.toArgb())
            setLinkTextColor(linkTextColor.toArgb())
        }
    }
}
