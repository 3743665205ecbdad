/*
 * Wraps one MessageHeaderKt.MessageTimestamp call as a Function2. It passes the stored long color
 * and modifier, then the composer, ag.m_2.Z(1) and a trailing 0.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class MessageTimestampContent implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final long color;
    @Override
    public Object invoke(final Object o, final Object o1) {
        final Composer composer = (Composer) o;
        // The flag expression is the constant 1, so every instance passes the same flag word.
        final int n = ag.m_2.Z(0x1 | 0x1);
        MessageHeaderKt.MessageTimestamp(color, modifier, composer, n, 0);
        return Unit.INSTANCE;
    }

    public MessageTimestampContent(final long color, final Modifier modifier, int x) {
        this.color = color;
        this.modifier = modifier;
    }
}
