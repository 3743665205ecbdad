/*
 * Composable content whose behaviour is picked by a kind fixed at construction, with every branch
 * using the one stored text. Kinds 0 to 4 run the Compose skip check first, while the default
 * branch calls TranscriptionComponents.showMessage without it. Kind 2 is the only branch that
 * opens its own layout node and places three children in it.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.foundation.layout.lowered.SizeKt;
import androidx.compose.material3.he_2;
import androidx.compose.material3.li;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import app.transcription.TranscriptionComponents;

public final class RoomLeaveContent implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke. Values other than 0 to 4, including negatives, fall to the
     * default branch.
     */
    public final int kind;
    public final String text;

    /**
     * This constructor always sets kind 5, so instances built with it reach
     * TranscriptionComponents.showMessage. changedFlags is not stored.
     */
    public RoomLeaveContent(String text, int changedFlags) {
        kind = 5;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // When the low two bits of changed equal 2 (for instance changed = 6), the
                    // branch may skip and skipToGroupEnd keeps the earlier output. changed = 4 has
                    // low bits 0 and runs.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        SettingsScreensKt.SettingsTitleText(text, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Kinds 1, 3 and 4 are identical: each passes the text with the same fixed arguments
            // to li.b.
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The measure policy is built from k_2.a and vertical centring. The node
                        // then receives its measure policy, locals, key hash and modifier before
                        // any child is emitted.
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.a3_2.a(androidx.compose.foundation.layout.k_2.a,
                                androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 48);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        // The same Modifier.Companion serves both the node's modifier and
                        // SizeKt.s(companion, 16), which goes to ag.m_2.b between the two
                        // children.
                        Modifier.Companion companion = Modifier.Companion;
                        Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
                        ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                        // Without an applier, the method calls f2.c_2.F and then throws, so the
                        // node steps below only run when an applier exists.
                        if (composer.getApplier() == null) {
                            f2.c_2.F();
                            throw null;
                        }
                        composer.startReusableNode();
                        // First composition creates a node from the ComposeUiNode constructor.
                        // Recomposition reuses the existing one.
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                        androidx.compose.runtime.w3_2.b(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), modifier);
                        // Progress indicator followed by the "leaving chat" message
                        he_2.a(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                        ag.m_2.b(composer, SizeKt.s(companion, 16));
                        // The resource id room_info_action_leave_chat_in_progress and a
                        // one-element array holding text go to ag.m_2.T, whose result is handed to
                        // li.b.
                        li.b(ag.m_2.T(com.fenlavel.android.R.string.room_info_action_leave_chat_in_progress,
                                new Object[]{text}, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 262142);
                        // Pairs with startReusableNode above. The three children emitted between
                        // them belong to this node.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // This branch does no skip check and ignores the changed value beyond its
                    // Integer cast. Its flags come from ag.m_2.Z(1).
                    int flags = ag.m_2.Z(1);
                    TranscriptionComponents.showMessage(text, composer, flags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes kind directly. The byte is not read; it only gives this constructor a signature
     * distinct from (String, int), which the other constructor already has.
     */
    public RoomLeaveContent(String text, int kind, byte marker) {
        this.kind = kind;
        this.text = text;
    }
}
