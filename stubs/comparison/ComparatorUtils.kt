// Stand-in: the Kotlin standard library's comparison helper (kotlin.comparisons.compareValues,
// ComparisonsKt) under the name the app's comparators call it by; hands on to the library.
package comparison

object ComparatorUtils {
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
