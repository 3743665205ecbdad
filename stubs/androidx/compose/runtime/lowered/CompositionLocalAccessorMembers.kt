// Stand-in: the minified member of CompositionLocalAccessorScope (`x_2`) that lowered code calls:
// q(local) = local.currentValue, the local's value where the computed default is read.
package androidx.compose.runtime.lowered

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalAccessorScope

fun <T> CompositionLocalAccessorScope.q(local: CompositionLocal<T>): T = local.currentValue
