/*
 * Turns tagged string annotations on a laid-out message body into screen geometry for drawing
 * decorations such as mentions, quotes, code, spans and rules. applyMarkdownAnnotations reads each
 * tag from the state's text and measures its character range in one of two ways. getRangeBox gives
 * one enclosing RangeBox, and getLineBoxes gives one LineBox per line and direction run. The
 * results are stored in the state's renderResult. A category is measured only when its style
 * callback is non-null. drawEachItem and drawEachPair later hand the stored geometry to those
 * callbacks inside a DrawScope.
 */
package com.fenlavel.android.messageformat


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.util.Log
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import kotlinx.collections.immutable.ImmutableCollection
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.json.Json

/**
 * Converts the provided annotation [source] character range of this composition into a range bounding box [RangeBox].
 * This is used to figure out where the colored band of block code backgrounds should be drawn.
 */
fun TextLayoutResult.getRangeBox(
    source: Int, destination: Int,
): RangeBox? = try {
    val firstLine = multiParagraph.getLineForOffset(source)
    var lastLine = multiParagraph.getLineForOffset(destination)
    if (lastLine > firstLine && getLineStart(lastLine) == destination) lastLine -= 1
    // Left and right take the widest extent over all lines, and top and bottom come from the outer
    // lines, so a multi-line block becomes one rectangle even when its lines differ in width.
    RangeBox(
        boundingBox = Rect(
            left = (firstLine..lastLine).minOf { start ->
                getLineLeft(start)
            },
            top = multiParagraph.getLineTop(firstLine),
            right = (firstLine..lastLine).maxOf { end ->
                getLineRight(end)
            },
            bottom = multiParagraph.getLineBottom(lastLine),
        ),
        start = source,
        end = destination,
        direction = getParagraphDirection(source),
    )
} catch (e: IllegalArgumentException) {
    // Offsets the layout rejects give null, which collectAnnotationItemsNotNull then drops, so
    // that region is not drawn.
    null
}

inline fun <T> DrawScope.drawEachItem(
    noinline drawBehind: (DrawScope.(T) -> Unit)?,
    items: ImmutableCollection<T>,
) {
    // Nothing is drawn when the callback is null. Items are drawn in collection order, so later
    // items paint over earlier ones.
    drawBehind?.let { for (item in items) it(this, item) }
}

inline fun <A, B> DrawScope.drawEachPair(
    noinline drawBehind: (DrawScope.(A, B, Any?) -> Any?)?,
    pairs: ImmutableCollection<Pair<A, B>>,
    extra: Any?,
) {
    // The same extra value goes to every call, and the callback's return value is discarded.
    drawBehind?.let { for ((first, second) in pairs) it(this, first, second, extra) }
}

fun <T> collectAnnotationItems(
    state: MatrixBodyRenderState,
    drawBehind: Function<*>?,
    tag: String,
    toItems: (AnnotatedString.Range<String>) -> List<T>,
): ImmutableList<T> {
    // Returning before reading annotations skips all layout measurement for a category with no
    // drawer, even if the text carries that tag.
    if (drawBehind == null) return persistentListOf()
    // The query spans the whole text, and one annotation may expand into several items, such as
    // one per line box.
    return state.text.getStringAnnotations(tag, 0, state.text.text.length)
        .flatMap(toItems)
        .toImmutableList()
}

fun <T> collectAnnotationItemsNotNull(
    state: MatrixBodyRenderState,
    drawBehind: Function<*>?,
    tag: String,
    toItem: (AnnotatedString.Range<String>) -> T?,
): ImmutableList<T> {
    if (drawBehind == null) return persistentListOf()
    // Annotations whose mapper returns null, such as a range box the layout rejected, are left
    // out.
    return state.text.getStringAnnotations(tag, 0, state.text.text.length)
        .mapNotNull(toItem)
        .toImmutableList()
}

