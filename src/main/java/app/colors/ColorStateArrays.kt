/*
 * Android state specs: checked, and via the negated attribute, not checked.
 */
package app.colors

object ColorStateArrays {
    @JvmField
    val checkedState = intArrayOf(android.R.attr.state_checked)

    @JvmField
    val uncheckedState = intArrayOf(-android.R.attr.state_checked)
}
