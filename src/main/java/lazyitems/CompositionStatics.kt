/*
 * Keeps five values as JvmField statics, created once when the object is first used. Each is made
 * by passing a numbered argument to a constructor and wrapping the result in n0_2.
 */
package lazyitems

import androidx.activity.compose.n_2
import androidx.compose.foundation.n1_2
import androidx.compose.foundation.text.d0_2
import androidx.compose.material.u0_2
import androidx.compose.runtime.n0_2

internal object CompositionStatics {
    @JvmField
    val navigationHost = n0_2(d0_2(26))

    @JvmField
    val buttonDefaults = n0_2(u0_2(20))

    @JvmField
    val scrollConfig = n0_2(androidx.navigation3.ui.a_2(24))

    @JvmField
    val LocalReminderDialogViewModel = n0_2(n1_2(17))

    @JvmField
    val iconDefaults = n0_2(n_2(18))
}
