/*
 * Serves two jobs chosen by kind, casting its four untyped fields differently for each. Kind 0
 * fills a LazyListScope with one item per entry of the first map; ModalBottomSheetContent builds
 * it this way. Any other kind computes a selector position on a color picker from an optional
 * color and the center stored in centerState, then hands it to the controller.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.core.work.WorkInitAtComparator
import com.github.skydoves.colorpicker.compose.ColorPickerController
import kotlin.Function1
import kotlin.Unit
import kotlin.math.cos
import kotlin.math.sin

class MessageListContent(
    val data: Any?,
    val controller: Any?,
    val centerState: Any?,
    val radiusState: Any?,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?): Unit {
        when (kind) {
            0 -> {
                // Lazy list content: one item per sorted map entry
                val groupedMessages = data as Map<*, *>
                // With kind 0 the fields are the grouped map, a second map, a SnapshotStateMap and
                // a click callback; any other type makes the cast throw ClassCastException.
                val avatarUrls = controller as Map<*, *>
                val visibleRegions = centerState as androidx.compose.runtime.snapshots.SnapshotStateMap
                @Suppress("UNCHECKED_CAST")
                val onBeeperLinkClick = radiusState as Function1<Any?, Unit>
                val lazyScope = arg as LazyListScope
                val sortedGroups = groupedMessages.entries.sortedWith(WorkInitAtComparator(1))
                // Both lambdas capture sortedGroups, so index i always refers to the same entry;
                // with a null key the lazy list keys items by position.
                lazyScope.items(sortedGroups.size, null, SwipeOffsetOrListGetter(sortedGroups, 1), ComposableLambdaImpl(802480018, MessageGroupLambda(sortedGroups, avatarUrls, visibleRegions, onBeeperLinkClick), true))
            }
            else -> {
                // ColorPicker initialization: places the selector on the initial color, or on the center
                val initialColor = data as androidx.compose.ui.graphics.e0_2?
                val colorPickerController = controller as ColorPickerController
                val centerDelegate = centerState as MutableState<*>
                val radiusDelegate = radiusState as MutableState<*>
                val position: Long
                if (initialColor != null) {
                    val (hue, saturation, _) = com.github.skydoves.colorpicker.compose.j.b(initialColor.a)
                    val center = (centerDelegate.value as y1.c_2).a
                    // Saturation scales the radius: 0 leaves the selector on the center, and 1
                    // uses the whole minimum.
                    val saturationRadius = minOf(y1.c_2.g(center), y1.c_2.h(center)) * saturation
                    // Multiplying by 0.017453292 (π/180) turns hue degrees into radians, then the
                    // result is negated; hue 90 gives about -1.5708, with cos 0 and sin -1, so the
                    // offset is (0, -saturationRadius).
                    val angle = (-(hue * 0.017453292f)).toDouble()
                    val positionFromCenter = p1.f_2.a(
                        cos(angle).toFloat() * saturationRadius,
                        sin(angle).toFloat() * saturationRadius
                    )
                    position = y1.c_2.j(positionFromCenter, center)
                } else {
                    position = (centerDelegate.value as y1.c_2).a
                }
                colorPickerController.s_2 = androidx.compose.material3.internal.b2_2(centerDelegate, 7, radiusDelegate)
                if (colorPickerController.c(position)) {
                    colorPickerController.a(false)
                }
                val counter = colorPickerController.q
                counter.h(counter.y() + 1)
            }
        }
    }
}
