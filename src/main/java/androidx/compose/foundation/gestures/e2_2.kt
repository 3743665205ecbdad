/*
 * Gesture geometry over packed offsets: e starts transform detection on a pointer scope, while b
 * averages the positions of changes whose d and h flags are both set, and c and d measure those
 * changes against that centroid. b can use current (c) or previous (g) positions, and d calls it
 * both ways, so each change's angle is taken about the centroid of its own time and rotation stays
 * relative to a moving center.
 */
@file:JvmName("e2_2")

package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.k_2
import androidx.compose.ui.input.pointer.s
import androidx.compose.ui.input.pointer.y_2
import com.fenlavel.conversation.ui.components.lightbox.LightboxKt
import kotlin.math.atan2
import y1.c_2

suspend fun y_2.e(onGesture: LightboxKt.c.a) {
    ForEachGestureKt.c(this, `TransformGestureDetectorKt$detectTransformGestures$2`(true, onGesture, null))
}

/**
 * Reads x from the high 32 bits and y from the low 32 bits and returns -atan2(x, y) converted to
 * degrees; a zero offset yields 0 instead of an undefined angle.
 */
fun a(offset: Long): Float {
    val xBits = (offset shr 32).toInt()
    if (Float.fromBits(xBits) == 0.0f && Float.fromBits((offset and 0xffffffffL).toInt()) == 0.0f) {
        return 0.0f
    }
    return -atan2(Float.fromBits(xBits), Float.fromBits((offset and 0xffffffffL).toInt())) * 180.0f / 3.1415927f
}

fun b(changedToUpIgnoreConsumed: k_2, useCurrent: Boolean): Long {
    val list: List<s> = changedToUpIgnoreConsumed.a
    val count = list.size
    var sum = 0L
    var weight = 0
    for (i in 0 until count) {
        val change = list[i]
        if (change.d && change.h) {
            // Only changes with both d and h set count; their positions are summed through c_2.j
            // and divided by their number through c_2.c.
            sum = c_2.j(sum, if (useCurrent) change.c else change.g)
            weight++
        }
    }
    if (weight == 0) {
        // Both packed halves are NaN: there is no pressed pointer to average.
        return 9205357640488583168L
    }
    return c_2.c(sum, weight)
}

fun c(changedToUpIgnoreConsumed: k_2, useCurrent: Boolean): Float {
    val centroid = b(changedToUpIgnoreConsumed, useCurrent)
    var total = 0.0f
    // b applies the same d and h filter, so past this sentinel check weight is at least one and
    // the division below cannot be by zero.
    if (c_2.d(centroid, 9205357640488583168L)) {
        return 0.0f
    }
    val list: List<s> = changedToUpIgnoreConsumed.a
    val size = list.size
    var weight = 0
    for (i in 0 until size) {
        val change = list[i]
        if (change.d && change.h) {
            total = c_2.e(c_2.i(if (useCurrent) change.c else change.g, centroid)) + total
            weight++
        }
    }
    return total / weight
}

fun d(changedToUpIgnoreConsumed: k_2): Float {
    val list: List<s> = changedToUpIgnoreConsumed.a
    val size = list.size
    var pressedCount = 0
    for (i in 0 until size) {
        val change = list[i]
        pressedCount += if (change.h && change.d) 1 else 0
    }
    // Rotation needs at least two qualifying pointers; with fewer, or when the total weight is
    // zero, 0 is returned.
    if (pressedCount >= 2) {
        val currentCentroid = b(changedToUpIgnoreConsumed, true)
        val previousCentroid = b(changedToUpIgnoreConsumed, false)
        val count = list.size
        var weightSum = 0.0f
        var weightedRotation = 0.0f
        for (i in 0 until count) {
            val change = list[i]
            if (change.d && change.h) {
                val position = change.c
                val previousOffset = c_2.i(change.g, previousCentroid)
                val currentOffset = c_2.i(position, currentCentroid)
                val previousAngle = a(previousOffset)
                var angleDiff = a(currentOffset) - previousAngle
                val weight = c_2.e(c_2.j(currentOffset, previousOffset)) / 2.0f
                // Wraps the difference into the range -180 to 180: moving from 170 to -170 gives
                // -340, which is corrected to +20.
                if (angleDiff > 180.0f) {
                    angleDiff -= 360.0f
                } else if (angleDiff < -180.0f) {
                    angleDiff += 360.0f
                }
                weightedRotation += angleDiff * weight
                weightSum += weight
            }
        }
        if (weightSum != 0.0f) {
            return weightedRotation / weightSum
        }
    }
    return 0.0f
}
