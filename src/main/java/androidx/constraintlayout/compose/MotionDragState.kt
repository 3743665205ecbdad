/*
 * Immutable value snapshot of a drag: whether active, its offset and velocity.
 */
package androidx.constraintlayout.compose

import geometry.DragOffset
import motion.DragVelocity

data class MotionDragState(val isDragging: Boolean, val dragAmount: DragOffset, val velocity: DragVelocity)
