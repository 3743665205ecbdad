/*
 * Wraps two different Composable calls behind one Function2: a filter chip from
 * InboxSecondaryFilterBar and an avatar row from TypingAvatarsKt. Each constructor fixes kind and
 * fills the shared Object fields with the types that its branch casts back in invoke.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.typing.TypingAvatarsKt;
import com.fenlavel.ui.WindowClass;

import java.util.List;

import kotlin.Unit;

// kind 0: filter chip, kind 1: typing avatar row.
public final class ModifierContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds a String for kind 0 and a List for kind 1; callback likewise holds a Function0 or a
     * WindowClass.
     */
    public final Object value;
    public final boolean flag;
    public final Modifier modifier;
    public final Object callback;

    public ModifierContentLambda(int changed, Modifier modifier, kotlin.jvm.functions.Function0 callback, String label, boolean flag) {
        this.kind = 0;
        this.value = label;
        this.flag = flag;
        this.modifier = modifier;
        this.callback = callback;
    }

    public ModifierContentLambda(Modifier modifier, List value, boolean flag, WindowClass callback, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (this.kind) {
            // Neither constructor sets a kind other than 0 or 1, so no instance built through them
            // reaches this branch.
            default: {
                return Unit.INSTANCE;
            }
            case 1: {
                final List list = (List)this.value;
                WindowClass windowClass = (WindowClass)this.callback;
                Composer composer = (Composer)p1;
                ((Number)p2).intValue();
                // The avatar row's flags come from the fixed word 0x1, not from any constructor
                // argument.
                final int updateChangedFlags = ag.m_2.Z(0x1);
                TypingAvatarsKt.AvatarRow(this.modifier, list, this.flag, windowClass, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                final kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0)this.callback;
                Composer composer = (Composer)p1;
                ((Number)p2).intValue();
                final int updateChangedFlags = ag.m_2.Z(0x181);
                // FilterChip takes the flags and composer first, then the modifier, click
                // callback, label and flag.
                InboxSecondaryFilterBar.FilterChip(updateChangedFlags, composer, this.modifier, onClick, (String)this.value, this.flag);
                return Unit.INSTANCE;
            }
        }
    }
}
