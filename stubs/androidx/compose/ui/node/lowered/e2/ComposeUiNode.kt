// Stand-in for Compose ui's ComposeUiNode as the oldest lowered code (Composer `e_2`) names its
// companion's members, whose letters differ from the later builds': b = Constructor,
// e = SetResolvedCompositionLocals, f = SetMeasurePolicy, g = SetCompositeKeyHash; each is the
// library's own (through androidx.compose.ui.node.lowered.ComposeUiNode, the node type they set).
// Callers' import line changes to this package.
package androidx.compose.ui.node.lowered.e2

import androidx.compose.ui.node.lowered.ComposeUiNode as Node

abstract class ComposeUiNode private constructor() {
    companion object {
        val b get() = Node.Constructor
        val e get() = Node.SetResolvedCompositionLocals
        val f get() = Node.SetMeasurePolicy
        val g get() = Node.SetCompositeKeyHash
    }
}
