/*
 * Moves a float between two values over a fixed duration after a fixed delay, shaping progress
 * with the easing b. c clamps elapsed time into [0, duration] and interpolates, d estimates
 * velocity from c one millisecond earlier, and e returns delay plus duration. Example: with a =
 * 100, no delay and b.a returning its input, play time 50 ms maps 0 to 10 into 5.
 */
package androidx.compose.animation.core

// a: duration in milliseconds, b: easing, c/d: duration and delay in nanoseconds
class i0_2(@JvmField val a: Int, delayMillis: Int, @JvmField val b: y_2) : e0_2 {
   @JvmField
   val c: Long = a * 1000000L

   @JvmField
   val d: Long = delayMillis * 1000000L

   override fun c(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
      var elapsed = playTimeNanos - d
      if (elapsed < 0L) {
         elapsed = 0L
      }
      val duration = c
      val clamped = if (elapsed > duration) duration else elapsed
      // A zero duration jumps straight to fraction 1, which also avoids dividing by zero.
      val fraction = if (a == 0) 1.0F else clamped.toFloat() / duration
      val eased = b.a(fraction)
      return targetValue * eased + (1 - eased) * initialValue
   }

   override fun d(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
      var elapsed = playTimeNanos - d
      if (elapsed < 0L) {
         elapsed = 0L
      }
      var clamped = c
      if (elapsed <= clamped) {
         clamped = elapsed
      }
      if (clamped == 0L) {
         return initialVelocity
      }
      // velocity from the value change over the last millisecond
      val previous = c(clamped - 1000000L, initialValue, targetValue, initialVelocity)
      return (c(clamped, initialValue, targetValue, initialVelocity) - previous) * 1000.0F
   }

   override fun e(initialValue: Float, targetValue: Float, initialVelocity: Float): Long {
      return d + c
   }
}
