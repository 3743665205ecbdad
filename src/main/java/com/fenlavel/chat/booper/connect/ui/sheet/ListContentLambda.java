/*
 * Composable content lambda whose kind chooses between two screens. Kind 0 passes the list and
 * flags to DynamicLoginUIKt.showLoginAttachments and returns its result. Every other kind renders
 * Inbox4Route for the stored route and returns Unit.
 */
package com.fenlavel.chat.booper.connect.ui.sheet;

import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route;
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4RouteKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ListContentLambda implements Function2 {
    public final int flags;
    public final int kind;
    public final Object value;

    public ListContentLambda(int flags, int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                List list = (List) this.value;
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                return DynamicLoginUIKt.showLoginAttachments(list, this.flags, composer, changed);
            }
            default: {
                Inbox4Route inbox4Route = (Inbox4Route) this.value;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // The lowest bit of flags is always forced on before ag.m_2.Z, so flags 0 becomes
                // 1 and 6 becomes 7.
                Inbox4RouteKt.Inbox4Route(inbox4Route, composer, ag.m_2.Z(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
