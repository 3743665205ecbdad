// Stand-in: `E6.S1_2`, Compose ui's stringResource as the older lowered code calls it: w(id,
// composer, changed) (resources.StringResources.stringResource).
package E6

import androidx.compose.runtime.Composer

object S1_2 {
    @JvmStatic
    fun w(id: Int, composer: Composer, changed: Int): String =
        resources.StringResources.stringResource(id, composer, changed)
}
