/*
 * Exposes one shared stateSaver value, created once when the object initializes.
 */
package app.nav.scene

import androidx.activity.compose.r_2
import androidx.compose.runtime.n0_2

public object SceneStateSaver {
   public val stateSaver: n0_2<Any?> = n0_2(r_2(20))
}
