/*
 * Moves a search bar vertically with scrolling, keeping its offset in Compose state between zero
 * (fully shown) and the negative of the bar's measured height. Nested scroll callbacks and direct
 * drags both write through adjustHeight, which clamps every value. Flings and drag ends go through
 * settleSearchBar, which lets leftover velocity decay and then snaps fully shown or fully hidden.
 * The modifier from searchBarScrollBehavior must be attached, since only its size callbacks set
 * the limit. Every movement is gated on isPinned().
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs
import kotlin.math.roundToInt

class EnterAlwaysSearchBarScrollBehavior(
    searchBarMaxHeight: Float,
    searchBarMinHeight: Float,
    private val isPinned: () -> Boolean,
    private val snapAnimationSpec: FiniteAnimationSpec<Float>,
    private val flingAnimationSpec: DecayAnimationSpec<Float>,
) : ScrollBehavior {

    /**
     * The current height offset of the search bar, kept between [heightOffsetLimit] and zero.
     */
    val heightOffset = mutableFloatStateOf(searchBarMaxHeight)

    /**
     * The most collapsed height offset the search bar may reach.
     */
    private val heightOffsetLimit = mutableFloatStateOf(searchBarMinHeight)

    /**
     * Each callback acts only while isPinned() returns true; otherwise the scroll is handed back
     * untouched.
     */
    val nestedScrollConnection: NestedScrollConnection =
        object : NestedScrollConnection {
            /**
             * Consumes the nested pre-scroll values and updates the search bar offset accordingly.
             */
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                if (!isPinned()) {
                    return Offset.Zero
                }

                val prevHeightOffset = heightOffset.floatValue
                // The offset moves by the raw vertical delta and is clamped: with offset -50,
                // limit -200 and available.y -30, the new offset is -80.
                adjustHeight(available.y + heightOffset.floatValue)

                // When the offset changed, the whole vertical delta is reported as consumed, so
                // the child does not scroll in that frame; if clamping held the offset still,
                // nothing is consumed.
                return if (prevHeightOffset != heightOffset.floatValue) {
                    // Consume only the scroll on the Y axis.
                    available.copy(x = 0f)
                } else {
                    Offset.Zero
                }
            }

            override suspend fun onPostFling(
                consumed: Velocity,
                available: Velocity,
            ): Velocity =
                if (isPinned()) {
                    settleSearchBar(available.y)
                } else {
                    Velocity.Zero
                }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                if (isPinned()) {
                    // Follows what the child actually scrolled, so the bar keeps pace with the
                    // content; returning zero leaves everything for outer parents.
                    adjustHeight(consumed.y + heightOffset.floatValue)
                }

                return Offset.Zero
            }
        }

    /**
     * Updates the height offset, keeping it between the limit and zero.
     */
    private fun adjustHeight(intrinsicOffset: Float) {
        heightOffset.floatValue = intrinsicOffset.coerceIn(heightOffsetLimit.floatValue, 0f)
    }

    /**
     * Animates from the current offset to zero, the fully shown position, with each frame still
     * clamped by adjustHeight.
     */
    override suspend fun awaitReady() {
        val targetOffset =
            0f
        AnimationState(initialValue = heightOffset.floatValue).animateTo(
            targetOffset,
            animationSpec = snapAnimationSpec,
        ) {
            adjustHeight(this.value)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private suspend fun settleSearchBar(velocity: Float): Velocity {
        // Guards against dividing by zero before the height is measured; otherwise offset -100
        // over limit -200 gives 0.5.
        val collapsedFraction =
            if (heightOffsetLimit.floatValue == 0f) {
                0f
            } else {
                heightOffset.floatValue / heightOffsetLimit.floatValue
            }
        // A nearly expanded or fully collapsed bar needs no settling and returns no velocity.
        if (collapsedFraction < 0.01f ||
            collapsedFraction == 1f
        ) {
            return Velocity.Zero
        }

        var remainingVelocity = velocity
        // In case there is an initial velocity that was left after a previous user fling, animate to
        // continue the motion to expand or collapse the search bar.
        if (abs(velocity) > 1f) {
            var lastValue = 0f
            AnimationState(
                initialValue = 0f,
                initialVelocity = velocity,
            )
                .animateDecay(flingAnimationSpec) {
                    // The decay runs in its own coordinate from zero, so each frame applies only
                    // the change since the previous frame.
                    val delta = value - lastValue
                    val initialHeightOffset = heightOffset.floatValue
                    adjustHeight(initialHeightOffset + delta)
                    // Consumed is how far the clamp let the bar move; a gap of more than half a
                    // pixel from delta means a bound was hit, and the decay is cancelled.
                    val consumed = abs(initialHeightOffset - heightOffset.floatValue)
                    lastValue = value
                    remainingVelocity = this.velocity
                    // avoid rounding errors and stop if anything is unconsumed
                    if (abs(delta - consumed) > 0.5f) cancelAnimation()
                }
        }

        // Snap to fully expanded or fully collapsed.
        if (heightOffset.floatValue > heightOffsetLimit.floatValue &&
            heightOffset.floatValue < 0f
        ) {
            val baseOffset = heightOffset.floatValue
            val targetOffset =
                if (baseOffset / heightOffsetLimit.floatValue < 0.5f) {
                    0f
                } else {
                    heightOffsetLimit.floatValue
                }

            AnimationState(initialValue = baseOffset).animateTo(targetOffset, animationSpec = snapAnimationSpec) {
                adjustHeight(value)
            }
        }

        // The returned velocity is the decay's leftover, or the input velocity unchanged when no
        // decay ran.
        return Velocity(0f, remainingVelocity)
    }

    /**
     * The enabled flag reads isPinned() once, when this modifier is built.
     */
    override fun searchBarScrollBehavior(): Modifier =
        Modifier
            .draggable(
                state = DraggableState { delta -> adjustHeight(heightOffset.floatValue + delta) },
                orientation = Orientation.Vertical,
                enabled = isPinned(),
                onDragStopped = { velocity -> settleSearchBar(velocity) },
            )
            .onSizeChanged { size -> heightOffsetLimit.floatValue = -size.height.toFloat() }
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // The limit is the negative measured height, so a 56 px bar gets -56; content is
                // drawn shifted by the rounded offset, e.g. -20.4 places it at y = -20, while the
                // reported size stays the same.
                val offsetY = heightOffset.floatValue.roundToInt()
                layout(placeable.width, placeable.height) {
                    placeable.place(0, offsetY)
                }
            }
            .onSizeChanged { size -> heightOffsetLimit.floatValue = -size.height.toFloat() }
}
