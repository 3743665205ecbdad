/*
 * Wraps another v_2 and returns its offset results unchanged. Each result is also passed to s3_2
 * checks when the input offset lies within 0..c or 0..b.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.text.input.v_2

class r3_2(
    val a: v_2,
    val b: Int,
    val c: Int
) : v_2 {
    override fun a(offset: Int): Int = a.a(offset).also {
        if (offset in 0..c) {
            s3_2.c(it, b, offset)
        }
    }

    override fun b(offset: Int): Int =
        a.b(offset).also {
            if (offset in 0..b) {
                s3_2.b(it, c, offset)
            }
        }
}
