/*
 * Packs three separate composable calls into one Function2. Each constructor records a kind and
 * stores its arguments in shared Object fields. invoke switches on kind, casts the fields back and
 * calls the matching composable: kind 0 shows EmailCodeScreen, kind 1 shows InputField, and kind 2
 * shows a MessageBubble whose content is an InboxVisibilityMenu. Each field holds a different type
 * per kind, so the casts in invoke are the real contract. A field's meaning must be read from the
 * case that uses it.
 */
package com.fenlavel.chat.booper.onboarding.login;

import app.media.util.StringResources;

import androidx.compose.foundation.layout.r2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.k_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.k1_2;
import androidx.compose.ui.text.q0_2;

import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState;
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule;
import com.fenlavel.inbox4.ui.InboxVisibilityMenu;
import com.fenlavel.ui.MessageBubbleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class LoginMultiRenderer implements Function2 {
    // selects which composable this lambda renders; set by the constructor used
    public final int kind;
    public final Function1 onEvent;
    /**
     * Holds a GetStartedState for kind 0, a Modifier for kind 1 and a ChatListVisibilityRule for
     * kind 2.
     */
    public final Object viewModel;
    /**
     * Holds a Function0 for kinds 0 and 2 and the text String for kind 1.
     */
    public final Object onAction;
    /**
     * Holds a Function0 for kind 0, the q0_2 value for kind 1 and a List for kind 2.
     */
    public final Object items;
    /**
     * Holds a Function0 for kind 0, the k1_2 value for kind 1 and a MutableState for kind 2.
     */
    public final Object state;

    public LoginMultiRenderer(GetStartedState viewModel, Function1 onEvent, Function0 onAction, Function0 items, Function0 state, int flags) {
        kind = 0;
        this.viewModel = viewModel;
        this.onEvent = onEvent;
        this.onAction = onAction;
        this.items = items;
        this.state = state;
    }

    /**
     * Stores text in onAction and extra in state; case 1 of invoke reads them back from exactly
     * those fields.
     */
    public LoginMultiRenderer(Modifier modifier, String text, Function1 onEvent, q0_2 items, k1_2 extra, int flags) {
        kind = 1;
        viewModel = modifier;
        onAction = text;
        this.onEvent = onEvent;
        this.items = items;
        state = extra;
    }

    /**
     * Takes no flags argument, because kind 2 reads its bits from changedArg instead.
     */
    public LoginMultiRenderer(ChatListVisibilityRule rule, Function1 onEvent, List items, Function0 showGlance, MutableState expanded) {
        kind = 2;
        viewModel = rule;
        this.onEvent = onEvent;
        this.items = items;
        onAction = showGlance;
        state = expanded;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind other than 0 or 1 goes to the default branch. The three constructors are what
        // keep each kind paired with field types its casts accept.
        switch (kind) {
            case 0: {
                GetStartedState viewModel = (GetStartedState) this.viewModel;
                Function0 onBack = (Function0) onAction;
                Function0 onSend = (Function0) items;
                Function0 onCodeChange = (Function0) state;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int newFlags = StringResources.updateChangedFlags(1);
                // onBack, onSend and onCodeChange come from onAction, items and state in that
                // order, matching the first constructor's assignments.
                EmailCodeScreenKt.EmailCodeScreen(viewModel, onEvent, onBack, onSend, onCodeChange, composer, newFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) viewModel;
                String type = (String) onAction;
                q0_2 onInput = (q0_2) items;
                k1_2 trailing = (k1_2) state;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Case 1 feeds the constant 7 to the update call, unlike the 1 used in case 0.
                int newFlags = StringResources.updateChangedFlags(7);
                com.fenlavel.chat.booper.onboarding.login.view.InputFieldKt.InputField(modifier, type, onEvent, onInput, trailing, composer, newFlags);
                return Unit.INSTANCE;
            }
            default: {
                ChatListVisibilityRule model = (ChatListVisibilityRule) viewModel;
                List onHide = (List) items;
                Function0 onMenuClick = (Function0) onAction;
                MutableState onDismiss = (MutableState) state;
                Composer composer = (Composer) composerArg;
                // Unlike the other cases, changedArg is unboxed as an Integer, and its bits decide
                // whether content is emitted.
                int typeSelector = (Integer) changedArg;
                // The low two bits feed the check. changedArg 2 passes 0 and false, while
                // changedArg 3 passes 1 and true.
                if (composer.s(typeSelector & 1, (typeSelector & 3) != 2)) {
                    // The menu lambda is built through k_2.c with the composer, capturing model,
                    // onEvent, onHide, onMenuClick and onDismiss in that order. The bubble's other
                    // arguments are fixed literals.
                    MessageBubbleKt.MessageBubble(r2_2.f(Modifier.a_2.c, 16), false, null, 4, 4, 0.0f, k_2.c(-708089984, new InboxVisibilityMenu(model, onEvent, onHide, onMenuClick, onDismiss), composer), composer, 1600566, 36);
                } else {
                    // Taken when composer.s returns false, so MessageBubble is not called on that
                    // pass.
                    composer.H();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
