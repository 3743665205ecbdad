// Stand-in: a name the app's code gives a compiler-made outline of StringBuilder calls
// (androidx.camera.camera2.internal): appendAll(a, b, c, d, e) returns a StringBuilder holding the
// five values in order.
package androidx.camera.camera2.internal

object UtilityCallbacks {
    @JvmStatic
    fun appendAll(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)
}
