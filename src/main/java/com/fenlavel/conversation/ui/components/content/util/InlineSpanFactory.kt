/*
 * Converts HTML sizing and theme colours into values for inline spans. toInlineImageDimension
 * turns a Markwon image dimension into a Coil pixel dimension. The pill helpers build MentionSpans
 * and createCommandSpan builds CustomEmojiSpans; each uses colour 0 and no background when no
 * style is given.
 */
package com.fenlavel.conversation.ui.components.content.util

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import coil3.size.Dimension
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.CustomEmojiSpan
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.MentionSpan
import kotlin.math.roundToInt
import io.noties.markwon.image.ImageSize
import qs.Logger

fun toInlineImageDimension(
    measure: ImageSize.Dimension?,
    context: Context,
    emSize: Int,
): Dimension {
    if (measure == null) return Dimension.Undefined
    // For example, 1.5em with emSize 16 gives 24, and 20px or a unitless 20 at density 2.0 gives
    // 40; any other unit is logged and scaled like px.
    return when (measure.unit) {
        "em" -> Dimension((measure.value * emSize).roundToInt())
        "px", null -> Dimension((measure.value * context.resources.displayMetrics.density).roundToInt())
        else -> {
            Logger.tag("EventHtmlRenderer")
            Logger.warn("Unknown inline image measure ${measure.value} ${measure.unit}")
            Dimension((measure.value * context.resources.displayMetrics.density).roundToInt())
        }
    }
}

fun createPillSpan(
    style: EventHtmlStyle?,
    context: Context,
    matrixId: String? = null,
    displayName: String? = null,
): MentionSpan {
    return createStyledPillSpan(style, context, true, matrixId, displayName)
}

fun createStyledPillSpan(
    style: EventHtmlStyle?,
    context: Context,
    highlighted: Boolean,
    matrixId: String?,
    displayName: String?,
): MentionSpan {
    return if (style != null) {
        val pillFg = if (highlighted) style.highlightMentionFg else style.linkColor
        // A background is used only for highlighted pills whose style has one, and non-highlighted
        // pills use the link colour with no background.
        val pillBg = if (highlighted) {
            style.highlightMentionBg?.toArgb()
        } else {
            null
        }
        MentionSpan(
            context,
            pillFg.toArgb(),
            pillBg,
            matrixId,
            displayName,
        )
    } else {
        // With no style, the foreground is the colour int 0.
        MentionSpan(
            context,
            0,
            null,
            matrixId,
            displayName,
        )
    }
}

fun createCommandSpan(
    style: EventHtmlStyle?,
    packId: String,
    shortcode: String,
    mxcUrl: String,
    description: String?,
): CustomEmojiSpan {
    return if (style != null) {
        CustomEmojiSpan(style.linkColor.toArgb(), packId, shortcode, mxcUrl, description)
    } else {
        CustomEmojiSpan(0, packId, shortcode, mxcUrl, description)
    }
}
