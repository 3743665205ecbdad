/*
 * Keeps distinct Long values in insertion order in a LongArray stored as Any? in b, with a
 * counting the used slots. Adding checks membership first, so duplicates are ignored, and b must
 * already hold a LongArray before the first add.
 */
package androidx.compose.foundation.gestures

// Set of longs kept in the array held by [b], of which the first [a] entries are in use.
class g1_2 {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: Any? = null

    fun a(element: Long) {
        if (!b(element)) {
            val size = a
            var elements = b as LongArray
            if (size >= elements.size) {
                // Grows to the larger of size + 1 and double the capacity: 4 full slots become 8,
                // and an empty array grows to 1.
                val newSize = (size + 1).coerceAtLeast(elements.size * 2)
                elements = elements.copyOf(newSize)
                b = elements
            }
            elements[size] = element
            if (size >= this.a) {
                a = size + 1
            }
        }
    }

    fun b(element: Long): Boolean {
        val size = a
        for (i in 0 until size) {
            if ((b as LongArray)[i] == element) {
                return true
            }
        }

        return false
    }

    fun c(element: Long) {
        val size = a
        for (i in 0 until size) {
            if (element == (b as LongArray)[i]) {
                // Shifting keeps the remaining order; the old last slot keeps a stale value but
                // falls outside a after the decrement.
                for (j in i until a - 1) {
                    val elements = b as LongArray
                    elements[j] = elements[j + 1]
                }
                a -= 1
                break
            }
        }
    }
}
