// Stand-in: the minified members of ImageVector.Builder and PathBuilder as the older lowered code
// (Composer `f_2`) calls them in its icon builders, each handing on to the library's member. The
// same as the 1.7+ build's (androidx.compose.ui.graphics.vector.lowered) but for `l`, which this
// build's R8 gave to verticalLineToRelative (its icons' "v" commands): a close, b curveTo,
// c curveToRelative, e horizontalLineToRelative, f lineTo, g lineToRelative, h moveTo,
// l verticalLineToRelative; the property `a` is the nodes. `c_2.a_2(...)` is the Builder's
// constructor with defaults, `c_2.a_2.a(builder, pathData, fill)` addPath, `builder.b()` build().
// Callers import androidx.compose.ui.graphics.vector.lowered.f2.* (not the 1.7+ package).
@file:JvmName("VectorMembersF2")

package androidx.compose.ui.graphics.vector.lowered.f2

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

/** ImageVector.Builder(name, width.dp, height.dp, viewport, tint, SrcIn, autoMirror); this build's icons leave tint and blend mode at their defaults (mask bits 5, 6) */
fun ImageVector.Companion.a_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
): ImageVector.Builder = ImageVector.Builder(
    name, Dp(defaultWidth), Dp(defaultHeight), viewportWidth, viewportHeight,
    if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()), BlendMode.SrcIn, autoMirror,
)

/** The Builder's static members as the lowered code reaches them (`c_2.a_2.a(...)`) */
val ImageVector.Companion.a_2: ImageVectorBuilderStaticsF2 get() = ImageVectorBuilderStaticsF2

object ImageVectorBuilderStaticsF2 {
    /** builder.addPath(pathData, fill = fill) with the other parameters at their defaults */
    @JvmStatic
    fun a(builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush?): ImageVector.Builder =
        builder.addPath(pathData, fill = fill)
}

/** build() */
fun ImageVector.Builder.b(): ImageVector = build()

/** nodes */
val PathBuilder.a: List<PathNode> get() = nodes
fun PathBuilder.a(): PathBuilder = close()
fun PathBuilder.b(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): PathBuilder = curveTo(x1, y1, x2, y2, x3, y3)
fun PathBuilder.c(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathBuilder = curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
fun PathBuilder.e(dx: Float): PathBuilder = horizontalLineToRelative(dx)
fun PathBuilder.f(x: Float, y: Float): PathBuilder = lineTo(x, y)
fun PathBuilder.g(dx: Float, dy: Float): PathBuilder = lineToRelative(dx, dy)
fun PathBuilder.h(x: Float, y: Float): PathBuilder = moveTo(x, y)
fun PathBuilder.l(dy: Float): PathBuilder = verticalLineToRelative(dy)
