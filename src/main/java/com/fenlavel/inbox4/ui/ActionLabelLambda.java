package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * The constructor takes (changedBits, onClick, label, enabled); CheckableMenuItem takes the label,
 * its checked flag and the click, then the composer and the flags.
 */
public final class ActionLabelLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedBits;

    public ActionLabelLambda(final int changedBits, final kotlin.jvm.functions.Function0 onClick, final String label, final boolean enabled) {
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        final int updateChangedFlags = ag.m_2.Z(this.changedBits | 0x1);
        InboxMenusKt.CheckableMenuItem(this.label, this.enabled, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
