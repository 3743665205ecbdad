// Stand-in: `mathutil.FloatMath`, the name the app gives an R8-outlined float step of a linear
// colour blend: lerp(end, start, fraction, base) = (end - start) * fraction + base.
package mathutil

object FloatMath {
    @JvmStatic
    fun lerp(end: Float, start: Float, fraction: Float, base: Float): Float = (end - start) * fraction + base
}
