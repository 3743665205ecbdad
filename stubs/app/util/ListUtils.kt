// Stand-in: `ListUtils`, the name the app's code gives a class that R8 merged from Kotlin standard
// library statics (kotlin.collections CollectionsKt/ArraysKt). Each member hands on to the
// standard library function it stands for.
package app.util

object ListUtils {
    @JvmStatic fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)
    @JvmStatic fun <T> singleOrNull(list: List<T>): T? = list.singleOrNull()
}
