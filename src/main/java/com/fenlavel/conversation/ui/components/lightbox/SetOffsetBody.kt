/*
 * Drives the lightbox media's transform animation from gesture updates and keeps the offset target
 * states in step with it. setOffsetBody either snaps or animates to a new transform or, when a
 * velocity is given, runs a decay fling or a velocity-carrying animation. Each decay frame goes
 * through syncOffsetState to updateOffsetState, which mirrors the animated offset into the target
 * states and launches a settle when the fling overshoots. A shared AtomicLong tags each update so
 * that a cancelled update can tell whether a newer one replaced it.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.splineBasedDecay
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Serves as the per-frame callback of the decay fling and passes every argument unchanged to
 * updateOffsetState.
 */
fun syncOffsetState(
    flingOvershootThreshold: Float,
    scope: CoroutineScope,
    targetOffset: MutableState<Offset>,
    rawTargetOffset: MutableState<Offset>,
    controlsVisible: MutableState<Boolean>,
    targetScale: FloatState,
    transformDefaults: MutableState<TransformDefaults>,
    canvasSize: MutableState<Size?>,
    intrinsicMediaSize: MutableState<IntSize?>,
    bottomBarPositionInRoot: MutableState<Rect?>,
    bottomSystemBarsHeight: Int,
    topSystemBarsHeight: Int,
    reactionRenderedHeight: MutableFloatState,
    topAppBarHeight: MutableFloatState,
    transformState: Animatable<TransformState, AnimationVector4D>,
) {
    updateOffsetState(
        flingOvershootThreshold,
        scope,
        targetOffset,
        rawTargetOffset,
        controlsVisible,
        targetScale,
        transformDefaults,
        canvasSize,
        intrinsicMediaSize,
        bottomBarPositionInRoot,
        bottomSystemBarsHeight,
        topSystemBarsHeight,
        reactionRenderedHeight,
        topAppBarHeight,
        transformState,
    )
}

private fun updateOffsetState(
    flingOvershootThreshold: Float,
    scope: CoroutineScope,
    targetOffset: MutableState<Offset>,
    rawTargetOffset: MutableState<Offset>,
    controlsVisible: MutableState<Boolean>,
    targetScale: FloatState,
    transformDefaults: MutableState<TransformDefaults>,
    canvasSize: MutableState<Size?>,
    intrinsicMediaSize: MutableState<IntSize?>,
    bottomBarPositionInRoot: MutableState<Rect?>,
    bottomSystemBarsHeight: Int,
    topSystemBarsHeight: Int,
    reactionRenderedHeight: MutableFloatState,
    topAppBarHeight: MutableFloatState,
    transformState: Animatable<TransformState, AnimationVector4D>,
) {
    // Both targets follow the animation, so code that reads targetOffset after the fling sees
    // where it stopped.
    targetOffset.value = transformState.value.offset
    rawTargetOffset.value = transformState.value.offset

    // This is where the media should rest for the current scale, controls and bar sizes, and the
    // check below measures the fling's distance from it.
    val target = calculateOffsetWithDefaults(
        transformState.value.offset,
        controlsVisible,
        targetScale,
        transformDefaults,
        canvasSize,
        intrinsicMediaSize,
        bottomBarPositionInRoot,
        bottomSystemBarsHeight,
        topSystemBarsHeight,
        reactionRenderedHeight,
        topAppBarHeight,
    )
    // Compared against a squared threshold, so the squared distance is enough
    if ((target - transformState.value.offset).getDistanceSquared() > flingOvershootThreshold) {
        // The settle is launched in scope because the frame callback of animateDecay is not a
        // suspend function.
        scope.launch {
            settleTransformState(transformState)
        }
    }
}

/**
 * Applies one transform update and suspends until its animation ends. With a velocity, a null
 * offsetToSet means a free decay fling, and a non-null one means an animation to newTransformState
 * that starts with that velocity.
 */
