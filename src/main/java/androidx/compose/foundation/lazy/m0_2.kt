/*
 * Casts its argument to Number, reads it as an Int, and returns null.
 */
package androidx.compose.foundation.lazy

class m0_2 : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        (value as Number).toInt()
        return null
    }

    companion object {
        @JvmField
        val c = m0_2()
    }
}
