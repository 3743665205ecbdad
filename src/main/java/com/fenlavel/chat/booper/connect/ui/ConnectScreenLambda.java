/*
 * Bundles the captures for three composable bodies behind one Function2 that takes a Composer and
 * change bits. Each constructor fixes its own kind: 0 renders AddAccountContent from an account
 * list state, 1 renders the inbox search leading action, and 2 renders the merge-chats name field.
 * The fields are shared across kinds, so first, second and third hold different types depending on
 * which constructor ran.
 */
package com.fenlavel.chat.booper.connect.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.connect.viewmodel.ChatAccountListState;
import com.fenlavel.chat.booper.inbox.view.InboxSearchHeaderKt;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.inbox4.ui.MergeChatsScreenKt;

import common.ComposeFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;

public final class ConnectScreenLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Function second;
    public final Object third;

    public ConnectScreenLambda(boolean z, ChatAccountListState chatAccountListState, Function0 function0, Function0 function02) {
        this.kind = 0;
        this.flag = z;
        this.first = chatAccountListState;
        this.second = function0;
        this.third = function02;
    }

    public ConnectScreenLambda(InboxMode inboxMode, Function0 function0, Function0 function02, boolean z) {
        this.kind = 1;
        this.first = inboxMode;
        this.second = function0;
        this.third = function02;
        this.flag = z;
    }

    /**
     * Kind 2 stores the name in first, the change callback in second and the modifier in third.
     */
    public ConnectScreenLambda(int flags, Modifier modifier, Function1 function1, String str, boolean z) {
        this.kind = 2;
        this.first = str;
        this.second = function1;
        this.flag = z;
        this.third = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the flag, the list state, both actions and the caller's unboxed
                // change bits straight through, and returns the helper's result.
                return AddAccountScreenKt.AddAccountContent(this.flag, (ChatAccountListState) this.first, (Function0) this.second, (Function0) this.third, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                {
                    InboxMode mode = (InboxMode) this.first;
                    Function0 firstAction = (Function0) this.second;
                    Function0 secondAction = (Function0) this.third;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // The header action is emitted only when the check on changed passes; changed
                    // 2, for example, makes the second argument false. It receives null as its
                    // first argument and 0 as its flags.
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        InboxSearchHeaderKt.InboxSearchLeadingAction(null, mode, firstAction, secondAction, this.flag, composer, 0);
                    } else {
                        composer.H();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String name = (String) this.first;
                    Function1 onChange = (Function1) this.second;
                    Modifier modifier = (Modifier) this.third;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Unlike kind 0, the incoming change bits are not forwarded: the getClass call
                    // above only throws on a null Integer, and ChatNameField gets
                    // updateChangedFlags(1).
                    MergeChatsScreenKt.ChatNameField(ComposeFlags.updateChangedFlags(1), composer, modifier, onChange, name, this.flag);
                    return Unit.INSTANCE;
                }
        }
    }
}
