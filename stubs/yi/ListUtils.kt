// Stand-in: `ListUtils`, the name the app's code gives a class that R8 merged from Kotlin standard
// library statics (kotlin.collections CollectionsKt/ArraysKt): listOf, listOfNotNull, emptyList.
package yi

object ListUtils {
    @JvmStatic fun <T> toSingletonList(element: T): List<T> = listOf(element)
    @JvmStatic fun <T : Any> listOfNotNull(element: T?): List<T> = kotlin.collections.listOfNotNull(element)
    @JvmStatic fun <T> empty(): List<T> = emptyList()
}
