package utils

/**
 * The given lists one after another in a new list (the gallery merges its fetchers' pages so).
 */
fun <T> concatLists(vararg lists: List<T>): List<T> {
    val result = ArrayList<T>(lists.sumOf { it.size })
    lists.forEach { result.addAll(it) }
    return result
}
