/*
 * Returns, by kind, either the result of an anchored-drag helper on an AnchoredDraggableState, or
 * the bounds of the focused node under a ScrollableNode's focus target, which may be null.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.focus.FocusTargetNode;

import kotlin.jvm.functions.Function0;

public final class FocusedNodeSupplier implements Function0 {
    public final Object owner;
    // Picks which of the bundled bodies invoke runs.
    public final int kind;

    public FocusedNodeSupplier(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnchoredDraggableState$anchoredDrag$2.c((AnchoredDraggableState) this.owner);
            default:
                androidx.compose.ui.focus.g0_2 focusTarget = ((ScrollableNode) this.owner).c0;
                y1.d_2 bounds = null;
                // A detached focus target returns null without ever reading its focus state.
                if (focusTarget.getNode().isAttached()) {
                    androidx.compose.ui.focus.f0_2 focusState = focusTarget.H();
                    if (focusState.getHasFocus()) {
                        // If the target itself holds focus, its own bounds are taken with a null
                        // argument. If focus is held lower down, the focus owner's focused node is
                        // measured by passing androidx.compose.ui.node.f_2.e of the target.
                        if (focusState.isFocused()) {
                            // The cast assumes the focus target is a FocusTargetNode; any other
                            // implementation throws ClassCastException here.
                            FocusTargetNode focusTargetNode = (FocusTargetNode) focusTarget;
                            bounds = focusTargetNode.S1(null);
                        } else {
                            FocusTargetNode focused = androidx.compose.ui.node.f_2.g(focusTarget).getFocusOwner().g();
                            // If the owner reports no focused node, the result stays null even
                            // though the target says it has focus.
                            if (focused != null) {
                                bounds = focused.S1(androidx.compose.ui.node.f_2.e(focusTarget));
                            }
                        }
                    }
                }
                return bounds;
        }
    }
}
