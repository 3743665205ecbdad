package com.fenlavel.android.messageformat

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import kotlinx.collections.immutable.ImmutableList

/**
 * One line's (or one direction run's) box of an annotated range: its bounds, the range, the line,
 * the line's place among the range's lines and the run's place among the line's runs.
 */
data class LineBox(
    val boundingBox: Rect,
    val start: Int,
    val end: Int,
    val line: Int,
    val direction: ResolvedTextDirection,
    val absoluteLine: Int,
    val absoluteLineCount: Int,
    val indexInContinuity: Int,
    val continuityLength: Int,
) {
    /** The bounds under the names the draw actions read. */
    val rect: Rect get() = boundingBox
    val bounds: Rect get() = boundingBox
}

/** One box spanning every line of an annotated range (block code, quotes, details). */
data class RangeBox(
    val boundingBox: Rect,
    val start: Int,
    val end: Int,
    val direction: ResolvedTextDirection,
) {
    val bounds: Rect get() = boundingBox
}

/** The boxes of a laid-out message body, per annotation kind, that its draw actions paint. */
data class MarkdownSpanState(
    val layoutResult: TextLayoutResult,
    val userMentions: ImmutableList<LineBox>,
    val roomMentions: ImmutableList<LineBox>,
    val blockQuotes: ImmutableList<RangeBox>,
    val inlineCodes: ImmutableList<LineBox>,
    val blockCodes: ImmutableList<RangeBox>,
    val spans: ImmutableList<LineBox>,
    val editMarkers: ImmutableList<LineBox>,
    val detailsSummaries: ImmutableList<RangeBox>,
    val detailsContents: ImmutableList<LineBox>,
    val horizontalRules: ImmutableList<LineBox>,
    /** Each span's attributes with each of its line boxes (drawn behind and above the text). */
    val spanBoxes: ImmutableList<Pair<SpanAttributes, LineBox>>,
    /** Each details summary's reveal id with its first line box (its disclosure triangle). */
    val detailsSummaryLines: ImmutableList<Pair<Int, LineBox>>,
)

/**
 * Groups consecutive pairs whose [key] is equal: each group is the key and the pairs' first
 * values, in order (e.g. a line's character boxes by bidi run).
 */
fun <A, K> List<Pair<A, K>>.conflate(key: (Pair<A, K>) -> K): List<Pair<K, List<A>>> {
    val groups = ArrayList<Pair<K, MutableList<A>>>()
    for (item in this) {
        val k = key(item)
        if (groups.isEmpty() || groups.last().first != k) groups.add(k to mutableListOf(item.first))
        else groups.last().second.add(item.first)
    }
    return groups
}
