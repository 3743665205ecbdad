/*
 * A one-argument function: it reads the argument as an index into the list f and passes that
 * element to d, whatever the value of c.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.text

class i1_2 : (Any?) -> Any? {
    @JvmField
    val c: Int

    @JvmField
    val f: Any?

    @JvmField
    val d: Any?

    constructor(d: Any?, c: Int, f: Any?) {
        this.c = c
        this.d = d
        this.f = f
    }

    override fun invoke(arg: Any?): Any? {
        when (c) {
            else -> {
                val index = (arg as Number).toInt()
                return (d as (Any?) -> Any?).invoke((f as List<*>)[index])
            }
        }
    }
}
