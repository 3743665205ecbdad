/*
 * j turns a global index into a key. i().b(index) picks the interval, and the interval's key
 * function gets the index minus interval.a; for example, index 12 in an interval starting at 10
 * passes 2. j(index) is used when there is no function or it returns null.
 */
package androidx.compose.foundation.lazy.layout

abstract class w_2<Interval : w_2.a_2> {
    abstract fun i(): c2_2

    fun j(index: Int): Any {
        val interval = i().b(index)
        return interval.c.getKey()?.invoke(index - interval.a) ?: androidx.compose.foundation.lazy.layout.j(index)
    }

    interface a_2 {
        public open fun getKey(): ((Int) -> Any?)? {
            return null
        }

        val type: (Int) -> Any?
            get() = a.c

        // Default type lookup: every index maps to null.
        class a : (Int) -> Any? {
            override fun invoke(index: Int): Any? {
                return null
            }

            companion object {
                @JvmField
                val c = a()
            }
        }
    }
}
