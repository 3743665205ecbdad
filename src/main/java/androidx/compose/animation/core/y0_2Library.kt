package androidx.compose.animation.core

import androidx.compose.foundation.layout.InsetsConsumingModifierNode
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.cf_2
import androidx.compose.material3.df_2
import androidx.compose.material3.x9_2
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.x0_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.text.font.h0_2

// Library branches of the R8-merged holder y0_2, kept out of the build (excluded.txt): cases
// 0-7, 19-21 and the last are copies of library lambdas (animation-core SeekableTransitionState,
// foundation drag and drop, insets, selection and text input, material3's indicator line, ui-text
// font resolving, maps-compose, haze, kotlin's AbstractMap.toString, kotlinx.serialization's
// sealed serializer) that the served artifacts hold; y0_2.kt keeps the app's cases.
public final class y0_2Library(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(t1: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as SeekableTransitionState<*>).l = t1 as Long
                Unit
            }
            1 -> {
                val callback = target as androidx.compose.foundation.draganddrop.a_2
                val drawScope = t1 as androidx.compose.ui.graphics.drawscope.DrawScope
                drawScope.drawLayer(callback.a!!)
                Unit
            }
            2 -> {
                val node = target as InsetsConsumingModifierNode
                node.c = (t1 as InsetsConsumingModifierNode).d
                // The false result is part of what the caller expects from this branch.
                false
            }
            3 -> {
                val placeable = target as androidx.compose.ui.layout.n1_2
                // Places at the origin, with no offset.
                androidx.compose.ui.layout.n1_2.a_2.y(t1 as androidx.compose.ui.layout.n1_2.a_2, placeable, 0, 0)
                Unit
            }
            4 -> {
                androidx.compose.foundation.text.selection.o0_2(target as SelectionManager, 0)
            }
            5 -> {
                val node = target as IndicatorLineNode
                val scope = t1 as CacheDrawScope
                val thickness = node.y.f().c
                // Converts the thickness to pixels. For example, 2 at density 2.5 gives 5px.
                val thicknessPx = scope.density * thickness
                val shapePath = androidx.compose.ui.graphics.o_2.a()
                val shape = node.x
                // A null node.x falls back to a shape read from the node itself.
                val outline = (shape ?: df_2.a(androidx.compose.ui.node.d_2.a(node, df_2.a) as cf_2, n1.f0_2.d))
                    .a(scope.c.c(), scope.c.layoutDirection, scope)
                // Only the three known outline kinds are handled, and any other kind throws.
                if (outline is x0_2.b_2) {
                    Path.e(shapePath, outline.a)
                } else if (outline is x0_2.c_2) {
                    Path.m(shapePath, outline.a)
                } else if (outline is x0_2.a_2) {
                    shapePath.t(outline.a, 0L)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                // Strip along the bottom edge, as tall as the indicator line
                val linePath = androidx.compose.ui.graphics.o_2.a()
                // The size is packed into one Long, width in the high 32 bits and height in the
                // low 32. The strip spans the full width and ends at the bottom edge. With height
                // 56 and 5px thickness, it runs from y 51 to 56.
                Path.e(
                    linePath,
                    y1.d_2(
                        0.0f,
                        Float.intBitsToFloat((scope.c.c() and 0xffffffffL).toInt()) - thicknessPx,
                        Float.intBitsToFloat((scope.c.c() shr 32).toInt()),
                        Float.intBitsToFloat((scope.c.c() and 0xffffffffL).toInt())
                    )
                )
                val resultPath = androidx.compose.ui.graphics.o_2.a()
                // The strip is combined with the outline path built above, so the drawn line
                // follows the shape rather than being a plain rectangle.
                resultPath.u(linePath, shapePath, 1)
                scope.f(x9_2(resultPath, 0, node))
            }
            6 -> {
                val resolver = target as androidx.compose.ui.text.font.i_2
                val request = t1 as h0_2
                val fontWeight = request.b
                val fontStyle = request.c
                val fontSynthesis = request.d
                val resourceLoaderCacheKey = request.e
                // Rebuilds the request with a null first field, keeping weight, style, synthesis
                // and cache key. Requests differing only in that field therefore resolve the same
                // way.
                resolver.b(h0_2(null, fontWeight, fontStyle, fontSynthesis, resourceLoaderCacheKey)).value
            }
            7 -> {
                val value = t1 as androidx.compose.ui.text.input.TextFieldValue
                (target as (androidx.compose.ui.text.input.TextFieldValue, Boolean) -> Unit).invoke(value, false)
                Unit
            }
            19 -> {
                val state = target as com.google.maps.android.compose.q_2
                val marker = t1 as kh.g_2
                var found: com.google.maps.android.compose.k1_2? = null
                // Returns the first matching element, or null if none matches.
                for (element in state.g) {
                    if (element is com.google.maps.android.compose.k1_2) {
                        if (element.b == marker) {
                            found = element
                            break
                        }
                    }
                }
                found
            }
            20 -> {
                val haze = target as dev.chrisbanes.haze.m0_2
                (t1 as DrawScope).drawLayer(haze.g)
                Unit
            }
            21 -> {
                val map = target as kotlin.collections.d_2
                val entry = t1 as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Prints "(this Map)" instead of recursing when the map holds itself as a key or
                // value. Without this, toString would never end.
                builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            else -> {
                val serializer = target as vp.e_2
                val builder = t1 as xp.a_2
                xp.a_2.b(builder, "type", zp.d2_2.b, 12)
                xp.a_2.b(
                    builder,
                    "value",
                    xp.i_2.c("kotlinx.serialization.Sealed<" + serializer.a.k() + ">", xp.j.a_2.a, arrayOf<xp.e_2>(), z0_2(serializer, 15)),
                    12
                )
                builder.b = serializer.b
                Unit
            }
        }
    }
}
