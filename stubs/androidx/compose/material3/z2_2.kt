// Stand-in for material3's MaterialTheme object under its minified name `z2_2`, as the app's
// lowered code reads it: `a(composer)` is MaterialTheme.colorScheme, `b(composer)`
// MaterialTheme.typography, `c(composer)` MaterialTheme.shapes, each read in the composition the
// passed Composer builds.
package androidx.compose.material3

import androidx.compose.foundation.lowered.evalLowered
import androidx.compose.runtime.Composer

object z2_2 {
    @JvmStatic
    fun a(composer: Composer): ColorScheme = evalLowered(composer) { MaterialTheme.colorScheme }

    @JvmStatic
    fun b(composer: Composer): Typography = evalLowered(composer) { MaterialTheme.typography }

    @JvmStatic
    fun c(composer: Composer): Shapes = evalLowered(composer) { MaterialTheme.shapes }
}
