// Stand-in for Compose ui's LayoutKt facade as the oldest lowered code (Composer `e_2`) calls it (its
// letters one before the older build's): c(modifier) is modifierMaterializerOf, and
// a(modifier, content, measurePolicy, composer, changed, mask) is Layout(content, modifier,
// measurePolicy) run on the passed Composer. Callers' import line changes to this package.
package androidx.compose.ui.layout.lowered.e2

import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.lowered.ComposeUiNode

@Suppress("UNCHECKED_CAST")
object LayoutKt {
    /** modifierMaterializerOf(modifier) */
    @JvmStatic
    fun c(modifier: Modifier): Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> =
        androidx.compose.ui.layout.lowered.LayoutKt.modifierMaterializerOf(modifier)

    /** Layout(content, modifier, measurePolicy) */
    @JvmStatic
    fun a(modifier: Any?, content: Function2<*, *, *>, measurePolicy: MeasurePolicy, composer: Composer, changed: Int, mask: Int) =
        invokeLowered(composer) {
            Layout({ (content as (Composer, Int) -> Any?)(currentComposer, 0) }, modifierOf(modifier), measurePolicy)
        }
}
