// Stand-in for Compose ui's ComposeUiNode (internal to the library) as lowered code names it: the
// node type of a Layout, and its companion's factory and setters, which are the library's own
// (read through ComposeUiNodeAccess). Readable names, and the minified ones of Compose 1.7+
// (`ComposeUiNode.Companion.b` = Constructor, `g` = SetMeasurePolicy, ...). Callers' import line
// changes to this package.
package androidx.compose.ui.node.lowered

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

@Suppress("UNCHECKED_CAST")
abstract class ComposeUiNode private constructor() {
    companion object {
        val Constructor: () -> ComposeUiNode = ComposeUiNodeAccess.constructor() as () -> ComposeUiNode
        val VirtualConstructor: () -> ComposeUiNode = ComposeUiNodeAccess.virtualConstructor() as () -> ComposeUiNode
        val SetModifier: ComposeUiNode.(Modifier) -> Unit = ComposeUiNodeAccess.setModifier() as ComposeUiNode.(Modifier) -> Unit
        val SetDensity: ComposeUiNode.(Density) -> Unit = ComposeUiNodeAccess.setDensity() as ComposeUiNode.(Density) -> Unit
        val SetResolvedCompositionLocals: ComposeUiNode.(CompositionLocalMap) -> Unit =
            ComposeUiNodeAccess.setResolvedCompositionLocals() as ComposeUiNode.(CompositionLocalMap) -> Unit
        val SetMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit =
            ComposeUiNodeAccess.setMeasurePolicy() as ComposeUiNode.(MeasurePolicy) -> Unit
        val SetLayoutDirection: ComposeUiNode.(LayoutDirection) -> Unit =
            ComposeUiNodeAccess.setLayoutDirection() as ComposeUiNode.(LayoutDirection) -> Unit
        val SetViewConfiguration: ComposeUiNode.(ViewConfiguration) -> Unit =
            ComposeUiNodeAccess.setViewConfiguration() as ComposeUiNode.(ViewConfiguration) -> Unit
        val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit = ComposeUiNodeAccess.setCompositeKeyHash() as ComposeUiNode.(Int) -> Unit
        val ApplyOnDeactivatedNodeAssertion: ComposeUiNode.() -> Unit =
            ComposeUiNodeAccess.applyOnDeactivatedNodeAssertion() as ComposeUiNode.() -> Unit
        /** The name of SetResolvedCompositionLocals in older Compose */
        val SetCompositionLocalMap get() = SetResolvedCompositionLocals

        // Minified names, Compose 1.7+
        val b get() = Constructor
        val d get() = SetModifier
        val f get() = SetResolvedCompositionLocals
        val g get() = SetMeasurePolicy
        val i get() = SetCompositeKeyHash
        val j get() = ApplyOnDeactivatedNodeAssertion
    }
}
