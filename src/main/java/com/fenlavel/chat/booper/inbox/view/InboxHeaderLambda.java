package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.foundation.layout.k_2;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.foundation.layout.v2_2;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.r9_2;
import androidx.compose.material3.v0_2;
import androidx.compose.material3.w0_2;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.t3_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.d_2;
import androidx.compose.ui.node.ComposeUiNode;
import com.fenlavel.conversation.ui.components.SendLaterComposables;
import com.fenlavel.conversation.ui.components.details.AccountComposables;
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsCallbackLambda;
import kotlin.Unit;

/**
 * Composable body chosen by kind: 0 passes InboxComposables4.emptyStateLambda to r9_2.b, 1 passes
 * SendLaterComposables.sendLaterLambda, and any other value builds a padded row holding
 * AccountComposables.accountLambda.
 */
public final class InboxHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 content;

    public InboxHeaderLambda(int i, kotlin.jvm.functions.Function0 actionCallback) {
        this.kind = i;
        this.content = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier.a_2 companion = Modifier.a_2.c;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                // Bit 0 and whether bits 0–1 differ from 2 go into the check. For example, 2 gives
                // false as the second argument and 3 gives true. When the check fails, only H()
                // runs.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    kotlin.jvm.functions.Function0 actionCallback = this.content;
                    boolean O = composer.O(actionCallback);
                    Object B = composer.B();
                    // A new ChatAccountsCallbackLambda is made only when O(actionCallback) is true
                    // or the stored slot equals Composer.a_2.a. Otherwise the stored object is
                    // reused and t() is skipped.
                    if (O || B == androidx.compose.runtime.Composer.a_2.a) {
                        B = new ChatAccountsCallbackLambda(1, actionCallback);
                        composer.t(B);
                    }
                    r9_2.b((kotlin.jvm.functions.Function0) B, SizeKt.o(companion, 48), false, null, null, InboxComposables4.emptyStateLambda, composer, 1572912, 60);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    androidx.compose.material3.d1_2.a(this.content, null, false, null, null, null, null, null, SendLaterComposables.sendLaterLambda, composer2, 805306368, 510);
                } else {
                    composer2.H();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int intValue3 = (Integer) obj2;
                if (composer3.s(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // 16 is the horizontal value for r2_2.h and also the first and third v2_2
                    // values below.
                    float f = 16;
                    Modifier j = r2_2.j(r2_2.h(companion, f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 14, 7);
                    c3_2 a = a3_2.a(k_2.a, d_2.a_2.j, composer3, 0);
                    int Q = Long.hashCode(composer3.n());
                    c2_2 q = composer3.q();
                    Modifier c = ComposedModifierKt.c(composer3, j);
                    ComposeUiNode.b.getClass();
                    kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
                    // If F() returns, throw null raises a NullPointerException, so nothing below
                    // runs while l() is null.
                    if (composer3.l() == null) {
                        f2.c_2.F();
                        throw null;
                    }
                    composer3.G();
                    if (composer3.g()) {
                        composer3.u(factory);
                    } else {
                        composer3.r();
                    }
                    kotlin.jvm.functions.Function2 function2 = ComposeUiNode.Companion.g;
                    w3_2.d(composer3, function2, a);
                    kotlin.jvm.functions.Function2 function22 = ComposeUiNode.Companion.f;
                    w3_2.d(composer3, function22, q);
                    kotlin.jvm.functions.Function2 function23 = ComposeUiNode.Companion.i;
                    w3_2.b(composer3, Integer.valueOf(Q), function23);
                    w3_2.c(composer3, ComposeUiNode.Companion.j);
                    w3_2.d(composer3, ComposeUiNode.Companion.d, c);
                    a1.e_2 shape = a1.f_2.b(100);
                    v2_2 a2 = w0_2.a;
                    t3_2 schemeLocal = p2_2.a;
                    // Both colors come from one o2_2 read through Q(schemeLocal), using its fields
                    // p and q.
                    v0_2 b = w0_2.b(((o2_2) composer3.Q(schemeLocal)).p, ((o2_2) composer3.Q(schemeLocal)).q, 0L, 0L, composer3, 12);
                    Modifier w = SizeKt.w(companion, 3);
                    v2_2 v2_2Var = new v2_2(f, 10, f, 10);
                    androidx.compose.material3.d1_2.a(this.content, w, false, shape, b, null, null, v2_2Var, AccountComposables.accountLambda, composer3, 817889328, 356);
                    ag.m_2.b(composer3, SizeKt.e(companion, 1.0f));
                    // Closes the node opened by G() above. Each G() in this file must have exactly
                    // one matching v().
                    composer3.v();
                } else {
                    composer3.H();
                }
                return Unit.INSTANCE;
        }
    }
}
