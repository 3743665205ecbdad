/*
 * A MeasurePolicy that passes z2.a_2.h and z2.a_2.g of the constraints to o0_2.n1, along with a
 * y0_2 built from the measurables, 1 and this policy, which carries the Boolean supplier a.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.n0_2
import androidx.compose.ui.layout.o0_2

class z1_2(@JvmField val a: Function0<Boolean>) : MeasurePolicy {
    override fun o0_2.measure(measurables: List<l0_2>, constraints: z2.a_2): n0_2 {
        return o0_2.n1(this, z2.a_2.h(constraints), z2.a_2.g(constraints), y0_2(measurables, 1, this@z1_2))
    }
}
