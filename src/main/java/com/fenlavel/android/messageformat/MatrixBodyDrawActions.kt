package com.fenlavel.android.messageformat

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws behind one line box of a user mention (its pill). */
typealias UserMentionDrawAction = DrawScope.(LineBox) -> Unit

/** Draws behind a block quote's whole box (its bar and band). */
typealias BlockQuoteDrawAction = DrawScope.(RangeBox) -> Unit

/** A span's background: the span's bgColor over its line box (the message format lambda's kind 0). */
typealias SpanBackgroundDrawAction = MessageFormatLambda

/** Drawn over a span: an unrevealed spoiler's highlight. */
typealias SpanForegroundDrawAction = DrawHighlightLambda

/** The details summary's disclosure triangle on its first line. */
typealias DetailsSummaryFirstLineDrawAction = DrawTriangleLambda

/**
 * The band behind code: [INLINE] rounds each line box of inline code, [BLOCK] spans a code block's
 * box across the whole width; both in a translucent grey that reads on light and dark bubbles.
 */
class CodeBackgroundDrawAction(private val kind: Int) : (DrawScope, Any) -> Unit {
    /** [box] is a [LineBox] of inline code or a [RangeBox] of a code block. */
    override fun invoke(scope: DrawScope, box: Any) {
        if (kind == INLINE && box is LineBox) {
            val radius = CornerRadius(4 * scope.density, 4 * scope.density)
            scope.drawRoundRect(CodeBackground, box.bounds.topLeft, box.bounds.size, radius)
        } else if (box is RangeBox) {
            val radius = CornerRadius(8 * scope.density, 8 * scope.density)
            scope.drawRoundRect(CodeBackground, Offset(0f, box.bounds.top), Size(scope.size.width, box.bounds.height), radius)
        }
    }

    companion object {
        const val INLINE = 3
        const val BLOCK = 4
        private val CodeBackground = Color(0x33808080)
    }
}
