package com.fenlavel.chat.booper.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.material3.td_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.chat.booper.connect.ui.sheet.StateUpdateCallback;
import com.fenlavel.chat.booper.settings.appearance.AppearanceScreensKt;
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.MediaPickerComposables;

import composeerrors.ComposeErrors;
import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * All five bodies read the same state field but expect different value types: modes 0 and 2 read a
 * Boolean, while the default reads a String. The mode given to the constructor must match what the
 * state holds, or the cast throws ClassCastException.
 */
public final class SettingsIconContent implements Function2 {

    // Selects which composable body runs.
    public final int mode;

    public final androidx.compose.runtime.l1_2 state;

    public SettingsIconContent(androidx.compose.runtime.l1_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    // The icon is chosen from the state on every pass, and a null value throws
                    // NullPointerException on unboxing.
                    androidx.compose.material3.v9_2.b(((Boolean) this.state.getValue()).booleanValue() ? icons.CheckedStateIcon.get() : icons.UncheckedStateIcon.get(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    androidx.compose.runtime.l1_2 state = this.state;
                    // The setter is rebuilt when O reports the state changed or on the sentinel,
                    // so it targets the state of the current instance. The 3 is passed to
                    // StateValueSetter unchanged.
                    boolean changed = composer2.O(state);
                    Object remembered = composer2.B();
                    if (changed || remembered == Composer.a_2.a) {
                        remembered = new com.fenlavel.chat.booper.inbox.view.StateValueSetter(state, 3);
                        composer2.t(remembered);
                    }
                    AppearanceScreensKt.MessageBubbleShapeSetting((Function1) remembered, composer2, 0);
                } else {
                    composer2.H();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.s(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // The filled emoji drawable is used when the state is true. The content
                    // description stays action_react either way.
                    androidx.compose.material3.v9_2.a(painters.PainterResources.painterResource(((Boolean) this.state.getValue()).booleanValue() ? com.fenlavel.android.R.drawable.emoji_fill_24px : com.fenlavel.android.R.drawable.emoji_24px, composer3, 0), StringResources.stringResource(composer3, com.fenlavel.android.R.string.action_react), null, 0L, composer3, Painter.$stable, 12);
                } else {
                    composer3.H();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.s(intValue4 & 1, (intValue4 & 3) != 2)) {
                    Object remembered2 = composer4.B();
                    // This callback is built only on the sentinel, with no change check. It keeps
                    // the first state even if a later instance holds another.
                    if (remembered2 == Composer.a_2.a) {
                        remembered2 = new androidx.compose.foundation.lazy.layout.q0_2(this.state, 7);
                        composer4.t(remembered2);
                    }
                    androidx.compose.material3.d1_2.a((Function0) remembered2, null, false, null, null, null, null, null, MediaPickerComposables.mediaPickerLambda2, composer4, 805306374, 510);
                } else {
                    composer4.H();
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.s(intValue5 & 1, (intValue5 & 3) != 2)) {
                    Modifier sizedModifier = androidx.compose.foundation.layout.SizeKt.u(Modifier.a_2.c, 264, 0.0F, 2);
                    androidx.compose.foundation.layout.g0_2 measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.d_2.a_2.n, composer5, 48);
                    int hashCode = Long.hashCode(composer5.n());
                    androidx.compose.runtime.c2_2 localMap = composer5.q();
                    Modifier composedModifier = ComposedModifierKt.c(composer5, sizedModifier);
                    ComposeUiNode.b.getClass();
                    Function0 actionCallback = ComposeUiNode.Companion.b;
                    // If invalidApplier returns normally, throw null raises a
                    // NullPointerException, so no children are emitted with a null l().
                    if (composer5.l() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer5.G();
                    if (composer5.g()) {
                        composer5.u(actionCallback);
                    } else {
                        composer5.r();
                    }
                    androidx.compose.runtime.w3_2.d(composer5, ComposeUiNode.Companion.g, measurePolicy);
                    androidx.compose.runtime.w3_2.d(composer5, ComposeUiNode.Companion.f, localMap);
                    androidx.compose.runtime.w3_2.b(composer5, hashCode, ComposeUiNode.Companion.i);
                    androidx.compose.runtime.w3_2.c(composer5, ComposeUiNode.Companion.j);
                    androidx.compose.runtime.w3_2.d(composer5, ComposeUiNode.Companion.d, composedModifier);
                    String promptText = StringResources.stringResource(composer5, com.fenlavel.android.R.string.dialog_merge_chats_details_prompt);
                    androidx.compose.ui.text.q0_2 textStyle = ((qk_2) composer5.Q(rk_2.a)).k;
                    long color = ((androidx.compose.material3.o2_2) composer5.Q(androidx.compose.material3.p2_2.a)).s;
                    androidx.compose.material3.li.b(promptText, null, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer5, 0, 0, 131066);
                    StringResources.spacer(composer5, SizeKt.g(Modifier.a_2.c, 8));
                    androidx.compose.runtime.l1_2 textState = this.state;
                    // In this mode the state must hold a String, and the field shows its current
                    // value on every pass.
                    String text = (String) textState.getValue();
                    Object remembered3 = composer5.B();
                    // The change callback is built once, on the sentinel. It stays bound to the
                    // first textState even if a later instance passes a different one.
                    if (remembered3 == Composer.a_2.a) {
                        remembered3 = new StateUpdateCallback(textState, 3);
                        composer5.t(remembered3);
                    }
                    td_2.b(text, (Function1) remembered3, null, false, false, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer5, 48, 0, 8388604);
                    composer5.v();
                } else {
                    composer5.H();
                }
                return Unit.INSTANCE;
        }
    }
}
