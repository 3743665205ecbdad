/*
 * Composes one layout node for a message backfill status. The node always holds a message table
 * size line. While backfilling runs or any room is pending, it also holds a progress line and up
 * to five pending room names. All values are fixed at construction. The node is opened, given its
 * settings, filled with children and closed, in that order.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.li;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Iterator;
import java.util.Set;

public final class BackfillStatusContent implements kotlin.jvm.functions.Function2 {
    public final int messageTableSize;
    public final boolean backfilling;
    /**
     * Read as a Set of room name strings. Its size feeds both the pending count and the decision
     * to show the progress block.
     */
    public final kp.d_2 pendingRooms;
    public final int totalRooms;
    public final int triggeredCount;

    public BackfillStatusContent(int messageTableSize, boolean backfilling, kp.d_2 pendingRooms, int totalRooms, int triggeredCount) {
        this.messageTableSize = messageTableSize;
        this.backfilling = backfilling;
        this.pendingRooms = pendingRooms;
        this.totalRooms = totalRooms;
        this.triggeredCount = triggeredCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        // Compose skip check: when the low two bits of changed equal 2 (for example changed = 2),
        // the group may be skipped and skipToGroupEnd keeps the earlier output. changed = 0 or 1
        // makes the first argument true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            androidx.compose.foundation.layout.g0_2 measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c,
                    androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            // Without an applier, the method calls f2.c_2.F and then throws, so the node steps
            // below only run when an applier exists.
            if (composer.getApplier() == null) {
                f2.c_2.F();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Each call pairs the composer with one ComposeUiNode.Companion setter and its value:
            // measure policy, composition locals, key hash, deactivation assertion, then modifier.
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            androidx.compose.runtime.w3_2.b(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), modifier);
            li.b("Message table size: " + this.messageTableSize, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 262142);
            boolean backfilling = this.backfilling;
            Set rooms = pendingRooms;
            // The block is hidden only when backfilling is false and no rooms are pending. Each
            // branch opens its own replace group key, so the composer can tell the two shapes
            // apart when the state flips.
            if (!backfilling && rooms.size() <= 0) {
                composer.startReplaceGroup(1787378271);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1787086127);
                // With 3 of 10 rooms pending and 2 triggered, the pieces given are "Backfilling ",
                // 3, "/", 10, " rooms, triggered ", then 2 and "...".
                StringBuilder builder = ak.n_2.i("Backfilling ", rooms.size(), "/", totalRooms, " rooms, triggered ");
                li.b(af.k_2.k(triggeredCount, "...", builder), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 262142);
                // Only the first five pending rooms are listed
                for (Iterator iterator = ((Iterable) kotlin.collections.t_2.n1(rooms, 5)).iterator(); iterator.hasNext();) {
                    String room = (String) iterator.next();
                    li.b(unnamed.d_2.h("- ", room), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 262142);
                }
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
