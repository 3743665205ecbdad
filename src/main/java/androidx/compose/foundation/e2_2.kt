/*
 * Extends Modifier with two chained elements. The first is picked by orientation: j2_2.a for
 * Vertical and r0_2.a for any other value. It is followed by a d2_2 built from the arguments.
 */
@file:JvmName("e2_2")

package androidx.compose.foundation

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.x1_2
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.ui.Modifier
import modifiers.withElement

/**
 * d2_2 receives the arguments in its own order, with a fixed false placed before overscrollEffect.
 */
fun Modifier.a(
    controller: x1_2,
    orientation: Orientation,
    overscrollEffect: OverscrollEffect,
    enabled: Boolean,
    reverseDirection: Boolean,
    flingBehavior: FlingBehavior?,
    interactionSource: androidx.compose.foundation.interaction.j?
) = then(
    if (orientation == Orientation.Vertical) Modifier.withElement(j2_2.a)
    else Modifier.withElement(r0_2.a)
).then(
    d2_2(
        controller,
        orientation,
        enabled,
        reverseDirection,
        flingBehavior,
        interactionSource,
        false,
        overscrollEffect
    )
)
