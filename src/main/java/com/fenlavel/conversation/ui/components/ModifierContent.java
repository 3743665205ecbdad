/*
 * Stores a Modifier, an onClick callback and two int masks, and on each invoke calls
 * ActionButtonKt.ActionButton with them and the Composer it receives.
 */
package com.fenlavel.conversation.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ModifierContent implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    public final int changedFlags;

    public ModifierContent(Modifier modifier, Function0 onClick, int changed, int changedFlags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored mask has bit 0 forced on before m_2.Z. For example, 0 goes in as 1 and 2 goes
        // in as 3.
        int updateChangedFlags = m_2.Z(this.changed | 1);
        // changedFlags follows the reworked mask unchanged as the final argument.
        ActionButtonKt.ActionButton(this.modifier, this.onClick, composer, updateChangedFlags, this.changedFlags);
        return Unit.INSTANCE;
    }
}
