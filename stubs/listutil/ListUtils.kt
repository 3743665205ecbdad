// Stand-in: `ListUtils`, the name the app's code gives a class that R8 merged from Kotlin standard
// library statics (kotlin.collections CollectionsKt/ArraysKt): listOf and mutableListOf of an
// array's elements.
package listutil

object ListUtils {
    @JvmStatic fun <T> fromArray(elements: Array<out T>): List<T> = elements.asList()
    @JvmStatic fun <T> mutableFromArray(elements: Array<out T>): MutableList<T> = mutableListOf(*elements)
}
