package androidx.activity;

import androidx.compose.animation.core.d2_2;
import androidx.compose.foundation.selection.h_2;
import androidx.compose.material.AnchoredDraggableState;
import androidx.compose.material3.a7_2;
import androidx.compose.material3.b7_2;
import androidx.compose.material3.ne_2;
import androidx.compose.material3.nh_2;
import androidx.compose.material3.oe_2;
import androidx.compose.runtime.l3_2;
import androidx.work.impl.WorkDatabase_Impl;
import java.util.ArrayList;

// Library branches of the R8-merged holder r_2, kept out of the build (excluded.txt): cases 0-4, 21
// and the last are copies of activity's ComponentActivity back dispatcher, foundation's toggleable,
// material's AnchoredDraggableState, material3's ripple node and progress indicator, WorkManager's
// DAO and kotlin-reflect, which the served artifacts hold; r_2.java keeps the app's cases.
public final class r_2Library implements kotlin.jvm.functions.Function0 {
    public final int c;
    public final Object d;

    public r_2Library(int c, Object d) {
        this.c = c;
        this.d = d;
    }

    @Override
    public final Object invoke() {
        int kind = c;
        boolean z = true;
        Object d = this.d;
        switch (kind) {
            case 0:
                {
                    u_2 owner = (u_2) d;
                    r7.BackHandlerEntry entry = new r7.BackHandlerEntry();
                    // The entry is added to the back dispatcher before it is returned, so the
                    // caller always gets one that is already registered.
                    owner.getOnBackPressedDispatcher().b.b(entry);
                    return entry;
                }
            case 1:
                {
                    h_2 toggleable = (h_2) d;
                    // Passes the negation of the current value, so each call asks for the opposite
                    // state.
                    toggleable.b0.invoke(!toggleable.a0);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    AnchoredDraggableState state = (AnchoredDraggableState) d;
                    l3_2 k = state.k;
                    l3_2 f2 = state.f;
                    Object value = k.getValue();
                    // A non-null value in k is returned unchanged. Otherwise a value is derived
                    // from the current offset.
                    if (value == null) {
                        float offset = state.i.g();
                        // A NaN offset falls back to the current value in f.
                        if (!Float.isNaN(offset)) {
                            Object current = f2.getValue();
                            androidx.compose.material.l0_2 anchors = state.d();
                            float anchor = anchors.c(current);
                            // If the current value's anchor already equals the offset, or has no
                            // anchor (NaN), the current value is kept.
                            if (anchor != offset && !Float.isNaN(anchor)) {
                                // The search direction follows the offset's side of the anchor:
                                // forward when the offset is past it, backward when before. If no
                                // anchor is found, the current value is kept.
                                if (anchor < offset) {
                                    value = anchors.a(offset, true);
                                    if (value != null) {
                                        return value;
                                    }
                                } else {
                                    value = anchors.a(offset, false);
                                    if (value != null) {
                                        return value;
                                    }
                                }
                            }
                            value = current;
                        } else {
                            value = f2.getValue();
                        }
                    }
                    return value;
                }
            case 3:
                {
                    b7_2 node = (b7_2) d;
                    // With no value found for oe_2.a, any attached ripple is detached and cleared.
                    // With one found and no ripple yet, a ripple is created and attached. An
                    // existing ripple is left alone, so at most one is ever delegated.
                    if ((ne_2) androidx.compose.ui.node.d_2.a(node, oe_2.a) == null) {
                        androidx.compose.material.ripple.a_2 ripple = node.s;
                        if (ripple != null) {
                            node.Q1(ripple);
                        }
                        node.s = null;
                    } else if (node.s == null) {
                        a7_2 color = new a7_2(node);
                        s alpha = new s(node, 2);
                        androidx.compose.foundation.interaction.h_2 interactionSource = node.f;
                        boolean bounded = node.g;
                        float radius = node.n;
                        d2_2<Float> spec = androidx.compose.material.ripple.l_2.a;
                        androidx.compose.material.ripple.a_2 ripple = new androidx.compose.material.ripple.a_2(interactionSource, bounded, radius,
                                color, alpha);
                        node.P1(ripple);
                        node.s = ripple;
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    WorkDatabase_Impl impl = (WorkDatabase_Impl) d;
                    return new androidx.work.impl.model.d_2(impl);
                }
            case 21:
                {
                    nh_2 progressState = (nh_2) d;
                    // False only when the progress is exactly 0 or exactly 1. Any other value,
                    // including one outside that range, gives true.
                    return progressState.b() == 0.0F || progressState.b() == 1.0F ? false : z;
                }
            default:
                // Reads only the first element. An empty list throws IndexOutOfBoundsException.
                return ((kotlin.reflect.p_2) ((ArrayList) d).get(0)).b();
        }
    }
}
