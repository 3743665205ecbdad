package androidx.compose.material3.internal

import androidx.compose.runtime.s3_2

/**
 * Branch 0 writes the state's value as alpha; any other c builds an offset from it.
 */
class c2_2(val d: s3_2<*>, val c: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (c) {
            0 -> {
                (o as androidx.compose.ui.graphics.q0_2).alpha = (d.value as Number).toFloat()
                return Unit
            }
            else -> {
                val valueInt = (o as z2.c_2).t0((d.value as z2.f_2).c)
                // Only x is set from the converted value; the lower 32 bits, which hold y, are
                // always 0.
                return z2.j((valueInt.toLong() shl 32) or (0L and 0xFFFFFFFFL))
            }
        }
    }
}
