/*
 * Measures a legacy text field and publishes its text layout to the shared field state. The
 * measure method first tries to reuse the previous layout when nothing that affects line breaking
 * has changed. Otherwise it lays the text out again at a width derived from the constraints and
 * the intrinsic width. A changed result is stored in the state, reported to onTextLayout and used
 * to refresh the focused rectangle. The field's size, baselines and single-line minimum height
 * then come from that result. Intrinsic width queries use the same text delegate, which must
 * compute its paragraph intrinsics before they are read.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.constrain

internal class TextFieldMeasurePolicy(
    val state: LegacyTextFieldState,
    val onTextLayout: (TextLayoutResult) -> Unit,
    val textFieldValue: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val density: Density,
    val maxLines: Int
) : MeasurePolicy {

    /**
     * Only the maximum intrinsic width is overridden. The height argument is ignored, since
     * unconstrained text width does not depend on it.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        // The intrinsics are computed for the current layout direction first; reading them without
        // this call would hit the exception below.
        val textDelegate = state.textDelegate
        textDelegate.layoutIntrinsics(layoutDirection)
        val layoutIntrinsics = textDelegate.paragraphIntrinsics
            ?: throw IllegalStateException("layoutIntrinsics must be called first")
        // Rounded up so that the width reported never clips the last fractional pixel of text.
        return layoutIntrinsics.maxIntrinsicWidth.ceilToIntPx()
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The previous layout is read without read observation, so this measure pass does not
        // subscribe to the value it writes below.
        val previousTextLayoutResultWrapper = Snapshot.withoutReadObservation { state.layoutResult }
        val previousTextLayoutResult = previousTextLayoutResultWrapper?.value
        val textDelegate = state.textDelegate
        val layoutDirection: LayoutDirection = this.layoutDirection
        val overflow = textDelegate.overflow
        val softWrap = textDelegate.softWrap
        val delegateMaxLines = textDelegate.maxLines
        val newTextLayoutResult: TextLayoutResult = run layout@{
            // The previous layout is reused when nothing that affects it has changed.
            if (previousTextLayoutResult != null) {
                val multiParagraph = previousTextLayoutResult.multiParagraph
                val layoutInput = previousTextLayoutResult.layoutInput
                // Stale resolved fonts always force a fresh layout, even if every other input
                // matches.
                if (!multiParagraph.intrinsics.hasStaleResolvedFonts) {
                    // Text, layout-affecting style, placeholders, line settings, density,
                    // direction, font resolver and minWidth must all match. Max width and height
                    // matter only when text wraps or ellipsizes. Example: with softWrap false and
                    // Clip overflow, going from maxWidth 200 to 300 still reuses the layout.
                    if (layoutInput.text == textDelegate.text &&
                        layoutInput.style.hasSameLayoutAffectingAttributes(textDelegate.style) &&
                        layoutInput.placeholders == textDelegate.placeholders &&
                        layoutInput.maxLines == delegateMaxLines &&
                        layoutInput.softWrap == softWrap &&
                        layoutInput.overflow == overflow &&
                        layoutInput.density == textDelegate.density &&
                        layoutInput.layoutDirection == layoutDirection &&
                        layoutInput.fontFamilyResolver == textDelegate.fontFamilyResolver &&
                        constraints.minWidth == layoutInput.constraints.minWidth &&
                        (!softWrap && overflow != TextOverflow.Ellipsis ||
                            constraints.maxWidth == layoutInput.constraints.maxWidth &&
                            constraints.maxHeight == layoutInput.constraints.maxHeight)
                    ) {
                        // The reused input takes the new style and the new constraints. Only
                        // layout-affecting attributes had to match, so other style changes still
                        // reach the result.
                        val reusedInput = TextLayoutInput(
                            layoutInput.text,
                            textDelegate.style,
                            layoutInput.placeholders,
                            layoutInput.maxLines,
                            layoutInput.softWrap,
                            layoutInput.overflow,
                            layoutInput.density,
                            layoutInput.layoutDirection,
                            layoutInput.fontFamilyResolver,
                            constraints
                        )
                        val width = multiParagraph.width.ceilToIntPx()
                        // The stored paragraph's size is clamped to the new constraints, which may
                        // differ from the old ones.
                        val size = constraints.constrain(
                            IntSize(width, multiParagraph.height.ceilToIntPx())
                        )
                        return@layout TextLayoutResult(reusedInput, multiParagraph, size)
                    }
                }
            }
            textDelegate.layoutIntrinsics(layoutDirection)
            val minWidth = constraints.minWidth
            // Width is unbounded when lines neither wrap nor ellipsize, or when the constraints
            // have no width bound.
            var maxWidth = if (!softWrap && overflow != TextOverflow.Ellipsis || !constraints.hasBoundedWidth) {
                Int.MAX_VALUE
            } else {
                constraints.maxWidth
            }
            // A single-line ellipsis, meaning no wrapping with Ellipsis overflow, is enforced by
            // capping layout at one line.
            val finalMaxLines = if (!softWrap && overflow == TextOverflow.Ellipsis) 1 else delegateMaxLines
            // When the width range is not fixed, the text takes its own width clamped to that
            // range. Example: minWidth 0, maxWidth 300 and intrinsic width 120.4 give 121; an
            // intrinsic width of 500 gives 300.
            if (minWidth != maxWidth) {
                val intrinsics = textDelegate.paragraphIntrinsics
                    ?: throw IllegalStateException("layoutIntrinsics must be called first")
                maxWidth = intrinsics.maxIntrinsicWidth.ceilToIntPx().coerceIn(minWidth, maxWidth)
            }
            val paragraph = textDelegate.paragraphIntrinsics
                ?: throw IllegalStateException("layoutIntrinsics must be called first")
            // Width is kept exactly and the height bound is fitted to what the Constraints
            // encoding can still hold.
            val paragraphConstraints = Constraints.fitPrioritizingWidth(
                minWidth = 0,
                maxWidth = maxWidth,
                minHeight = 0,
                maxHeight = constraints.maxHeight
            )
            val textLayout = MultiParagraph(
                paragraph,
                paragraphConstraints,
                finalMaxLines,
                textDelegate.overflow
            )
            // The laid-out size is clamped to the incoming constraints, so the field never reports
            // a size outside them.
            val size = constraints.constrain(
                IntSize(textLayout.width.ceilToIntPx(), textLayout.height.ceilToIntPx())
            )
            TextLayoutResult(
                TextLayoutInput(
                    textDelegate.text,
                    textDelegate.style,
                    textDelegate.placeholders,
                    textDelegate.maxLines,
                    textDelegate.softWrap,
                    textDelegate.overflow,
                    textDelegate.density,
                    layoutDirection,
                    textDelegate.fontFamilyResolver,
                    constraints
                ),
                textLayout,
                size
            )
        }
        val (layoutWidth, layoutHeight, finalTextLayoutResult) = Triple(
            newTextLayoutResult.size.width,
            newTextLayoutResult.size.height,
            newTextLayoutResult
        )
        // State is updated and listeners notified only when the result differs from the previous
        // one. A reused layout that compares equal therefore triggers no callbacks.
        if (previousTextLayoutResult != finalTextLayoutResult) {
            // The decoration box coordinates of the previous proxy are carried over, because a new
            // layout does not supply them.
            val coordinates: LayoutCoordinates? = previousTextLayoutResultWrapper?.decorationBoxCoordinates
            state.layoutResult = TextLayoutResultProxy(
                finalTextLayoutResult,
                decorationBoxCoordinates = coordinates
            )
            state.isLayoutResultStale = false
            onTextLayout.invoke(finalTextLayoutResult)
            // Runs after the state holds the new layout, so the focused rectangle is computed from
            // it.
            notifyFocusedRect(state, textFieldValue, offsetMapping)
        }
        // For a single-line field, the bottom of the first line is recorded as the field's minimum
        // height; other fields record 0.
        val cursorWidth = if (maxLines == 1) {
            finalTextLayoutResult.multiParagraph.getLineBottom(0).ceilToIntPx()
        } else {
            0
        }
        state.minHeightForSingleLineField = with(density) { cursorWidth.toDp() }
        // Baselines are rounded to whole pixels for the alignment lines.
        val alignmentLines = mapOf(
            FirstBaseline to Math.round(finalTextLayoutResult.firstBaseline),
            LastBaseline to Math.round(finalTextLayoutResult.lastBaseline)
        )
        // The placement block is empty, so no measurables are placed by this policy.
        return layout(
            layoutWidth,
            layoutHeight,
            alignmentLines
        ) {}
    }
}
