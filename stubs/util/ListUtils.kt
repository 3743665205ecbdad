// Stand-in: `ListUtils`, the name the app's code gives a class that R8 merged from Kotlin standard
// library statics (kotlin.collections CollectionsKt/ArraysKt). Each member hands on to the
// standard library function it stands for.
package util

object ListUtils {
    @JvmStatic fun <T> singletonList(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> asList(vararg elements: T): List<T> = elements.asList()
    @JvmStatic fun <T> wrapInList(element: T): List<T> = listOf(element)
    @JvmStatic fun <T : Any> listOfNotNull(element: T?): List<T> = kotlin.collections.listOfNotNull(element)
}
