// Stand-in: `common.ListUtils`, a class R8 merged from library statics; the member the app calls is
// androidx.activity.compose.BackHandler, lowered (Composer, changed flags and default mask passed by
// hand): it runs the library composable from the passed Composer.
package common

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lowered.invokeLowered

object ListUtils {
    @JvmStatic fun BackHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        invokeLowered(composer) { BackHandler(enabled || (mask and 1) != 0, onBack) }
}
