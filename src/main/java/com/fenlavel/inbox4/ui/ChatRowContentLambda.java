/*
 * Holds every argument of one InboxMenusKt.MenuItem call so that the same call can be replayed
 * later. invoke receives a Composer and an int, rebuilds the flag word from the stored bits and
 * calls MenuItem with the stored values. No field changes after construction.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

/**
 * Re-runs InboxMenusKt.MenuItem with the captured arguments. Bit 0 is forced on in changedBits
 * before the call, and changedBits2 is passed on unchanged.
 */
public final class ChatRowContentLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final Painter painter;
    public final long color;
    public final Modifier modifier;
    public final Painter trailingPainter;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedBits;
    public final int changedBits2;

    /**
     * Each argument is stored as given, with no checks, so a null painter, modifier or onClick
     * reaches MenuItem unchanged.
     */
    public ChatRowContentLambda(final String text, final Painter painter, final long color, final Modifier modifier, final Painter trailingPainter, final kotlin.jvm.functions.Function0 onClick, final int changedBits, final int changedBits2) {
        this.text = text;
        this.painter = painter;
        this.color = color;
        this.modifier = modifier;
        this.trailingPainter = trailingPainter;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        // OR-ing 0x1 sets only the lowest bit: changedBits 6 becomes 7 before ag.m_2.Z sees it,
        // while 7 stays 7.
        final int updateChangedFlags = ag.m_2.Z(this.changedBits | 0x1);
        InboxMenusKt.MenuItem(this.text, this.painter, this.color, this.modifier, this.trailingPainter, this.onClick, composer, updateChangedFlags, this.changedBits2);
        return Unit.INSTANCE;
    }
}
