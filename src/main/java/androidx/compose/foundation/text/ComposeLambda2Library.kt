package androidx.compose.foundation.text

import androidx.collection.ArrayMap
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material3.mb_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.sqlite.SQLiteConnection
import kotlin.math.min

// Library branches of the R8-merged holder y0_2 (ComposeLambda2.kt), kept out of the build
// (excluded.txt): cases 0-7 are copies of library lambdas (foundation text's cursor, link and
// layout internals, SelectionManager, a graphics layer, WorkManager's DAO), which the served
// artifacts hold; ComposeLambda2.kt keeps the app's cases.
// Several lambda bodies merged into one class; switchId selects the body to run.
@Suppress("UNCHECKED_CAST")
final class y0_2Library(
    @JvmField val capturedB: Any?,
    @JvmField val switchId: Int,
    @JvmField val capturedA: Any?,
) : Function1<Any?, Any?> {

    /**
     * Stores the layout as capturedB and the brush as capturedA, the order that body 7 reads them
     * back in.
     */
    constructor(brush: Brush, textLayout: TextLayoutResult) : this(textLayout, 7, brush)

    /**
     * Each body casts the captured values and arg to its own types, so a mismatched switchId and
     * arg throws ClassCastException. Any id outside 0 to 19 runs the last body.
     */
    override fun invoke(arg: Any?): Any? {
        return when (switchId) {
            0 -> {
                val state = capturedB as w1_2
                val brush = capturedA as Brush
                val scope = arg as ContentDrawScope
                // The content is drawn first, so the rect drawn with the brush lands on top of it.
                scope.drawContent()
                // The brush is drawn only while at least one of the two flags is true.
                if ((state.s.value as Boolean) || (state.t.value as Boolean)) {
                    scope.drawRect(brush)
                }
                Unit
            }
            1 -> {
                val measurables = capturedB as List<*>
                val policy = capturedA as z1_2
                val scope = arg as Placeable.PlacementScope
                // When this returns null, nothing is placed.
                val placements = b0_2.d(measurables, policy.a)
                if (placements != null) {
                    val count = placements.size
                    for (index in 0 until count) {
                        val pair = placements[index] as Pair<Placeable, Function0<IntOffset>?>
                        val placeable = pair.component1()
                        val position = pair.component2()
                        // A placeable without a position function goes at the origin.
                        Placeable.PlacementScope.w(
                            scope,
                            placeable,
                            if (position != null) position.invoke() else IntOffset(0, 0),
                        )
                    }
                }
                Unit
            }
            2 -> {
                val linkScope = capturedB as TextLinkScope
                val range = capturedA as AnnotatedString.Range<*>
                val layer = arg as GraphicsLayerScope
                val text = linkScope.b
                val layoutState = linkScope.a
                // A layout whose input text differs from linkScope.b is treated as stale, and no
                // clip is applied.
                val current = layoutState.value as TextLayoutResult?
                val currentText = current?.layoutInput?.text
                // The link's path, shifted so the range's top-left corner is the origin.
                val path = if (text == currentText) {
                    val layout = layoutState.value as TextLayoutResult?
                    if (layout != null) {
                        val multiParagraph = layout.multiParagraph
                        val clipped = TextLinkScope.c(range, layout)
                        if (clipped != null) {
                            val end = clipped.end
                            val start = clipped.start
                            val rangePath = layout.getPathForRange(start, end)
                            val firstBox = layout.getBoundingBox(start)
                            // end is exclusive, so the last character's box sits at end - 1.
                            val lastOffset = end - 1
                            val lastBox = layout.getBoundingBox(lastOffset)
                            // On a single line, the leftmost of the two boxes is the path's left
                            // edge. For example, a first box at 40 and a last box at 10 give 10,
                            // as in right-to-left text. A range spanning lines starts its path
                            // from 0.
                            val left = if (multiParagraph.getLineForOffset(start) == multiParagraph.getLineForOffset(lastOffset)) {
                                min(lastBox.left, firstBox.left)
                            } else {
                                0.0f
                            }
                            val top = firstBox.top
                            rangePath.translate(-Offset(left, top))
                            rangePath
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                val shape = if (path != null) l3_2(path) else null
                // Without a path, the layer's shape and clip are left as they were.
                if (shape != null) {
                    layer.shape = shape
                    layer.clip = true
                }
                Unit
            }
            3 -> {
                val manager = capturedB as SelectionManager
                val onSelectionChange = capturedA as Function1<androidx.compose.foundation.text.selection.z_2?, Any?>
                val selection = arg as androidx.compose.foundation.text.selection.z_2?
                manager.n(selection)
                onSelectionChange.invoke(selection)
                Unit
            }
            4 -> {
                val density = capturedB as Density
                val sizeState = capturedA as MutableState<IntSize>
                val dpSize = arg as DpSize
                // Converts with the captured density: 10.dp at density 2.5 gives 25 px.
                val size = with(density) {
                    IntSize(dpSize.width.roundToPx(), dpSize.height.roundToPx())
                }
                sizeState.value = size
                Unit
            }
            5 -> {
                val action = capturedB as Function0<*>
                val flagState = capturedA as State<*>
                val receiver = arg as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.z_2.c(receiver, mb_2(1, action))
                androidx.compose.ui.semantics.z_2.o(receiver, flagState.value as Boolean)
                Unit
            }
            6 -> {
                val dao = capturedB as androidx.work.impl.model.k_2
                val connection = capturedA as SQLiteConnection
                val map = arg as ArrayMap<String, MutableList<String>>
                dao.c(connection, map)
                Unit
            }
            7 -> {
                // Fills the background with the brush and draws the text centered on it.
                val brush = capturedA as Brush
                val textLayout = capturedB as TextLayoutResult
                val scope = arg as DrawScope
                scope.drawRect(brush)
                // Text sizes are Int, so halving truncates. A 200 px canvas with 121 px text gives
                // x = 100 - 60 = 40.
                val x = scope.size.width / 2f - textLayout.size.width / 2
                val y = scope.size.height / 2f - textLayout.size.height / 2
                scope.drawText(textLayout, topLeft = Offset(x, y))
                Unit
            }
        }
    }
}
