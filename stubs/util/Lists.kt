// Stand-in: `util.Lists`, the name the app gives Kotlin's listOf statics (R8 merged): of(elements).
package util

object Lists {
    @JvmStatic fun <T> of(vararg elements: T): List<T> = elements.asList()
}
