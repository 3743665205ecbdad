// Stand-ins: the minified members the lowered code reads on BoxWithConstraintsScope (f() = maxWidth,
// g() = maxHeight, in dp as Floats), on Dp (c = value) and on Density (l1(px) = px.toDp(), in dp as
// a Float).
package androidx.compose.foundation.layout.lowered

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

fun BoxWithConstraintsScope.f(): Float = maxWidth.value

fun BoxWithConstraintsScope.g(): Float = maxHeight.value

val Dp.c: Float get() = value

fun Density.l1(px: Int): Float = px.toDp().value
