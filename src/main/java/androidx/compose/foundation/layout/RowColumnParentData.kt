/*
 * Stores a row or column child's weight, fill flag and cross-axis alignment. It has value-based
 * equality, a matching hash and a string form.
 */
package androidx.compose.foundation.layout

/**
 * The constructor parameter i is never stored or read. Every instance starts with weight 0, fill
 * true and no alignment.
 */
class RowColumnParentData(i: Int) {
    var weight: Float = 0f
    var fill: Boolean = true
    var crossAxisAlignment: CrossAxisAlignment? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowColumnParentData) return false
        // Float.compareTo is used instead of ==, so two NaN weights count as equal, while 0f and
        // -0f count as different.
        if (weight.compareTo(other.weight) != 0) return false
        if (fill != other.fill) return false
        if (crossAxisAlignment != other.crossAxisAlignment) return false
        return true
    }

    override fun hashCode(): Int {
        // Float.hashCode is computed from the float's bits, which keeps the hash consistent with
        // the compareTo equality above.
        var result = weight.hashCode()
        result = result * 31 + fill.hashCode()
        result = result * 31 + (crossAxisAlignment?.hashCode() ?: 0)
        // flowLayoutData is always null and contributes nothing
        return result * 31
    }

    override fun toString(): String =
        "RowColumnParentData(weight=$weight, fill=$fill, crossAxisAlignment=$crossAxisAlignment, flowLayoutData=null)"
}
