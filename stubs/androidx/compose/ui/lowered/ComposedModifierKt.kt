// Stand-in for Compose ui's ComposedModifierKt file facade (Kotlin can't see facades), with the
// members the lowered code calls: `c(composer, modifier)` materializes a modifier in the
// composition, `a(modifier, inspectorInfo, factory)` is `composed`.
package androidx.compose.ui.lowered

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.InspectorInfo

object ComposedModifierKt {
    /** materializeModifier */
    @JvmStatic fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** composed(modifier, inspectorInfo, factory) */
    @JvmStatic fun a(modifier: Modifier, inspectorInfo: (InspectorInfo) -> Unit, factory: Function3<Modifier, Composer, Int, Modifier>): Modifier =
        modifier.composed(inspectorInfo) { factory(this, currentComposer, 0) }

    @JvmStatic fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
