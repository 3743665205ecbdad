// Stand-in: the shipped minified helper object m0_2 (androidx.camera.camera2.internal), for its
// member that is a compiler-made outline of StringBuilder calls: o(builder, a, b, c, d) appends
// the four values in order (a null appends "null", as StringBuilder.append does); k(a, b) is the
// outline of a two-part string concatenation.
package androidx.camera.camera2.internal

object m0_2 {
    @JvmStatic
    fun o(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        builder.append(a).append(b).append(c).append(d)
    }

    @JvmStatic
    fun k(a: String?, b: String?): String = StringBuilder().append(a).append(b).toString()
}
