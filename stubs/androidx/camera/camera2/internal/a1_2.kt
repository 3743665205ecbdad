// Stand-in: the shipped minified outline holder a1_2 (androidx.camera.camera2.internal), for its
// member that is a compiler-made outline of a data class hash step: a(h, m, o) = (h + o's hash) * m.
package androidx.camera.camera2.internal

object a1_2 {
    @JvmStatic
    fun a(hash: Int, multiplier: Int, value: Any?): Int = (hash + value.hashCode()) * multiplier
}
