// Stand-in: the minified members of foundation-layout's scopes as the lowered code calls them on a
// scope it holds, each the library's own: BoxScope.g(modifier, alignment) = align; RowScope's a and
// b are align (with a vertical alignment) or weight (with weight and fill), as the build named them;
// ColumnScope.b(modifier, alignment) = align. Callers import androidx.compose.foundation.layout.lowered.*.
@file:JvmName("ScopeMembers")

package androidx.compose.foundation.layout.lowered

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun BoxScope.g(modifier: Modifier, alignment: Alignment): Modifier = modifier.align(alignment)

fun RowScope.a(modifier: Modifier, alignment: Alignment.Vertical): Modifier = modifier.align(alignment)
fun RowScope.a(modifier: Modifier, weight: Float, fill: Boolean): Modifier = modifier.weight(weight, fill)
fun RowScope.b(modifier: Modifier, alignment: Alignment.Vertical): Modifier = modifier.align(alignment)
fun RowScope.b(modifier: Modifier, weight: Float, fill: Boolean): Modifier = modifier.weight(weight, fill)

fun ColumnScope.b(modifier: Modifier, alignment: Alignment.Horizontal): Modifier = modifier.align(alignment)