fun MatrixBodyRenderState.applyMarkdownAnnotations(layoutResult: TextLayoutResult) {
    // A fresh MarkdownSpanState replaces the previous value in full, so every category is rebuilt
    // from this layout each time.
    renderResult.value = MarkdownSpanState(
        layoutResult = layoutResult,
        // Meta regions
        userMentions = collectAnnotationItems(
            state = this,
            drawBehind = style.drawBehindUserMention,
            tag = "mx:USER_MENTION",
        ) { layoutResult.getLineBoxes(it.start, it.end) },
        roomMentions = persistentListOf(),
        blockQuotes = collectAnnotationItemsNotNull(
            state = this,
            drawBehind = style.drawBehindBlockQuote,
            tag = "mx:BLOCK_QUOTE",
        ) { layoutResult.getRangeBox(it.start, it.end) },

        // Code regions
        inlineCodes = collectAnnotationItems(
            state = this,
            drawBehind = style.drawBehindInlineCode,
            tag = "mx:INLINE_CODE",
        ) { annotation -> layoutResult.getLineBoxes(annotation.start, annotation.end) },
        blockCodes = collectAnnotationItemsNotNull(
            state = this,
            drawBehind = style.drawBehindBlockCode,
            tag = "mx:BLOCK_CODE",
        ) { annotation -> layoutResult.getRangeBox(annotation.start, annotation.end) },

        // Other stuff
        spans = collectAnnotationItems(
            state = this,
            drawBehind = style.drawBehindSpan,
            tag = "mx:SPAN",
        ) { layoutResult.getLineBoxes(it.start, it.end) },
        editMarkers = persistentListOf(),
        detailsSummaries = collectAnnotationItemsNotNull(
            state = this,
            drawBehind = style.drawBehindDetailsSummaryFirstLine,
            tag = "mx:DETAILS_SUMMARY",
        ) { annotation ->
            layoutResult.getRangeBox(annotation.start, annotation.end)
        },
        detailsContents = persistentListOf(),
        horizontalRules = collectAnnotationItems(
            state = this,
            drawBehind = style.drawBehindHorizontalRule,
            tag = "mx:HR",
        ) { annotation -> layoutResult.getLineBoxes(annotation.start, annotation.end) },
        // One pair per line box of a span, sharing its attributes; malformed span data is logged
        // and gives no boxes.
        spanBoxes = collectAnnotationItems(
            state = this,
            drawBehind = style.drawBehindSpan ?: style.drawAboveSpan,
            tag = "mx:SPAN",
        ) { annotation ->
            val attributes = try {
                // The annotation's item string is read as JSON for SpanAttributes.
                Json.decodeFromString(SpanAttributes.serializer(), annotation.item)
            } catch (e: Exception) {
                Log.e("MatrixBodyDrawBehind", "Span data parsing error", e)
                // The label exits only this lambda, so a malformed span contributes no pairs while
                // other spans are still measured.
                return@collectAnnotationItems emptyList()
            }
            // Every line box of the span is paired with the same decoded attributes.
            layoutResult.getLineBoxes(annotation.start, annotation.end).map { attributes to it }
        },
        // A summary whose annotation holds no number, or that has no line box, draws nothing.
        detailsSummaryLines = collectAnnotationItemsNotNull(
            state = this,
            drawBehind = style.drawBehindDetailsSummaryFirstLine,
            tag = "mx:DETAILS_SUMMARY",
        ) { annotation ->
            annotation.item.toIntOrNull()?.let { revealId ->
                layoutResult.getLineBoxes(annotation.start, annotation.end).firstOrNull()?.let { revealId to it }
            }
        },
    )
}

/**
 * Converts the provided annotation [source] character range of this composition into a list of bounding boxes [LineBox].
 * This is used to figure out how and where to highlight text when drawing inline code, horizontal rules, etc.
 */
fun TextLayoutResult.getLineBoxes(
    source: Int, destination: Int,
) = try {
    val firstLine = multiParagraph.getLineForOffset(source)
    var lastLine = multiParagraph.getLineForOffset(destination)

    // If a range of text starts at the beginning of the next line, its last line should not be included
    if (lastLine > firstLine && getLineStart(lastLine) == destination) lastLine -= 1

    (firstLine..lastLine).flatMap { line ->
        try {
            // Middle lines cover the whole line. Only the first line is clipped at source and only
            // the last at destination.
            val lineStart = if (line == firstLine) source else getLineStart(line)
            // With visibleEnd false, the line end includes trailing whitespace, so highlights
            // reach the full line width.
            val lineEnd = if (line == lastLine) destination else multiParagraph.getLineEnd(line, false)
            // One bounding box is taken per character offset. The range excludes lineEnd, and a
            // line with no measurable characters gives no boxes.
            val directionalChunks = (lineStart until lineEnd)
                .mapNotNull { index ->
                    try {
                        getBoundingBox(index) to getBidiRunDirection(index)
                    } catch (e: Exception) {
                        // Characters whose box or direction cannot be read are skipped instead of
                        // failing the whole line.
                        null
                    }
                }
                .ifEmpty { return@flatMap emptyList() }
                .conflate { it.second }

            // Each run from conflate is destructured into a direction and its character boxes, and
            // each run becomes one LineBox.
            directionalChunks.mapIndexed { index, run ->
                val (direction, boxes) = run
                val isRtl = direction == ResolvedTextDirection.Rtl
                // Boxes come in logical order, so in right-to-left text the last character sits
                // leftmost. For example, boxes at x 80–90 then 10–20 give left 10 and right 90.
                val left = if (isRtl) boxes.last().left else boxes.first().left
                val right = if (isRtl) boxes.first().right else boxes.last().right
                LineBox(
                    boundingBox = Rect(
                        left = left,
                        top = boxes.minOf { it.top },
                        right = right,
                        bottom = boxes.maxOf { it.bottom },
                    ),
                    start = lineStart,
                    end = lineEnd,
                    line = line,
                    direction = direction,
                    absoluteLine = line - firstLine,
                    absoluteLineCount = lastLine - firstLine + 1,
                    indexInContinuity = index,
                    continuityLength = directionalChunks.size,
                )
            }
        } catch (e: IllegalArgumentException) {
            // A line the layout rejects is dropped while the other lines are kept.
            emptyList()
        }
    }
} catch (e: IllegalArgumentException) {
    // If the range's own offsets are rejected, the annotation gives no boxes at all.
    emptyList()
}
