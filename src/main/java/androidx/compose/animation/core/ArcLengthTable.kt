/*
 * Turns consecutive key points into quarter-ellipse or straight segments that can be followed at
 * constant speed. The outer class picks each interval's arc mode and builds one a_2 per coordinate
 * pair. Each a_2 measures its quarter ellipse and inverts that into j, a table from arc-length
 * fraction to angle fraction. Calling c() with a time stores the sine and cosine of the angle in h
 * and i, which a() and b() then read to give a velocity.
 */
package androidx.compose.animation.core

import java.util.Arrays
import math.MathUtils

// Arcs between consecutive time points; each interval holds one arc per pair of coordinates.
class q_2(modes: IntArray, timePoints: FloatArray, points: Array<FloatArray>) {

    @JvmField
    val a: Array<Array<a_2>>

    init {
        var lastMode = 1
        var mode = 1
        // Mode 0 maps to straight (3), and 4 and 5 depend on the sign of dy; any other value
        // reuses the previous interval's mode, and lastMode changes only for 1, 2 and 3.
        a = Array(timePoints.size - 1) { index ->
            when (modes[index]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                // Starting from lastMode 1, modes 3, 3, 3 give arc modes 2, 1, 2.
                3 -> {
                    // Alternates the starting direction relative to the previous arc.
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = points[index]
            val end = points[index + 1]
            val startTime = timePoints[index]
            val endTime = timePoints[index + 1]
            // Number of pairs rounded up: 4 coordinates give 2 arcs, which read indices (0,1) and
            // (2,3).
            val arcCount = start.size / 2 + start.size % 2
            Array(arcCount) { arcIndex ->
                val offset = arcIndex * 2
                a_2(mode, startTime, endTime, start[offset], start[offset + 1], end[offset], end[offset + 1])
            }
        }
    }

    class a_2(
        mode: Int,
        @JvmField val a: Float,
        @JvmField val b: Float,
        @JvmField val c: Float,
        @JvmField val d: Float,
        @JvmField val e: Float,
        @JvmField val f: Float
    ) {
        @JvmField
        var h = 0f

        @JvmField
        var i = 0f

        @JvmField
        val m: Float

        @JvmField
        val k: Float

        // Maps evenly spaced arc-length fractions to angle fractions.
        @JvmField
        val j: FloatArray

        @JvmField
        val n: Float

        @JvmField
        val o: Float

        @JvmField
        val q: Float

        @JvmField
        val r: Float

        @JvmField
        val g: Float

        @JvmField
        val l: Float

        @JvmField
        val p: Boolean

        init {
            val dx = e - c
            val dy = f - d
            // Vertical arcs make m -1, which picks the other ellipse centre and makes c() run time
            // backwards.
            val vertical = mode == 1 || (mode == 4 && dy > 0.0f) || (mode == 5 && dy < 0.0f)
            m = if (vertical) -1.0f else 1.0f
            k = 1 / (b - a)
            j = FloatArray(101)
            var linear = mode == 3
            // A straight line is used when mode is 3 or either side is under 0.001, so the ellipse
            // branch always has two non-degenerate radii.
            if (!linear && !(Math.abs(dx) < 0.001f) && !(Math.abs(dy) < 0.001f)) {
                n = dx * m
                o = dy * -m
                q = if (vertical) e else c
                r = if (vertical) d else f
                val width = e - c
                val height = d - f
                var length = 0.0f
                var lastX = 0.0f
                var lastY = height
                // Accumulated length of the quarter ellipse, sampled at each degree.
                for (step in 1..90) {
                    // step * 90.0 / 90 is step degrees, so the samples run from 1 to 90 degrees.
                    val angle = Math.toRadians(step * 90.0 / 90).toFloat().toDouble()
                    val x = Math.sin(angle).toFloat() * width
                    val y = Math.cos(angle).toFloat() * height
                    length += Math.hypot((x - lastX).toDouble(), (y - lastY).toDouble()).toFloat()
                    r_2.a[step] = length
                    lastX = x
                    lastY = y
                }
                g = length
                val lut = r_2.a
                for (step in 1..90) {
                    lut[step] /= length
                }
                for (index in j.indices) {
                    val position = index / 100.0f
                    // Inverts the cumulative table. An exact hit at degree k gives k/90; otherwise
                    // the two neighbours are interpolated. For position 0.5 with lut[44]=0.49 and
                    // lut[45]=0.51, the search returns -46, lower is 44, and j = (0.01/0.02 +
                    // 44)/90 = 44.5/90.
                    val found = Arrays.binarySearch(lut, 0, 91, position)
                    if (found >= 0) {
                        j[index] = found / 90.0f
                    } else if (found == -1) {
                        j[index] = 0.0f
                    } else {
                        val insertion = -found
                        val lower = insertion - 2
                        val lowerValue = lut[lower]
                        j[index] = ((position - lowerValue) / (lut[insertion - 1] - lowerValue) + lower) / 90.0f
                    }
                }
                l = g * k
            } else {
                g = Math.hypot(dy.toDouble(), dx.toDouble()).toFloat()
                l = g * k
                // For straight arcs, q and r hold the constant velocity and n and o are NaN.
                q = dx * k
                r = dy * k
                n = Float.NaN
                o = Float.NaN
                linear = true
            }
            p = linear
        }

        /**
         * X-component of velocity: the tangent (n·cos, -o·sin) is rescaled to length l, then
         * signed by m. c() must have set h and i for the current time first.
         */
        fun a(): Float {
            val x = n * i
            val hypotenuse = Math.hypot(x.toDouble(), (-o * h).toDouble()).toFloat()
            val scale = l / hypotenuse
            return x * m * scale
        }

        /**
         * The matching y-component; together with a() it forms a vector of magnitude l.
         */
        fun b(): Float {
            val x = n * i
            val y = -o * h
            val hypotenuse = Math.hypot(x.toDouble(), y.toDouble()).toFloat()
            val scale = l / hypotenuse
            return y * m * scale
        }

        fun c(time: Float) {
            // Vertical arcs measure progress from the end time, so the angle runs the other way.
            val progress = (if (m == -1.0f) b - time else time - a) * k
            var angle = 0.0f
            if (!(progress <= 0.0f)) {
                angle = 1.0f
                // Progress below 1 keeps scaled under 100, so index + 1 stays within j's 101
                // entries.
                if (!(progress >= 1.0f)) {
                    val scaled = progress * 100
                    val index = scaled.toInt()
                    val table = j
                    val lower = table[index]
                    angle = MathUtils.interpolate(table[index + 1], lower, scaled - index, lower)
                }
            }
            val radians = (angle * 1.5707964f).toDouble()
            h = Math.sin(radians).toFloat()
            i = Math.cos(radians).toFloat()
        }
    }
}
