/*
 * Holds one mutable nullable Int, which stays null until a caller sets it.
 */
package androidx.compose.foundation.text

class IntegerHolder {
    @JvmField
    var intValue: Int? = null
}
