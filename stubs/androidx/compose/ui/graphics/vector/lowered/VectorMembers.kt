// Stand-in: the minified members of ImageVector.Builder and PathBuilder as the lowered code of
// Compose 1.7+ calls them (the material icon builders), each handing on to the library's member:
// `c_2.a_2(name, width, height, viewportWidth, viewportHeight, tint, blendMode, autoMirror, mask)`
// is the Builder's constructor with defaults (mask bit 5 = tint, bit 6 = blend mode),
// `c_2.a_2.a(builder, pathData, fill)` is addPath(pathData, fill = fill), `builder.b()` is build().
// PathBuilder's members, in the order R8 named them: a close, b curveTo, c curveToRelative,
// d horizontalLineTo, e horizontalLineToRelative, f lineTo, g lineToRelative, h moveTo,
// i moveToRelative, j reflectiveCurveTo, k reflectiveCurveToRelative, l verticalLineTo,
// m verticalLineToRelative; the property `a` is its nodes. (The older build's letters, with
// l = verticalLineToRelative, are in androidx.compose.ui.graphics.vector.lowered.f2.)
@file:JvmName("VectorMembers")

package androidx.compose.ui.graphics.vector.lowered

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

/** ImageVector.Builder(name, width.dp, height.dp, viewport, tint, blend mode, autoMirror) with defaults by mask */
fun ImageVector.Companion.a_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
): ImageVector.Builder = ImageVector.Builder(
    name, Dp(defaultWidth), Dp(defaultHeight), viewportWidth, viewportHeight,
    if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
    if (mask and 64 != 0) BlendMode.SrcIn else blendModes[tintBlendMode],
    autoMirror,
)

/** BlendMode by its value (the order of the library's constants) */
private val blendModes: List<BlendMode> = listOf(
    BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver,
    BlendMode.SrcIn, BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop,
    BlendMode.DstAtop, BlendMode.Xor, BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen,
    BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten, BlendMode.ColorDodge,
    BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference,
    BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color,
    BlendMode.Luminosity,
)

/** The Builder's static members as the lowered code reaches them (`c_2.a_2.a(...)`) */
val ImageVector.Companion.a_2: ImageVectorBuilderStatics get() = ImageVectorBuilderStatics

object ImageVectorBuilderStatics {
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
fun PathBuilder.d(x: Float): PathBuilder = horizontalLineTo(x)
fun PathBuilder.e(dx: Float): PathBuilder = horizontalLineToRelative(dx)
fun PathBuilder.f(x: Float, y: Float): PathBuilder = lineTo(x, y)
fun PathBuilder.g(dx: Float, dy: Float): PathBuilder = lineToRelative(dx, dy)
fun PathBuilder.h(x: Float, y: Float): PathBuilder = moveTo(x, y)
fun PathBuilder.i(dx: Float, dy: Float): PathBuilder = moveToRelative(dx, dy)
fun PathBuilder.j(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder = reflectiveCurveTo(x1, y1, x2, y2)
fun PathBuilder.k(dx1: Float, dy1: Float, dx2: Float, dy2: Float): PathBuilder = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
fun PathBuilder.l(y: Float): PathBuilder = verticalLineTo(y)
fun PathBuilder.m(dy: Float): PathBuilder = verticalLineToRelative(dy)
