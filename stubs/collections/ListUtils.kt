// Stand-in: `ListUtils`, the name the app's code gives a class that R8 merged from Kotlin standard
// library statics (kotlin.collections CollectionsKt/ArraysKt): listOf of one element or of an
// array, and the count overflow failure of count()). Each member hands on to the standard library.
package collections

object ListUtils {
    @JvmStatic fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)
    @JvmStatic fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()
    @JvmStatic fun <T> toList(element: T): List<T> = kotlin.collections.listOf(element)
    @JvmStatic fun throwCountOverflow(): Nothing = throw ArithmeticException("Count overflow has happened.")
}
