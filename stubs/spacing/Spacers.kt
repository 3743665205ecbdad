// Stand-in: `Spacers`, the name the app gives foundation-layout's Spacer as lowered code calls it
// (Composer first): spacer(composer, modifier) runs Spacer(modifier) from the passed Composer.
package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.Modifier

object Spacers {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = runComposable(composer, 0) { Spacer(modifier) }
}
