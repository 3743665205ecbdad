/*
 * Measures and places a row built from four content slots, using only the first measurable in each
 * slot. The third and fourth slots are measured first, and their widths are reserved from the row.
 * The first and second slots then share the width that is left. A probe of the second slot's
 * minimum intrinsic height chooses the vertical spacing that shrinks the content constraints.
 * Whether the measured second slot has distinct first and last baselines chooses a one-, two- or
 * three-line mode, which sets the padding and the centering flag. Height comes from
 * ListItemMeasureHeight, and placement is handed to ListItemPlacement. Intrinsic queries follow
 * the same slot order through two shared helpers.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

/**
 * Destructuring reads list indices 0 to 3, so fewer than four slot lists throws an
 * IndexOutOfBoundsException.
 */
class ListItemMeasurePolicy : MultiContentMeasurePolicy {
    /**
     * Estimates the row height for a width by giving each slot's intrinsic function the width left
     * after the padding and the reserved slots are removed.
     */
    private fun IntrinsicMeasureScope.intrinsicHeight(
        measurables: List<List<IntrinsicMeasurable>>,
        width: Int,
        intrinsicMeasureFn: IntrinsicMeasurable.(Int) -> Int,
    ): Int {
        // As in measure, slot 1 is the text whose height chooses the line mode, and slot 0 is
        // probed as the main content.
        val (contentMeasurables, headlineMeasurables, overlineSupportingMeasurables, leadingTrailingMeasurables) = measurables
        val itemHeight = (ComponentDefaults.ContentPadding * 2).roundToPx()
        // An Infinity width is kept as it is, because subtracting from it would turn it into a
        // bounded number.
        var remainingWidth = if (width == Constraints.Infinity) width else width - itemHeight

        val leading = overlineSupportingMeasurables.firstOrNull()
        // intrinsicMeasureFn is a height query here, so this value is the slot's height at the
        // current remaining width, not a width.
        val leadingWidth = leading?.intrinsicMeasureFn(remainingWidth) ?: 0
        leading?.let {
            // The slot's height was taken before its max intrinsic width is removed, so each later
            // slot sees only the width that is left.
            val leadingMaxWidth = it.maxIntrinsicWidth(Constraints.Infinity)
            if (remainingWidth != Constraints.Infinity) remainingWidth -= leadingMaxWidth
        }

        val trailing = leadingTrailingMeasurables.firstOrNull()
        val trailingWidth = trailing?.intrinsicMeasureFn(remainingWidth) ?: 0
        trailing?.let {
            val trailingMaxWidth = it.maxIntrinsicWidth(Constraints.Infinity)
            if (remainingWidth != Constraints.Infinity) remainingWidth -= trailingMaxWidth
        }

        val headline = headlineMeasurables.firstOrNull()
        val headlineHeight = headline?.intrinsicMeasureFn(remainingWidth) ?: 0

        // At density 2, 30 dp is 60 px: a text height of 80 px gives 3 lines, 40 px gives 2, and
        // an absent slot gives 0 and 1 line.
        val headHasSupporting = headlineHeight > 30.dp.toPx()
        val headlineTextsHeight = when {
            headlineHeight > 0 && headHasSupporting -> 3
            headlineHeight > 0 -> 2
            else -> 1
        }

        // Slot 0 is probed last, against the width left after both reserved slots, and its result
        // goes in as overlineHeight.
        val startPadding = contentMeasurables.firstOrNull()?.intrinsicMeasureFn(remainingWidth) ?: 0
        // Constraints() has no minimum and no maximum, whereas measure passes the incoming
        // constraints to ListItemMeasureHeight.
        return ListItemMeasureHeight(
            measureScope = this,
            leadingHeight = leadingWidth,
            trailingHeight = trailingWidth,
            overlineHeight = startPadding,
            supportingHeight = headlineHeight,
            textHeightAdjustment = headlineTextsHeight,
            topPadding =
                ((if (headlineTextsHeight == 3) {
                    // Three lines double the medium spacing to cover top and bottom; any other
                    // mode doubles the small spacing.
                    ComponentDefaults.SpacingMedium
                } else {
                    ComponentDefaults.SpacingSmall
                }) * 2).roundToPx(),
            constraints = Constraints(),
        )
    }

