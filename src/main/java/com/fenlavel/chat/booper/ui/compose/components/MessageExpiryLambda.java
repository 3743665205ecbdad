/*
 * Function2 with two modes chosen by constructor. Kind 0 forwards a modifier, label, vector icon,
 * click action and flag to VectorButton. Kind 1 emits a layout node containing first a description
 * text and then a list built from the options and two mutable states. The description is chosen
 * from the flag and the message expiry type. The four Object fields hold different types per kind,
 * and invoke casts them back to match.
 */
package com.fenlavel.chat.booper.ui.compose.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.li;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlinx.collections.immutable.ImmutableList;
import com.fenlavel.conversation.ui.MessageExpirySettingDialogKt;
import com.fenlavel.database.persistent.messages.MessageExpiryType;
import app.media.MessageFormatter;
import app.media.MultiDispatchAdapter;
import app.media.util.StringResources;
import runtime.ComposeErrors;

public final class MessageExpiryLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set to 1 by the MessageExpiryType constructor and to 0 by the Modifier constructor.
     */
    public final int kind;
    /**
     * Holds a Modifier for kind 0 and a MessageExpiryType, possibly null, for kind 1.
     */
    public final Object modifierOrType;
    /**
     * Holds the String label for kind 0 and the ImmutableList of options for kind 1.
     */
    public final Object labelOrOptions;
    public final Object iconOrState;
    public final Object onClickOrState;
    /**
     * In kind 0 it is passed to VectorButton. In kind 1, true selects the matrix description and
     * skips the expiry-type lookup entirely.
     */
    public final boolean flag;

    public MessageExpiryLambda(boolean flag, MessageExpiryType modifierOrType, ImmutableList labelOrOptions, MutableState iconOrState, MutableState onClickOrState) {
        this.kind = 1;
        this.flag = flag;
        this.modifierOrType = modifierOrType;
        this.labelOrOptions = labelOrOptions;
        this.iconOrState = iconOrState;
        this.onClickOrState = onClickOrState;
    }

    public MessageExpiryLambda(Modifier modifierOrType, String labelOrOptions, androidx.compose.ui.graphics.vector.c_2 iconOrState, kotlin.jvm.functions.Function0 onClickOrState, boolean flag, int i) {
        this.kind = 0;
        this.modifierOrType = modifierOrType;
        this.labelOrOptions = labelOrOptions;
        this.iconOrState = iconOrState;
        this.onClickOrState = onClickOrState;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) modifierOrType;
                    String label = (String) this.labelOrOptions;
                    androidx.compose.ui.graphics.vector.c_2 icon = (androidx.compose.ui.graphics.vector.c_2) this.iconOrState;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) onClickOrState;
                    Composer composer = (Composer) obj;
                    // Kind 0 always passes the constant 7 through updateChangedFlags. It ignores
                    // obj2 and never asks the composer whether to skip.
                    int flags = StringResources.updateChangedFlags(7);
                    ButtonsKt.VectorButton(modifier, label, icon, onClick, flag, composer, flags);
                    return kotlin.Unit.a;
                }
            default:
                {
                    MessageExpiryType expiryType = (MessageExpiryType) modifierOrType;
                    ImmutableList options = (ImmutableList) this.labelOrOptions;
                    MutableState firstState = (MutableState) this.iconOrState;
                    MutableState secondState = (MutableState) onClickOrState;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // Kind 1 runs its body only when the changed bits call for it. With intValue 2
                    // the composer may skip to the group end and keep the earlier output.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        Modifier modifier = SizeKt.e(Modifier.Companion.c, 1.0F);
                        // The layout policy is built from k_2.g(16) and start alignment before the
                        // node is opened.
                        androidx.compose.foundation.layout.g0_2 columnMeasurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.g(16),
                                androidx.compose.ui.Alignment.Companion.getStart(), composer, 6);
                        int compoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                        kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                        // Without an applier the branch reports the problem and throws, so no
                        // partial node is started.
                        if (composer.getApplier() == null) {
                            ComposeErrors.reportInvalidApplier();
                            throw null;
                        }
                        // Opens the node that endNode closes at the end of this branch. A fresh
                        // node is created only while inserting; otherwise the existing one is
                        // reused.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // Writes the policy, locals, key hash and modifier onto the node, in this
                        // order, before any child is emitted.
                        w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnMeasurePolicy);
                        w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
                        w3_2.b(composer, compoundKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), materializedModifier);
                        String description;
                        if (flag) {
                            // The flag branch takes the matrix string directly, with its own group
                            // key passed to composeText, and opens no replace group here.
                            description = MessageFormatter.composeText(composer, -1646147619,
                                    com.fenlavel.android.R.string.dialog_message_expiry_setting_description_matrix, composer);
                        } else {
                            composer.startReplaceGroup(509148793);
                            int branch;
                            // A null expiry type gives branch -1, which leads to the plain bridged
                            // description without reading ordinal.
                            if (expiryType == null) {
                                branch = -1;
                            } else {
                                // Looks up WhenMappings by the type's ordinal. Only the results 1
                                // and 2 are handled further down.
                                branch = MessageExpirySettingDialogKt.WhenMappings.$SwitchMap$com$beeper$database$persistent$messages$MessageExpiryType[expiryType.ordinal()];
                            }
                            int groupKey;
                            int stringId;
                            // Worked cases: branch 1 gives the after-read string, 2 gives the
                            // after-send string and -1 gives the plain bridged string. Any other
                            // value reaches noBranchMatched.
                            if (branch != -1) {
                                if (branch != 1) {
                                    if (branch != 2) {
                                        // The exception from noBranchMatched propagates out of
                                        // invoke.
                                        throw MultiDispatchAdapter.noBranchMatched(composer, -1646143831);
                                    }
                                    groupKey = -1646137367;
                                    stringId = com.fenlavel.android.R.string.dialog_message_expiry_setting_description_bridged_after_send;
                                } else {
                                    groupKey = -1646141911;
                                    stringId = com.fenlavel.android.R.string.dialog_message_expiry_setting_description_bridged_after_read;
                                }
                            } else {
                                groupKey = -1646128322;
                                stringId = com.fenlavel.android.R.string.dialog_message_expiry_setting_description_bridged;
                            }
                            // Each branch passes its own group key together with its string id to
                            // composeText.
                            description = MessageFormatter.composeText(composer, groupKey, stringId, composer);
                            composer.endReplaceGroup();
                        }
                        // The description is emitted before the list, so it comes first among the
                        // node's children.
                        li.b(description, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                        // The list content is remembered and rebuilt only when options changes or
                        // nothing is stored yet. The two states are not part of this check, so
                        // passing new state objects alone does not rebuild it.
                        boolean changed = composer.changed(options);
                        Object content = composer.rememberedValue();
                        if (changed || content == Composer.Companion.getEmpty()) {
                            content = new androidx.compose.material3.internal.c0_2(options, 4, firstState, secondState);
                            composer.updateRememberedValue(content);
                        }
                        // The remembered content is passed as the Function1 argument. Every other
                        // argument is left null, false or at a fixed constant.
                        androidx.compose.foundation.lazy.d_2.a(null, null, null, false, null, null, null, false, null,
                                (kotlin.jvm.functions.Function1) content, composer, 0, 511);
                        // Closes the node opened by startReusableNode, after both children have
                        // been emitted.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.a;
                }
        }
    }
}
