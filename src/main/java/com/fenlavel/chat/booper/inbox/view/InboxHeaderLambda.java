/*
 * Renders one of three header pieces chosen by kind, and each piece takes the stored Function0
 * content. Kind 0 remembers a ChatAccountsCallbackLambda built around content and passes it to
 * r9_2.b with the empty-state lambda. Kind 1 passes content directly to d1_2.a with the send-later
 * lambda. Any other kind emits a layout node that contains a styled d1_2.a call showing the
 * account lambda. Each branch first asks the composer whether to execute, and if not it skips to
 * the end of the group.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.foundation.layout.lowered.SizeKt;
import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.k_2;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.r9_2;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.lowered.ThemeFieldsKt;
import androidx.compose.material3.w0_2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.lowered.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.lowered.ComposeUiNode;
import com.fenlavel.conversation.ui.components.SendLaterComposablesKt;
import com.fenlavel.conversation.ui.components.details.AccountComposables;
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsCallbackLambda;
import kotlin.Unit;

public final class InboxHeaderLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke: 0, 1, or any other value.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 content;

    public InboxHeaderLambda(int i, kotlin.jvm.functions.Function0 actionCallback) {
        this.kind = i;
        this.content = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier companion = Modifier.Companion;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                // The first argument is false only when the low two bits are 2, as with intValue 2
                // or 6. If shouldExecute then returns false, skipToGroupEnd keeps the previous
                // output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    kotlin.jvm.functions.Function0 actionCallback = this.content;
                    // The wrapper is rebuilt only when content differs from the last composition
                    // or nothing has been remembered yet (the Empty sentinel). Otherwise the same
                    // instance is reused, so r9_2.b sees a stable object across recompositions.
                    boolean O = composer.changed(actionCallback);
                    Object B = composer.rememberedValue();
                    if (O || B == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        B = new ChatAccountsCallbackLambda(1, actionCallback);
                        composer.updateRememberedValue(B);
                    }
                    r9_2.b((kotlin.jvm.functions.Function0) B, SizeKt.o(companion, 48), false, null, null, InboxComposables4.INSTANCE.getEmptyStateLambda(), composer, 1572912, 60);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    androidx.compose.material3.d1_2.a(this.content, null, false, null, null, null, null, null, SendLaterComposablesKt.getSendLaterLambda(), composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int intValue3 = (Integer) obj2;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // 16 is used twice: as the first value given to r2_2.h, and as the first and
                    // third values of the PaddingValues built below.
                    float f = 16;
                    Modifier j = r2_2.j(r2_2.h(companion, f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 14, 7);
                    MeasurePolicy a = a3_2.a(k_2.a, Alignment.Companion.getTop(), composer3, 0);
                    // Long.hashCode folds the 64-bit composite key hash into an int as (int)(x ^
                    // (x >>> 32)), and that int is handed to w3_2.b with the SetCompositeKeyHash
                    // setter.
                    int Q = Long.hashCode(composer3.getCompositeKeyHashCode());
                    CompositionLocalMap q = composer3.getCurrentCompositionLocalMap();
                    Modifier c = ComposedModifierKt.c(composer3, j);
                    kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // A node cannot be emitted without an applier. Here f2.c_2.F() runs, and if it
                    // returns, throw null raises a NullPointerException.
                    if (composer3.getApplier() == null) {
                        f2.c_2.F();
                        throw null;
                    }
                    // startReusableNode must be matched by the endNode call at the end of this
                    // branch; leaving either one out would unbalance the composer's node nesting.
                    composer3.startReusableNode();
                    // On first composition a new node is created from the ComposeUiNode
                    // constructor; on recomposition the existing node is reused.
                    if (composer3.getInserting()) {
                        composer3.createNode(factory);
                    } else {
                        composer3.useNode();
                    }
                    // The measure policy, composition locals, key hash and modifier setters are
                    // applied to the node in this order before its content is emitted.
                    kotlin.jvm.functions.Function2 function2 = ComposeUiNode.Companion.getSetMeasurePolicy();
                    w3_2.d(composer3, function2, a);
                    kotlin.jvm.functions.Function2 function22 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    w3_2.d(composer3, function22, q);
                    kotlin.jvm.functions.Function2 function23 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    w3_2.b(composer3, Integer.valueOf(Q), function23);
                    w3_2.c(composer3, ComposeUiNode.Companion.getJ());
                    w3_2.d(composer3, ComposeUiNode.Companion.getSetModifier(), c);
                    androidx.compose.foundation.shape.RoundedCornerShape shape = a1.f_2.b(100);
                    PaddingValues a2 = w0_2.a;
                    ProvidableCompositionLocal schemeLocal = p2_2.a;
                    // Both color inputs come from getP and getQ of the ColorScheme read through
                    // p2_2.a. Reading it with consume makes this branch recompose when the
                    // provided scheme changes.
                    ButtonColors b = w0_2.b(ThemeFieldsKt.getP((ColorScheme) composer3.consume(schemeLocal)), ThemeFieldsKt.getQ((ColorScheme) composer3.consume(schemeLocal)), 0L, 0L, composer3, 12);
                    Modifier w = SizeKt.w(companion, 3);
                    PaddingValues v2_2Var = androidx.compose.foundation.layout.V2_2Kt.v2_2(f, 10, f, 10);
                    // As in kind 1, content goes first. This call also receives the SizeKt.w
                    // modifier, the rounded shape, the ButtonColors and the 16/10/16/10
                    // PaddingValues built above.
                    androidx.compose.material3.d1_2.a(this.content, w, false, shape, b, null, null, v2_2Var, AccountComposables.INSTANCE.getAccountLambda(), composer3, 817889328, 356);
                    ag.m_2.b(composer3, SizeKt.e(companion, 1.0f));
                    composer3.endNode();
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
