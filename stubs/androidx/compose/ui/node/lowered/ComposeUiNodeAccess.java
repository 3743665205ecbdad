// Stand-in helper: reads the node setters of Compose ui's ComposeUiNode.Companion, which Kotlin
// can't reach (the interface is internal to the library) and Java can. Used by ComposeUiNode.kt.
package androidx.compose.ui.node.lowered;

import androidx.compose.ui.node.ComposeUiNode;

final class ComposeUiNodeAccess {
    private ComposeUiNodeAccess() {}

    static Object constructor() { return ComposeUiNode.Companion.getConstructor(); }
    static Object virtualConstructor() { return ComposeUiNode.Companion.getVirtualConstructor(); }
    static Object setModifier() { return ComposeUiNode.Companion.getSetModifier(); }
    static Object setDensity() { return ComposeUiNode.Companion.getSetDensity(); }
    static Object setResolvedCompositionLocals() { return ComposeUiNode.Companion.getSetResolvedCompositionLocals(); }
    static Object setMeasurePolicy() { return ComposeUiNode.Companion.getSetMeasurePolicy(); }
    static Object setLayoutDirection() { return ComposeUiNode.Companion.getSetLayoutDirection(); }
    static Object setViewConfiguration() { return ComposeUiNode.Companion.getSetViewConfiguration(); }
    static Object setCompositeKeyHash() { return ComposeUiNode.Companion.getSetCompositeKeyHash(); }
    static Object applyOnDeactivatedNodeAssertion() { return ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); }
}
