/*
 * Holds five shared ComposableLambdaImpl instances. Each is created once with the integer from its
 * field name, a lambda object built from a small integer, and false.
 */
package app.ui2

import androidx.compose.foundation.lazy.s0_2
import androidx.compose.material.v_2
import androidx.compose.material.z3_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.r2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

object ComposeLambdaHolder {
    @JvmField
    val `$lambda$1315552464`: ComposableLambdaImpl = ComposableLambdaImpl(1315552464, z3_2(19), false)

    @JvmField
    val `$lambda$-1227974607`: ComposableLambdaImpl = ComposableLambdaImpl(-1227974607, e3_2(10), false)

    @JvmField
    val `$lambda$1338753356`: ComposableLambdaImpl = ComposableLambdaImpl(1338753356, v_2(24), false)

    @JvmField
    val `$lambda$1408075368`: ComposableLambdaImpl = ComposableLambdaImpl(1408075368, s0_2(22), false)

    @JvmField
    val `$lambda$-1876671893`: ComposableLambdaImpl = ComposableLambdaImpl(-1876671893, r2_2(23, 0.toByte()), false)
}
