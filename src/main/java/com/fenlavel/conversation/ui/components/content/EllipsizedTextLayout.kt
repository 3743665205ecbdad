/*
 * Predicts how a spanned message text wraps at a given pixel width and, when it runs past
 * maxLines, builds a shortened copy ending in an ellipsis. It runs inside composition: the
 * prediction is stored in the composer's remembered slot and rebuilt only on first use or when the
 * width, the text or the resolved typeface changes. Line counts come from a StaticLayout measured
 * with a paint that carries only anti-aliasing, the typeface and the font size.
 */
package com.fenlavel.conversation.ui.components.content

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import com.fenlavel.theme.resolveTypeface

class EllipsizedTextLayout(
    val textStyle: TextStyle,
    val text: SpannedWrapper,
    val maxLines: Int,
    val visibleLines: Int,
) : Function3<Int, Composer, Int, TextViewOverflowPrediction> {
    override fun invoke(
        width: Int,
        composer: Composer,
        changed: Int
    ): TextViewOverflowPrediction {
        composer.startReplaceGroup(-1432082833)
        val typeface = textStyle.resolveTypeface(null, composer, 0, 1)
        val nativeTextStyle = textStyle.spanStyle
        val localContext = composer.consume(LocalContext)
        val context = localContext as Context
        val textChanged = composer.changed(text)
        // Width, text and typeface are the cache keys; the changed bits let the caller report a
        // width change so the composer need not compare width itself.
        val composerChanged = ((changed and 14 xor 6) > 4 && composer.changed(width) || (changed and 6) == 4)
            .or(textChanged)
            .or(composer.changed(typeface))
        var rememberedValue = composer.rememberedValue()
        if (composerChanged || rememberedValue === Composer.Empty) {
            val fontSizeSp = nativeTextStyle.fontSize
            val lineHeightSp = textStyle.lineHeight
            // Both font size and line height must be in sp even though only the font size reaches
            // the paint; an em or unspecified value throws IllegalArgumentException.
            if (fontSizeSp.isSp && lineHeightSp.isSp) {
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the sp size is turned into pixels with
                // the display metrics and font scale.
                val size = TypedValue.applyDimension(
                    2,
                    fontSizeSp.value,
                    context.resources.displayMetrics,
                )

                val textPaint = TextPaint()
                with(textPaint) {
                    isAntiAlias = true
                    this.typeface = typeface
                    textSize = size
                }

                val span = text.spanned
                val staticLayout = StaticLayout.Builder
                    .obtain(
                        text,
                        0,
                        span.length,
                        textPaint,
                        width,
                    )
                    .build()

                var overflowText: SpannedWrapper? = null
                if (staticLayout.lineCount > maxLines) {
                    val line = visibleLines - 1
                    val ellipsisIndex = staticLayout.getLineStart(line)
                    val ellipsisSpannable =
                        SpannableStringBuilder(span.subSequence(0, ellipsisIndex))
                    ellipsisSpannable.append(
                        TextUtils.ellipsize(
                            span.subSequence(
                                ellipsisIndex,
                                span.length
                            ),
                            textPaint,
                            width.toFloat(),
                            TextUtils.TruncateAt.END
                        )
                    )

                    // All spans of the original text within the new length are laid onto the
                    // shortened copy at the same offsets, so styling and links in the kept prefix
                    // carry over.
                    TextUtils.copySpansFrom(
                        text,
                        0,
                        ellipsisSpannable.length,
                        null,
                        ellipsisSpannable,
                        0
                    )
                    overflowText = SpannedWrapper(ellipsisSpannable)
                }
                // overflowText stays null when the text fits in maxLines; lineCount is the full,
                // untruncated count either way.
                val prediction = TextViewOverflowPrediction(
                    staticLayout.lineCount,
                    overflowText,
                )
                composer.updateRememberedValue(prediction)
                rememberedValue = prediction
            } else {
                throw IllegalArgumentException("Only SP units are supported for TextViews")
            }
        }
        composer.endReplaceGroup()
        return rememberedValue as TextViewOverflowPrediction
    }
}
