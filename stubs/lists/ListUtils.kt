// Stand-in: `ListUtils`, the name the app's code gives a class that R8 merged from Kotlin standard
// library statics (kotlin.collections CollectionsKt/ArraysKt): listOf of elements or of an
// array's elements.
package lists

object ListUtils {
    @JvmStatic fun <T> listOf(vararg elements: T): List<T> = elements.asList()
    @JvmStatic fun <T> of(vararg elements: T): List<T> = elements.asList()
    @JvmStatic fun <T> toList(elements: Array<out T>): List<T> = elements.asList()
    @JvmStatic fun <T> toIntList(elements: Array<out T>): List<T> = elements.asList()
}
