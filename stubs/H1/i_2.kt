// Stand-in: `H1.i_2`, the R8-outlined materializer-then-group helper of the older lowered layout
// code: c(changed, materializer, updater, composer, key) (content.ComposeContentHost.invokeContent).
package H1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.lowered.ComposeUiNode

object i_2 {
    @JvmStatic
    fun c(changed: Int, materializer: Function3<*, *, *, *>, updater: SkippableUpdater<ComposeUiNode>, composer: Composer, key: Int) =
        content.ComposeContentHost.invokeContent(changed, materializer, updater, composer, key)
}
