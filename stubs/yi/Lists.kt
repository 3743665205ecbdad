// Stand-in: `yi.Lists`, the name the app gives Kotlin's listOf statics (R8 merged): of(array) is
// listOf of the array's elements.
package yi

object Lists {
    @JvmStatic fun <T> of(elements: Array<out T>): List<T> = elements.asList()
}
