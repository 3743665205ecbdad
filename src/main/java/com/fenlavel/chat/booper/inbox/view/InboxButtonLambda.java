/*
 * Renders one of four buttons, chosen by kind, around a single stored click callback. Every branch
 * first calls composer.s with bit 0 of the Integer and whether its two low bits differ from 2. If
 * that returns false, the branch calls composer.H and draws nothing. Kinds 0 and 2 go through
 * r9_2.b, and kinds 1 and 3 through d1_2 calls. Each branch uses a fixed content lambda taken from
 * another class.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import buttons.ButtonLambdas;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsNavLambda;
import com.fenlavel.chat.booper.settings.SettingsSectionLambdas;

import app.ui.compose.DialogLambdas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class InboxButtonLambda implements Function2 {
    // Selects which button this lambda renders.
    public final int kind;
    /**
     * The one callback all four branches hand on, wrapped for kind 0 and passed directly for the
     * rest.
     */
    public final Function0 callback;

    public InboxButtonLambda(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Function0 callback = this.callback;
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                if (!composer.s(intValue & 1, (intValue & 3) != 2)) {
                    composer.H();
                } else {
                    // A ChatAccountsNavLambda(2, callback) is created and passed to composer.t
                    // only when composer.O(callback) is true or composer.B() returned
                    // Composer.a_2.a. Otherwise the object from composer.B() is reused, so the
                    // same handler instance is kept across calls while the callback is unchanged.
                    boolean changed = composer.O(callback);
                    Object rememberedValue = composer.B();
                    if (changed || rememberedValue == Composer.a_2.a) {
                        rememberedValue = new ChatAccountsNavLambda(2, callback);
                        composer.t(rememberedValue);
                    }
                    // Unlike kind 2, kind 0 passes the cached wrapper rather than the raw
                    // callback, along with a modifier from SizeKt.o and 48.
                    androidx.compose.material3.r9_2.b((Function0) rememberedValue, SizeKt.o(Modifier.a_2.c, 48), false, null, null, StoragePermissionRequestState.defaultContent, composer, 1572912, 60);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                if (!composer2.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer2.H();
                } else {
                    // Kind 1 passes the callback directly and uses
                    // SettingsSectionLambdas.sectionLambda as its content.
                    ComposableLambdaImpl sectionLambda = SettingsSectionLambdas.sectionLambda;
                    androidx.compose.material3.d1_2.a(callback, null, false, null, null, null, null, null, sectionLambda, composer2, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Integer) p2).intValue();
                if (!composer3.s(intValue3 & 1, (intValue3 & 3) != 2)) {
                    composer3.H();
                } else {
                    androidx.compose.material3.r9_2.b(callback, null, false, null, null, ButtonLambdas.iconLambda, composer3, 1572864, 62);
                }
                return Unit.INSTANCE;
            // Every kind other than 0, 1 and 2 uses this branch with DialogLambdas.internalLambda
            // as content.
            default:
                Composer composer4 = (Composer) p1;
                int intValue4 = ((Integer) p2).intValue();
                if (!composer4.s(intValue4 & 1, (intValue4 & 3) != 2)) {
                    composer4.H();
                } else {
                    androidx.compose.material3.d1_2.d(callback, null, false, null, null, null, DialogLambdas.internalLambda, composer4, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
