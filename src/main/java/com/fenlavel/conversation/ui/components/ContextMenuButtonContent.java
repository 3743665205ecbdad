/*
 * Supplies a composable body whose work depends on isEnabled. When it is true, the body reads the
 * current Android View from the composition and keeps one InboxActionLambda2 built from context,
 * view and onClick. It passes that handler, together with EmptyStateComposables.emptyStateLambda1,
 * to r9_2.b. When it is false, only composer.P and composer.J run.
 */
package com.fenlavel.conversation.ui.components;

import android.content.Context;
import android.view.View;

import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.fenlavel.chat.booper.inbox.view.InboxActionLambda2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ContextMenuButtonContent implements Function2 {
    public final boolean isEnabled;
    public final Context context;
    public final Function0 onClick;

    public ContextMenuButtonContent(boolean isEnabled, Context context, Function0 onClick) {
        this.isEnabled = isEnabled;
        this.context = context;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The second argument to composer.s is false only when the two low bits of the Integer
        // equal 2. For example, 2 or 6 give false and 0, 1 or 3 give true; bit 0 goes in
        // separately as the first argument. When s returns false, nothing below runs except
        // composer.H.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            if (this.isEnabled) {
                // Each branch pairs its own constant key, passed to composer.P, with a closing
                // composer.J, so the two paths never share a key.
                composer.P(174302684);
                View view = (View) composer.Q(AndroidCompositionLocals_androidKt.f);
                // The checks are joined with | rather than ||. As a result, D and O are called for
                // context, view and the callback every time, even when an earlier check already
                // returned true.
                boolean changed = composer.D(this.context) | composer.D(view);
                Function0 actionCallback = this.onClick;
                boolean changed2 = changed | composer.O(actionCallback);
                Object rememberedValue = composer.B();
                // Rebuild the click handler only when one of its inputs changed.
                if (changed2 || rememberedValue == Composer.a_2.a) {
                    rememberedValue = new InboxActionLambda2(this.context, 6, view, actionCallback);
                    composer.t(rememberedValue);
                }
                r9_2.b((Function0) rememberedValue, null, false, null, null, EmptyStateComposables.emptyStateLambda1, composer, 1572864, 62);
                composer.J();
            } else {
                composer.P(174736095);
                composer.J();
            }
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
