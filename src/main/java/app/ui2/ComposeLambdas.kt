/*
 * Holds two ComposableLambdaImpl instances created once, each with the integer from its field name
 * and false.
 */
package app.ui2

import androidx.compose.foundation.lazy.q0_2
import androidx.compose.material3.internal.e_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

object ComposeLambdas {
    @JvmField
    val `$lambda$934978326`: ComposableLambdaImpl = ComposableLambdaImpl(934978326, e_2(10), false)

    @JvmField
    val `$lambda$-290623043`: ComposableLambdaImpl = ComposableLambdaImpl(-290623043, q0_2(16), false)
}
