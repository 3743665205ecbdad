/*
 * Waits for a pointer to go down, then collects pointer events until a change is consumed
 * elsewhere or every pointer is up, feeding positions to a velocity tracker only while the gesture
 * stays single-touch. At release it projects where a fling would come to rest using spline decay
 * from the current animated offset. It then measures how far that point lies beyond the bounds
 * from calculateOffsetWithDefaults. From that overshoot, the zoom level and the locked axis it
 * picks one outcome: snap back, settle with velocity, dismiss by clearing toggled, or hand off to
 * navigateTo for the neighbouring item. Every settle goes through setOffsetWithDefaults with the
 * same shared state objects this function reads.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastForEach
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.util.concurrent.atomic.AtomicLong

/**
 * Track drag velocity and decide on drag end whether to dismiss, navigate or settle back.
 */
internal suspend fun AwaitPointerEventScope.trackSingleMediaDragEnd(
    canvasSize: MutableState<Size?>,
    density: Density,
    transformState: Animatable<TransformState, AnimationVector4D>,
    lockedGesture: MutableState<LockedInGesture>,
    nextMessage: State<MediaItemState?>,
    navigateTo: (TransformState, Offset, Boolean, MediaItemState, (Offset) -> Unit) -> Unit,
    previousMessage: State<MediaItemState?>,
    targetOffset: MutableState<Offset>,
    targetScale: MutableFloatState,
    transformDefaults: MutableState<TransformDefaults>,
    scope: CoroutineScope,
    controlsVisible: MutableState<Boolean>,
    transformDefaultsWithControlsHidden: MutableState<TransformDefaults>,
    intrinsicMediaSize: MutableState<IntSize?>,
    bottomBarPositionInRoot: MutableState<Rect?>,
    bottomSystemBarsHeight: Int,
    topSystemBarsHeight: Int,
    reactionRenderedHeight: MutableIntState,
    topAppBarHeight: MutableIntState,
    toggled: MutableState<Boolean>,
    rawTargetScale: MutableFloatState,
    rawTargetOffset: MutableState<Offset>,
    transformUpdateId: AtomicLong,
    flingOvershootThresholdSquared: Float,
    initialOffset: Offset
) {
    // A fresh tracker per call, so the velocity reflects only this gesture's samples.
    val singleTouchTracker = VelocityTracker()

    // Velocity is only tracked while a single pointer is down; once more pointers
    // show up the gesture no longer counts as a single-touch drag.
    var isSingleTouch = true
    // Passing false means a down that another handler already consumed still starts this tracking.
    awaitFirstDown(false)
    do {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // A consumed change ends collection at once, and the drag-end decision below runs on
        // whatever samples were gathered so far.
        val anyConsumed = event.changes.fastAny { it.isConsumed }
        // Once cleared this flag never returns to true, even if the gesture drops back to one
        // pointer.
        if (event.changes.size > 1) isSingleTouch = false
        if (isSingleTouch) {
            event.changes.fastForEach {
                // In the single-touch case there is only one change, so every sample belongs to
                // the same pointer.
                singleTouchTracker.addPosition(it.uptimeMillis, it.position)
            }
        }
        // Keep waiting until the gesture is consumed elsewhere or every pointer is lifted
    } while (!anyConsumed && event.changes.any { it.pressed })

    // Calculate velocity
    val velocity = if (isSingleTouch) {
        // A maximum of Float.MAX_VALUE on both axes leaves the computed velocity effectively
        // unclamped.
        singleTouchTracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE))
    } else {
        // Null marks a multi-touch gesture; it is handled below like a zero velocity and settles
        // without a fling.
        null
    }
    // Returning here starts no settle animation, so the transform stays wherever the drag left it.
    val size = canvasSize.value ?: return // nothing to do until the canvas has been measured

    // Project where a fling with this velocity would come to rest
    val position = if (velocity != null) {
        // The decay is density dependent, so the projected distance for a given pixel velocity
        // varies with screen density.
        val decay = splineBasedDecay<Float>(density)
        // The projection starts from the animated value rather than targetOffset. With zero
        // velocity calculateTargetValue returns the start value, so the projected point equals the
        // current offset.
        val currentDrag = transformState.value.offset
        Offset(
            decay.calculateTargetValue(currentDrag.x, velocity.x),
            decay.calculateTargetValue(currentDrag.y, velocity.y),
        )
    } else {
        targetOffset.value
    }
    // p is the target offset before projection and t is the projected rest point.
    Timber.tag("Lightbox").d("Drag end: v=$velocity, p=${targetOffset.value}, t=$position")

    // Null, exactly zero, or NaN on either axis all skip the velocity-based decisions and settle
    // without a start velocity.
    if (velocity == null || velocity == Velocity.Zero || velocity.x.isNaN() || velocity.y.isNaN()) {
        if (velocity != null && velocity == Velocity.Zero) {
            Timber.tag("Lightbox").v("Received zero velocity, snap back to default")
        } else if (velocity != null) {
            Timber.tag("Lightbox").w("Received invalid velocity with NaN component, snap back to default!")
        }

        // At or below the zoom threshold the media counts as unzoomed, so offset and scale both
        // animate back to the defaults.
        if (targetScale.floatValue <= transformDefaults.value.zoomThreshold) {
            val startOffset = transformDefaults.value.offset
            setOffsetWithDefaults(
                lockedGesture, density, transformState, scope, transformDefaults, rawTargetScale,
                targetOffset, rawTargetOffset, targetScale, transformUpdateId, toggled,
                flingOvershootThresholdSquared, controlsVisible, transformDefaultsWithControlsHidden,
                canvasSize, intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
                topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight, initialOffset,
                endOffset = startOffset,
                endScale = transformDefaults.value.scale,
                immediate = false,
            )
        } else {
            // Zoomed in: clamp the current target offset into the allowed bounds for the current
            // scale and controls state.
            val prevOffset = targetOffset.value
            val newOffset = prevOffset.calculateOffsetWithDefaults(
                controlsVisible, targetScale, transformDefaultsWithControlsHidden, canvasSize,
                intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
                topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight,
            )

            // If the offset was already inside the bounds the clamp returns it unchanged, and
            // endOffset is passed as null.
            setOffsetWithDefaults(
                lockedGesture, density, transformState, scope, transformDefaults, rawTargetScale,
                targetOffset, rawTargetOffset, targetScale, transformUpdateId, toggled,
                flingOvershootThresholdSquared, controlsVisible, transformDefaultsWithControlsHidden,
                canvasSize, intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
                topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight, initialOffset,
                endOffset = newOffset.takeIf { prevOffset != newOffset },
                immediate = false,
            )
        }
        // Returning keeps the overshoot, dismiss and navigation logic from running on an invalid
        // or missing velocity.
        return
    }

    // Offset.Unspecified has NaN components, which would make every overshoot comparison below
    // false.
    if (position.isUnspecified) {
        Timber.tag("Lightbox").w("Fling end offset is unspecified, we don't wanna do math with that!")
        return
    }

    // How far the projected position lies beyond the allowed bounds
    val overshoot = position - position.calculateOffsetWithDefaults(
        controlsVisible, targetScale, transformDefaultsWithControlsHidden, canvasSize,
        intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
        topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight,
    )

    // The test is strict, the reverse of the check above, so a scale exactly at the threshold
    // counts as unzoomed in both places. While zoomed there is no dismiss or navigation; the fling
    // velocity is handed to the settle instead.
    if (targetScale.floatValue > transformDefaults.value.zoomThreshold) {
        setOffsetWithDefaults(
            lockedGesture, density, transformState, scope, transformDefaults, rawTargetScale,
            targetOffset, rawTargetOffset, targetScale, transformUpdateId, toggled,
            flingOvershootThresholdSquared, controlsVisible, transformDefaultsWithControlsHidden,
            canvasSize, intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
            topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight, initialOffset,
            startVelocity = velocity,
        )
        return
    }

    // Vertical lock: a fling projected far enough past the vertical bounds in either direction
    // dismisses.
    if (lockedGesture.value == LockedInGesture.VERTICAL) {
        // For example, with a 2000 px tall canvas the requirement is 500, so a projected overshoot
        // of 600 or -600 dismisses and 400 settles back.
        val offsetExtentRequirement = size.height / 4
        if (
            overshoot.y > offsetExtentRequirement ||
            overshoot.y < -offsetExtentRequirement
        ) {
            // Only the flag changes here; no settle animation is started on this path.
            toggled.value = false
        } else {
            // Settle back with the remaining velocity
            setOffsetWithDefaults(
                lockedGesture, density, transformState, scope, transformDefaults, rawTargetScale,
                targetOffset, rawTargetOffset, targetScale, transformUpdateId, toggled,
                flingOvershootThresholdSquared, controlsVisible, transformDefaultsWithControlsHidden,
                canvasSize, intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
                topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight, initialOffset,
                startVelocity = velocity,
            )
        }
    } else if (lockedGesture.value == LockedInGesture.HORIZONTAL) {
        // The horizontal threshold scales with width, as the vertical one does with height.
        val canvasWidth = size.width
        // For example, a 1080 px wide canvas needs more than 270 px of horizontal overshoot to
        // switch items.
        val offsetExtentRequirement = canvasWidth / 4
        // A positive overshoot means the projected point lies past the right bound, and that leads
        // to nextMessage.
        if (overshoot.x > offsetExtentRequirement) {
            Timber.tag("LightboxNav").i("Swipe right to $nextMessage")
            // The neighbour is read at release time, so it reflects whatever item is current at
            // that moment.
            val nextItem = nextMessage.value
            if (nextItem == null) {
                // Nothing to navigate to: settle back to the defaults
                val startOffset = transformDefaults.value.offset
                setOffsetWithDefaults(
                    lockedGesture, density, transformState, scope, transformDefaults, rawTargetScale,
                    targetOffset, rawTargetOffset, targetScale, transformUpdateId, toggled,
                    flingOvershootThresholdSquared, controlsVisible, transformDefaultsWithControlsHidden,
                    canvasSize, intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
                    topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight, initialOffset,
                    endOffset = startOffset,
                    endScale = transformDefaults.value.scale,
                    immediate = false,
                )
            } else {
                // The x part comes from computeTransformOffset with the width negated for this
                // direction, while the opposite direction passes it positive. The y part is zero.
                val newOffset = Offset(
                    computeTransformOffset(
                        transformState.value,
                        canvasWidth,
                        -canvasWidth
                    ),
                    0f
                )
                // The false flag here is paired with true for the previous item. The callback
                // starts a settle from the offset navigateTo supplies, carrying over this
                // gesture's fling velocity.
                navigateTo(
                    transformState.value,
                    newOffset,
                    false,
                    nextItem
                ) { offset ->
                    setOffsetWithDefaults(
                        lockedGesture, density, transformState, scope, transformDefaults, rawTargetScale,
                        targetOffset, rawTargetOffset, targetScale, transformUpdateId, toggled,
                        flingOvershootThresholdSquared, controlsVisible, transformDefaultsWithControlsHidden,
                        canvasSize, intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
                        topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight, initialOffset,
                        startVelocity = velocity,
                        startOffset = offset,
                    )
                }
            }
        } else if (overshoot.x < -offsetExtentRequirement) {
            // A negative overshoot beyond a quarter width leads to previousMessage.
            Timber.tag("LightboxNav").i("Swipe left to $previousMessage")
            // The local keeps the name nextItem, but here it holds the previous neighbour.
            val nextItem = previousMessage.value
            if (nextItem == null) {
                // Nothing to navigate to: settle back to the defaults
                val startOffset = transformDefaults.value.offset
                setOffsetWithDefaults(
                    lockedGesture, density, transformState, scope, transformDefaults, rawTargetScale,
                    targetOffset, rawTargetOffset, targetScale, transformUpdateId, toggled,
                    flingOvershootThresholdSquared, controlsVisible, transformDefaultsWithControlsHidden,
                    canvasSize, intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
                    topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight, initialOffset,
                    endOffset = startOffset,
                    endScale = transformDefaults.value.scale,
                    immediate = false,
                )
            } else {
                // Mirrors the next-item case, with the width passed positive.
                val newOffset = Offset(
                    computeTransformOffset(
                        transformState.value,
                        canvasWidth,
                        canvasWidth
                    ),
                    0f
                )
                // Same hand-off as for the next item, but with the flag set to true.
                navigateTo(
                    transformState.value,
                    newOffset,
                    true,
                    nextItem
                ) { offset ->
                    setOffsetWithDefaults(
                        lockedGesture, density, transformState, scope, transformDefaults, rawTargetScale,
                        targetOffset, rawTargetOffset, targetScale, transformUpdateId, toggled,
                        flingOvershootThresholdSquared, controlsVisible, transformDefaultsWithControlsHidden,
                        canvasSize, intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
                        topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight, initialOffset,
                        startVelocity = velocity,
                        startOffset = offset,
                    )
                }
            }
        } else {
            // The overshoot stayed within a quarter width either way, so there is no navigation;
            // it settles back with the remaining velocity.
            setOffsetWithDefaults(
                lockedGesture, density, transformState, scope, transformDefaults, rawTargetScale,
                targetOffset, rawTargetOffset, targetScale, transformUpdateId, toggled,
                flingOvershootThresholdSquared, controlsVisible, transformDefaultsWithControlsHidden,
                canvasSize, intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
                topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight, initialOffset,
                startVelocity = velocity,
            )
        }
    } else {
        // Neither axis is locked, so the fling only settles within bounds using its velocity, with
        // no dismiss or navigation.
        setOffsetWithDefaults(
            lockedGesture, density, transformState, scope, transformDefaults, rawTargetScale,
            targetOffset, rawTargetOffset, targetScale, transformUpdateId, toggled,
            flingOvershootThresholdSquared, controlsVisible, transformDefaultsWithControlsHidden,
            canvasSize, intrinsicMediaSize, bottomBarPositionInRoot, bottomSystemBarsHeight,
            topSystemBarsHeight, reactionRenderedHeight, topAppBarHeight, initialOffset,
            startVelocity = velocity,
        )
    }
}
