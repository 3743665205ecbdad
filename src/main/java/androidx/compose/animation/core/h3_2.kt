/*
 * Builds two fixed values once: a y1.d_2 from four 1.0 values, and b0_2.Y over nine pairs of u2_2
 * members with Float weights of 1.0, 0.01 or 0.4.
 */
package androidx.compose.animation.core

object h3_2 {
   @JvmField
   val a: y1.d_2

   @JvmField
   val b: Any

   init {
      val one = 1.0F
      a = y1.d_2(1.0F, 1.0F, 1.0F, 1.0F)
      val small = 0.01F
      val medium = 0.4F
      b = kotlin.collections.b0_2.Y(
         arrayOf(
            Pair(u2_2.b, one),
            Pair(u2_2.h, one),
            Pair(u2_2.g, one),
            Pair(u2_2.a, small),
            Pair(u2_2.i, one),
            Pair(u2_2.e, one),
            Pair(u2_2.f, one),
            Pair(u2_2.c, medium),
            Pair(u2_2.d, medium)
         )
      )
   }
}
