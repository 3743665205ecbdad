// Stand-in: `androidx.compose.foundation.layout.a2_2` is the minified LayoutWeightElement of the
// lowered code of Compose 1.7+: `a2_2(weight, fill)` is the weight modifier of Row and Column
// content (RowScope/ColumnScope.weight(weight, fill) on the empty Modifier).
package androidx.compose.foundation.layout

import androidx.compose.foundation.layout.lowered.Weights
import androidx.compose.ui.Modifier

fun a2_2(weight: Float, fill: Boolean): Modifier = Weights.weight(weight, fill)
