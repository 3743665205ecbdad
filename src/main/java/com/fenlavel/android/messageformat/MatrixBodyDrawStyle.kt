/*
 * Bundles the foreground colour and the draw actions for each kind of formatted-body element:
 * mentions, quotes, inline and block code, spans, details blocks and horizontal rules. Several
 * defaults are built from defaultForegroundColor, so one colour drives the span foreground, the
 * first-line summary action and the rule.
 */
package com.fenlavel.android.messageformat


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * User mention and block quote actions have no default and must be given; room mention and the two
 * details lambdas default to null.
 */
data class MatrixBodyDrawStyle(
    val defaultForegroundColor: Color,
    val drawBehindUserMention: UserMentionDrawAction?,
    val drawBehindRoomMention: (DrawScope.(LineBox) -> Unit)? = null,
    val drawBehindBlockQuote: BlockQuoteDrawAction?,
    val drawBehindInlineCode: CodeBackgroundDrawAction? = CodeBackgroundDrawAction(CodeBackgroundDrawAction.INLINE),
    val drawBehindBlockCode: CodeBackgroundDrawAction? = CodeBackgroundDrawAction(CodeBackgroundDrawAction.BLOCK),
    val drawBehindSpan: SpanBackgroundDrawAction? = SpanBackgroundDrawAction(0),
    val drawAboveSpan: SpanForegroundDrawAction? = SpanForegroundDrawAction(defaultForegroundColor),
    val drawBehindDetailsSummary: (DrawScope.(LineBox) -> Unit)? = null,
    val drawBehindDetailsSummaryFirstLine: DetailsSummaryFirstLineDrawAction? = DetailsSummaryFirstLineDrawAction(defaultForegroundColor),
    val drawBehindDetailsContent: (DrawScope.(LineBox) -> Unit)? = null,
    val drawBehindHorizontalRule: HorizontalRuleDrawAction? = HorizontalRuleDrawAction(defaultForegroundColor)
)
