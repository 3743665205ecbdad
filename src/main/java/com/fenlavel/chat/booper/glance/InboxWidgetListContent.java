/*
 * Renders the inbox widget's items. It reads typing users from the lazily held TypingStore and the
 * item list from flow, both through o_2.b, then passes both to the widget's MyContent.
 * InboxWidgetLambda builds it with the same flow, list, widget and Lazy that class received.
 */
package com.fenlavel.chat.booper.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.s3_2;

import kotlinx.collections.immutable.ImmutableMap;

import com.fenlavel.typing.TypingStore;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Lazy;

import kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMap;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class InboxWidgetListContent implements Function2 {
    public final Flow flow;
    public final List widgets;
    public final InboxWidget widget;
    public final Lazy state;

    public InboxWidgetListContent(Flow flow, List list, InboxWidget inboxWidget, Lazy lazy) {
        this.flow = flow;
        this.widgets = list;
        this.widget = inboxWidget;
        this.state = lazy;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            // Calling getValue on the Lazy obtains the TypingStore on first use, so the store is
            // not touched until the gate above passes.
            StateFlow typingUsers = ((TypingStore) this.state.getValue()).typingUsers;
            PersistentOrderedMap emptyMap = PersistentOrderedMap.g;
            s3_2 typingState = androidx.compose.runtime.o_2.b(typingUsers, PersistentOrderedMap.a_2.a(), null, composer, 48, 2);
            // The stored widgets list goes to o_2.b beside flow, and the list given to MyContent
            // is whatever getValue returns on that call's result.
            List items = (List) androidx.compose.runtime.o_2.b(this.flow, this.widgets, null, composer, 0, 2).getValue();
            ImmutableMap groups = (ImmutableMap) typingState.getValue();
            this.widget.MyContent(items, groups, composer, 512);
            return kotlin.Unit.INSTANCE;
        }
        composer.H();
        return kotlin.Unit.INSTANCE;
    }
}