    /**
     * Sums the padding, the intrinsic sizes of slots 3 and 2, and the larger of slots 0 and 1,
     * because measure gives those two the same width budget.
     */
    private fun IntrinsicMeasureScope.intrinsicWidth(
        measurables: List<List<IntrinsicMeasurable>>,
        height: Int,
        intrinsicMeasureFn: IntrinsicMeasurable.(Int) -> Int,
    ): Int {
        val (contentMeasurable, entryMeasurable, overlineSupportingMeasurable, leadingTrailingMeasurables) = measurables
        val horizontalPadding = leadingTrailingMeasurables.firstOrNull()?.intrinsicMeasureFn(height) ?: 0
        val leadingHorizontalPadding =
            overlineSupportingMeasurable.firstOrNull()?.intrinsicMeasureFn(height) ?: 0
        val headline = contentMeasurable.firstOrNull()?.intrinsicMeasureFn(height) ?: 0
        val supportingText = entryMeasurable.firstOrNull()?.intrinsicMeasureFn(height) ?: 0

        val startPadding = (ComponentDefaults.ContentPadding * 2).roundToPx()

        val constraints = Constraints()
        return if (constraints.hasFixedWidth) {
            constraints.maxWidth
        } else {
            // For example, 32 start + 24 + max(180, 120) + 40 = 276 px.
            startPadding + horizontalPadding + maxOf(supportingText, headline) +
                leadingHorizontalPadding
        }
    }

    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints,
    ): MeasureResult {
        val (contentMeasurable, entryMeasurable, overlineSupportingMeasurable, leadingTrailingMeasurables) = measurables

        // Minimums are dropped so that children may be smaller than the row itself.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

        val startPadding = (ComponentDefaults.ContentPadding * 2).roundToPx()
        // Reserved widths come from min intrinsic widths at the row's max height, before any slot
        // is measured.
        val leadingWidth =
            overlineSupportingMeasurable.firstOrNull()?.minIntrinsicWidth(constraints.maxHeight) ?: 0
        val trailingWidth =
            leadingTrailingMeasurables.firstOrNull()?.minIntrinsicWidth(constraints.maxHeight) ?: 0
        val textConstraintWidth =
            if (constraints.maxWidth != Constraints.Infinity) {
                // For example, 400 - (40 + 24 + 32) = 304 px; an unbounded width stays unbounded.
                constraints.maxWidth - (leadingWidth + trailingWidth + startPadding)
            } else {
                constraints.maxWidth
            }

        // This probe decides only the spacing used for the content constraints; at density 3, 30
        // dp is 90 px, so a 100 px tall text gets medium spacing.
        val headlineHeight =
            entryMeasurable.firstOrNull()?.minIntrinsicHeight(textConstraintWidth) ?: 0
        val headlimeLimitExceeded = headlineHeight > 30.dp.toPx()
        val spacingSize =
            if (entryMeasurable.firstOrNull() != null && headlimeLimitExceeded) {
                ComponentDefaults.SpacingMedium
            } else {
                ComponentDefaults.SpacingSmall
            }

        // Constraints.offset clamps at zero and leaves an unbounded max unbounded, so a large
        // padding never produces a negative size.
        val contentConstraints =
            looseConstraints
                .offset(horizontal = -startPadding, vertical = -(spacingSize * 2).roundToPx())

        // The order matters: slot 2 gets the full content width, slot 3 gets what slot 2 left, and
        // slots 0 and 1 get what remains after both.
        val leading = overlineSupportingMeasurable.firstOrNull()?.measure(contentConstraints)
        val leadingPlaceableWidth = leading?.width ?: 0
        val trailing = leadingTrailingMeasurables.firstOrNull()
            ?.measure(contentConstraints.offset(horizontal = -leadingPlaceableWidth))
        val trailingPlaceableWidth = trailing?.width ?: 0
        val occupiedWidth = leadingPlaceableWidth + trailingPlaceableWidth

        val headline = contentMeasurable.firstOrNull()
            ?.measure(contentConstraints.offset(horizontal = -occupiedWidth))
        val headlinePlaceableHeight = headline?.height ?: 0

        // Slot 1 also loses slot 0's measured height, so the two together fit inside the
        // spacing-reduced height.
        val ltrOffset =
            entryMeasurable
                .firstOrNull()
                ?.measure(contentConstraints.offset(horizontal = -occupiedWidth, vertical = -headlinePlaceableHeight))

        // A placeable with no baselines reports the same unspecified value for both lines, and
        // single-line text has equal first and last baselines, so both cases count as false.
        val hasLeadingOrTrailing =  ltrOffset?.let {
                it[FirstBaseline] != it[LastBaseline]
            } ?: false

        // For example, slot 1 with two lines of text gives 3, slot 1 with one line gives 2, and no
        // slot 1 gives 1.
        val headlineTexts = when {
            ltrOffset != null && hasLeadingOrTrailing -> 3
            ltrOffset != null -> 2
            else -> 1
        }

        val threeThree = headlineTexts == 3
        // This mode comes from baselines, so it can disagree with spacingSize, which came from the
        // 30 dp height probe.
        val halfOfHeadlineTextsHeight =
            when {
                threeThree -> ComponentDefaults.SpacingMedium
                else -> ComponentDefaults.SpacingSmall
            }

        val leadingPlaceableHeight = leading?.height ?: 0
        val trailingPlaceableHeight = trailing?.height ?: 0
        val headlinePlaceableWidth = headline?.width ?: 0
        val supportingTextPlaceableWidth = ltrOffset?.width ?: 0
        val supportingTextPlaceableHeight = ltrOffset?.height ?: 0

        val midWidth = maxOf(supportingTextPlaceableWidth, headlinePlaceableWidth)
        // A fixed width is used as given; otherwise, for example, 32 + 40 + max(200, 150) + 24 =
        // 296 px.
        val outsideWidth =
            if (constraints.hasFixedWidth) {
                constraints.maxWidth
            } else {
                startPadding + leadingPlaceableWidth +
                    midWidth +
                    trailingPlaceableWidth
            }

        // Height is derived from every slot height, the line mode, twice the chosen spacing and
        // the incoming constraints.
        val outsideHeight =
            ListItemMeasureHeight(
                measureScope = this,
                leadingHeight = leadingPlaceableHeight,
                trailingHeight = trailingPlaceableHeight,
                overlineHeight = headlinePlaceableHeight,
                supportingHeight = supportingTextPlaceableHeight,
                textHeightAdjustment = headlineTexts,
                topPadding = (halfOfHeadlineTextsHeight * 2).roundToPx(),
                constraints = constraints,
            )

        // Start and end padding are each one ContentPadding, which is half of the amount reserved
        // in startPadding.
        val leadingSize = ComponentDefaults.ContentPadding.roundToPx()
        val leadingPaddingSize = ComponentDefaults.ContentPadding.roundToPx()
        val trailingPaddingSize = halfOfHeadlineTextsHeight.roundToPx()

        // The value built by ListItemPlacement is invoked with this placement scope, and absent
        // slots are passed in as null.
        return layout(outsideWidth, outsideHeight) {
            ListItemPlacement(
                leading = leading,
                trailing = trailing,
                startPadding = leadingSize,
                centered = threeThree,
                topPadding = trailingPaddingSize,
                overline = headline,
                supporting = ltrOffset,
                height = outsideHeight,
                width = outsideWidth,
                endPadding = leadingPaddingSize,
            )(this)
        }
    }

    /**
     * Each override only chooses which child query the shared helper applies: height queries go
     * through intrinsicHeight and width queries through intrinsicWidth.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<List<IntrinsicMeasurable>>,
        width: Int,
    ): Int =
        intrinsicHeight(measurables, width) { height ->
            minIntrinsicHeight(height)
        }

    /**
     * The incoming value, named height here, is passed to intrinsicHeight as the width.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<List<IntrinsicMeasurable>>, height: Int): Int =
        intrinsicHeight(measurables, height) {
            maxIntrinsicHeight(it)
        }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<List<IntrinsicMeasurable>>,
        height: Int,
    ): Int =
        intrinsicWidth(measurables, height) {
            maxIntrinsicWidth(it)
        }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<List<IntrinsicMeasurable>>,
        height: Int,
    ): Int =
        intrinsicWidth(measurables, height) {
            minIntrinsicWidth(it)
        }
}
