/*
 * Exposes constant a, which is 0; the object's first access runs its init calls.
 */
package androidx.compose.foundation

import androidx.compose.foundation.layout.r2_2

object d_2 {
    val a = 0

    /**
     * Runs once, on first access to d_2, before a is read.
     */
    init {
        androidx.activity.compose.d0_2.l(4284900966L)
        r2_2.a(3, 0.0f)
    }
}
