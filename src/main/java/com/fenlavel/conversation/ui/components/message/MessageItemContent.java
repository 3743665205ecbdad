/*
 * Defers one ReceiptsPopupKt.ReceiptsPopup call. A Receipts state, two callbacks, two modifiers
 * and an id are captured once, and each invoke passes them on with the composer and a constant
 * flag word.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts;

import kotlin.Unit;

public final class MessageItemContent implements kotlin.jvm.functions.Function2 {
    public final long id;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function0 action;
    public final Modifier modifier;
    public final androidx.compose.ui.f_2 layoutModifier;
    public final Receipts state;
    @Override
    public Object invoke(final Object o, final Object o1) {
        final Composer composer = (Composer) o;
        // 0x181 already has bit 0 set, so the OR leaves it at 0x181 (385). ag.m_2.Z therefore
        // receives 385 for every instance.
        final int n = ag.m_2.Z(0x181 | 0x1);
        // The argument order is not the field order: state, onClick, action, layoutModifier, id,
        // then modifier.
        ReceiptsPopupKt.ReceiptsPopup(
                state, onClick, action, layoutModifier, id, modifier, composer, n);
        return Unit.INSTANCE;
    }
    public MessageItemContent(final Receipts state, final kotlin.jvm.functions.Function1 onClick, final kotlin.jvm.functions.Function0 action, final androidx.compose.ui.f_2 layoutModifier, final long id, final Modifier modifier,int x) {
        this.state = state;
        this.onClick = onClick;
        this.action = action;
        this.layoutModifier = layoutModifier;
        this.id = id;
        this.modifier = modifier;
    }
}
