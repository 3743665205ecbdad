// Stand-ins for foundation-layout's modifier elements (internal to Kotlin callers) as the lowered
// code constructs them: HorizontalAlignElement(alignment) is ColumnScope's align,
// VerticalAlignElement(alignment) RowScope's align, WithAlignmentLineElement(line) RowScope's
// alignBy(line), LayoutWeightElement(weight, fill) the weight of
// Row and Column content; each the library's own element. Callers' import line changes to this package.
@file:JvmName("Elements")

package androidx.compose.foundation.layout.lowered

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.HorizontalAlignmentLine

fun HorizontalAlignElement(alignment: Alignment.Horizontal): Modifier = ScopeInstances.alignHorizontally(alignment)

fun VerticalAlignElement(alignment: Alignment.Vertical): Modifier = ScopeInstances.alignVertically(alignment)

fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = Weights.weight(weight, fill)

fun WithAlignmentLineElement(alignmentLine: HorizontalAlignmentLine): Modifier = ScopeInstances.alignBy(alignmentLine)
