// Stand-in: `no.k_2`, the name the lowered code gives Kotlin's RangesKt (R8 merged): O(value, min) =
// value.coerceAtLeast(min) for comparables (a dp floor).
package no

object k_2 {
    @JvmStatic
    fun <T : Comparable<T>> O(value: T, minimumValue: T): T = value.coerceAtLeast(minimumValue)
}
