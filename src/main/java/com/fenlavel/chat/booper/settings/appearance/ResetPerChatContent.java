/*
 * Three pieces of content sharing one MutableState, selected by kind. Kind 0 passes the result of
 * ag.m_2.U for the reset-per-chat title resource to li.b, with one color while the state is true
 * and another while it is false. Kind 1 remembers a ChatAccountsFlagLambda over the state and
 * passes it to d1_2.d along with EmptyStateComposables.listLambda. Any other kind calls
 * InboxComponents2.SpacesSection with the state. The two-argument constructor always sets kind 2,
 * so kinds 0 and 1 are reached only through the three-argument constructor.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.material3.li;
import androidx.compose.material3.p2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsFlagLambda;
import com.fenlavel.conversation.ui.components.details.EmptyStateComposables;
import com.fenlavel.inbox4.ui.components.InboxComponents2;

import kotlin.Unit;

public final class ResetPerChatContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final MutableState enabledState;

    /**
     * kind is fixed at 2 regardless of n, so invoke always takes the default branch for objects
     * built here.
     */
    public ResetPerChatContent(final MutableState enabledState, final int n) {
        this.kind = 2;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // 0x1 | 0x6 is 7, so ag.m_2.Z receives 7 here rather than the 1 used by the other
                // content classes in this package.
                final int changed = ag.m_2.Z(0x1 | 0x6);
                final MutableState enabledState = this.enabledState;
                final Composer composer2 = composer;
                InboxComponents2.SpacesSection(enabledState, composer2, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer3 = (Composer)o;
                final int intValue = (int)o2;
                if (composer3.shouldExecute((intValue & 0x3) != 2, intValue & 0x1)) {
                    // The callback is created only on first composition, when the slot holds the
                    // Empty marker, and is reused afterwards. Unlike CollapsibleAvatarShapeRow, no
                    // changedInstance check guards it.
                    Object o5 = composer3.rememberedValue();
                    if (o5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        o5 = new ChatAccountsFlagLambda(this.enabledState, 4);
                        composer3.updateRememberedValue(o5);
                    }
                    final kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0)o5;
                    androidx.compose.material3.d1_2.d(actionCallback, null, false, null, null, null, EmptyStateComposables.listLambda, composer3, 805306374, 510);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final Composer composer7 = (Composer)o;
                final int intValue2 = (int)o2;
                if (composer7.shouldExecute((intValue2 & 0x3) != 2, intValue2 & 0x1)) {
                    final String stringResource = ag.m_2.U(composer7, com.fenlavel.android.R.string.pref_appearance_reset_per_chat_title);
                    long color;
                    // The state's value is unboxed to boolean, so it must hold a non-null Boolean
                    // or this line throws.
                    if ((boolean)this.enabledState.getValue()) {
                        // Each color branch has its own replace group key. The false branch opens
                        // and closes an empty group and then picks its color, which needs no
                        // composer.
                        composer7.startReplaceGroup(188405091);
                        color = androidx.compose.material3.lowered.ThemeFieldsKt.getW(composer7.consume(p2_2.a));
                        composer7.endReplaceGroup();
                    }
                    else {
                        composer7.startReplaceGroup(188405641);
                        composer7.endReplaceGroup();
                        color = androidx.compose.ui.lowered.UiMembers.getM(androidx.compose.ui.graphics.Color.Companion);
                    }
                    // Only the text and the chosen color are set here, and the remaining arguments
                    // are zeros or nulls covered by the defaults mask.
                    li.b(stringResource, null, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 262138);
                }
                else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The byte argument only tells this constructor apart from the two-argument one. kind comes
     * from the caller, so this is the only way to build kinds 0 and 1.
     */
    public ResetPerChatContent(final MutableState enabledState, final int kind, final byte marker) {
        this.kind = kind;
        this.enabledState = enabledState;
    }
}