suspend fun setOffsetBody(
    transformUpdateId: AtomicLong,
    offsetToSet: Offset?,
    newOffset: Offset?,
    newScale: Float?,
    snap: Boolean,
    velocity: Velocity?,
    newTransformState: TransformState,
    currentLockedGesture: LockedInGesture?,
    shouldLockInToGestures: Boolean,
    transformState: Animatable<TransformState, AnimationVector4D>,
    density: Density,
    navigationSwipeInOffset: Offset?,
    oldTransformState: TransformState,
    toggled: MutableState<Boolean>,
    flingOvershootThresholdSquared: Float,
    scope: CoroutineScope,
    targetOffset: MutableState<Offset>,
    rawTargetOffset: MutableState<Offset>,
    controlsVisible: MutableState<Boolean>,
    targetScale: FloatState,
    transformDefaults: MutableState<TransformDefaults>,
    canvasSize: MutableState<Size?>,
    intrinsicMediaSize: MutableState<IntSize?>,
    bottomBarPositionInRoot: MutableState<Rect?>,
    bottomSystemBarsHeight: Int,
    topSystemBarsHeight: Int,
    reactionRenderedHeight: MutableFloatState,
    topAppBarHeight: MutableFloatState,
    initialOffset: Long,
) {
    // While the lightbox is not toggled, updates are dropped without bumping the update counter.
    if (!toggled.value) {
        Logger2.tag("Lightbox")
        Logger2.assert("Ignore updated offset, not toggled")
        return
    }
    // A fresh id for each update, so a later cancellation can be checked against the counter.
    val updateId = transformUpdateId.incrementAndGet()
    if (velocity != null) {
        // A locked gesture keeps only its own axis: velocity (300, -50) under HORIZONTAL becomes
        // (300, 0). With no locked gesture but locking required, the velocity becomes zero.
        val limitedVelocity =
            when (currentLockedGesture) {
                LockedInGesture.HORIZONTAL -> Offset(velocity.x, 0f)
                LockedInGesture.VERTICAL -> Offset(0f, velocity.y)
                else ->
                    if (shouldLockInToGestures) {
                        Offset.Zero
                    } else {
                        Offset(velocity.x, velocity.y)
                    }
            }
        // Serves as the initial velocity in the four-value animation space, so only the offset
        // gets velocity and scale and toggle percent get none.
        val toSet =
            TransformState(
                scale = 0f,
                offset = limitedVelocity,
                toggledPercent = 0f,
            )
        if (offsetToSet == null) {
            try {
                // A zero velocity skips the decay, and control goes straight to the default
                // adjustment below.
                if (limitedVelocity != Offset.Zero) {
                    // Each frame passes this Animatable to syncOffsetState, which keeps the
                    // targets current and may launch a settle.
                    transformState.animateDecay(toSet, splineBasedDecay(density)) {
                        syncOffsetState(
                            flingOvershootThresholdSquared,
                            scope,
                            targetOffset,
                            rawTargetOffset,
                            controlsVisible,
                            targetScale,
                            transformDefaults,
                            canvasSize,
                            intrinsicMediaSize,
                            bottomBarPositionInRoot,
                            bottomSystemBarsHeight,
                            topSystemBarsHeight,
                            reactionRenderedHeight,
                            topAppBarHeight,
                            this,
                        )
                    }
                }
            } catch (ex: CancellationException) {
                // If the counter still equals this id, no newer update caused the cancellation, so
                // the method goes on to adjust the offset. Otherwise the newer update owns the
                // animation and the exception propagates.
                if (transformUpdateId.get() == updateId) {
                    // no newer update has started, don't propagate
                } else {
                    throw ex
                }
            } catch (e: IllegalStateException) {
                // Returning here skips the offset adjustment and the toggle check at the end.
                Logger2.error(e, "Cannot fling, animation race condition?")
                return
            }

            // After a fling, targetOffset holds the last frame's offset, which updateOffsetState
            // wrote.
            val currentTargetOffset = targetOffset.value
            val targetOffsetWithDefaults =
                calculateOffsetWithDefaults(
                    currentTargetOffset,
                    controlsVisible,
                    targetScale,
                    transformDefaults,
                    canvasSize,
                    intrinsicMediaSize,
                    bottomBarPositionInRoot,
                    bottomSystemBarsHeight,
                    topSystemBarsHeight,
                    reactionRenderedHeight,
                    topAppBarHeight,
                )
            // The targets are set to the destination before the animation starts, so readers see
            // the final offset while it runs.
            if (targetOffsetWithDefaults != targetOffset.value) {
                targetOffset.value = targetOffsetWithDefaults
                rawTargetOffset.value = targetOffsetWithDefaults
                val newState = transformState.value.copy(offset = targetOffsetWithDefaults)
                transformState.animateTo(newState)
            }
        } else {
            // Snapping first makes the velocity animation start from the swipe-in offset and keep
            // the old state's other values.
            if (navigationSwipeInOffset != null) {
                transformState.snapTo(oldTransformState.copy(offset = navigationSwipeInOffset))
                Logger2.tag("LightboxNav/LB_DBG")
                Logger2.assert(
                    "Snap from ${oldTransformState.offset} to $navigationSwipeInOffset: ${transformState.value.offset}"
                )
            } else {
                Logger2.tag("LightboxNav/LB_DBG")
                Logger2.assert("Swipe fling start")
            }
            // Unlike in the decay branch, a cancellation here always propagates.
            try {
                transformState.animateTo(
                    targetValue = newTransformState,
                    initialVelocity = toSet,
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: IllegalStateException) {
                Logger2.error(e, "Cannot animate with velocity, animation race condition?")
                return
            }
        }
    } else {
        // With no velocity, snap jumps at once, and the other path stops any running animation
        // before it animates.
        if (snap) {
            transformState.snapTo(newTransformState)
        } else {
            transformState.stop()
            transformState.animateTo(newTransformState)
        }
    }

    // The toggle is read again because it may have been switched off while the animations above
    // suspended. In that case the media animates to the cleared state.
    if (toggled.value == false) {
        val clearState = toTransformState(
            controlsVisible,
            initialOffset,
            transformDefaults,
            toggled.value,
        )
        // Advancing the counter makes an update with an earlier id see a newer id if it is
        // cancelled, so it rethrows. The logged id is the value before the increment.
        val clearId = transformUpdateId.getAndIncrement()
        Logger2.tag("Lightbox")
        Logger2.kind("May have missed a toggle clear, invoke now -> $clearState, $clearId")
        transformState.stop()
        transformState.animateTo(clearState)
    }
}
