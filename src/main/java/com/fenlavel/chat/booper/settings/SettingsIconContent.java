/*
 * Five composable bodies, chosen by mode, share one MutableState. Modes 0 and 2 only read it as a
 * Boolean to pick between two icons or two drawables. Modes 1, 3 and 4 remember a callback built
 * around the state and hand it to child content. Mode 4 builds its own layout node by hand: it
 * starts a reusable node, creates or reuses it, and writes the measure policy, locals, key hash
 * and modifier. It then emits a prompt text, a spacer and a text input bound to the state before
 * ending the node.
 */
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

public final class SettingsIconContent implements Function2 {

    // Selects which composable body runs.
    public final int mode;

    /**
     * The value's type depends on mode: Boolean for modes 0 and 2, String for mode 4. Building
     * with a state of the wrong type makes the cast throw ClassCastException during composition.
     */
    public final androidx.compose.runtime.MutableState state;

    public SettingsIconContent(androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Every mode uses the same skip test. With mask 1, 1 & 3 = 1 differs from 2, so
                // the body runs. With mask 2 the composer may skip and keep the previous group.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    androidx.compose.material3.v9_2.b(((Boolean) this.state.getValue()).booleanValue() ? icons.CheckedStateIcon.get() : icons.UncheckedStateIcon.get(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    androidx.compose.runtime.MutableState state = this.state;
                    // The setter is rebuilt on first composition and whenever a different state
                    // object arrives, so it does not keep writing to a replaced state. Mode 3
                    // below has no such check and keeps its first instance.
                    boolean changed = composer2.changed(state);
                    Object remembered = composer2.rememberedValue();
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new com.fenlavel.chat.booper.inbox.view.StateValueSetter(state, 3);
                        composer2.updateRememberedValue(remembered);
                    }
                    AppearanceScreensKt.MessageBubbleShapeSetting((Function1) remembered, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // The filled emoji drawable is used when the state is true and the outline one
                    // when false. The content description string is the same in both cases.
                    androidx.compose.material3.v9_2.a(painters.PainterResources.painterResource(((Boolean) this.state.getValue()).booleanValue() ? com.fenlavel.android.R.drawable.emoji_fill_24px : com.fenlavel.android.R.drawable.emoji_24px, composer3, 0), StringResources.stringResource(composer3, com.fenlavel.android.R.string.action_react), null, 0L, composer3, Painter.$stable, 12);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    Object remembered2 = composer4.rememberedValue();
                    // The callback is remembered with no key. If a later pass supplies a different
                    // state object at this position, the callback still holds the first one.
                    if (remembered2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered2 = new androidx.compose.foundation.lazy.layout.q0_2(this.state, 7);
                        composer4.updateRememberedValue(remembered2);
                    }
                    androidx.compose.material3.d1_2.a((Function0) remembered2, null, false, null, null, null, null, null, MediaPickerComposables.mediaPickerLambda2, composer4, 805306374, 510);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    Modifier sizedModifier = androidx.compose.foundation.layout.SizeKt.u(Modifier.Companion, 264, 0.0F, 2);
                    androidx.compose.foundation.layout.g0_2 measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.Alignment.Companion.getCenterHorizontally(), composer5, 48);
                    // The composite key hash is narrowed from long to int and written to the node
                    // below through setCompositeKeyHash.
                    int hashCode = Long.hashCode(composer5.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap localMap = composer5.getCurrentCompositionLocalMap();
                    Modifier composedModifier = ComposedModifierKt.materializeModifier(composer5, sizedModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 actionCallback = ComposeUiNode.Companion.getConstructor();
                    // With no applier the node cannot be built. If invalidApplier returns, throw
                    // null raises a NullPointerException, so execution does not reach
                    // startReusableNode.
                    if (composer5.getApplier() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer5.startReusableNode();
                    // On first insertion the node is created with the UI node constructor. On
                    // later passes the existing node is reused, and only the property writes below
                    // update it.
                    if (composer5.getInserting()) {
                        composer5.createNode(actionCallback);
                    } else {
                        composer5.useNode();
                    }
                    // These writes target the node just created or reused, and all of them happen
                    // between startReusableNode and endNode.
                    androidx.compose.runtime.w3_2.d(composer5, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                    androidx.compose.runtime.w3_2.d(composer5, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                    androidx.compose.runtime.w3_2.b(composer5, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    androidx.compose.runtime.w3_2.c(composer5, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    androidx.compose.runtime.w3_2.d(composer5, ComposeUiNode.Companion.getSetModifier(), composedModifier);
                    // The prompt's colour and style are read from the colour scheme and typography
                    // composition locals, so they follow the active theme.
                    String promptText = StringResources.stringResource(composer5, com.fenlavel.android.R.string.dialog_merge_chats_details_prompt);
                    androidx.compose.ui.text.TextStyle textStyle = androidx.compose.material3.lowered.ThemeFieldsKt.getK((androidx.compose.material3.Typography) composer5.consume(rk_2.a));
                    long color = androidx.compose.material3.lowered.ThemeFieldsKt.getS((androidx.compose.material3.ColorScheme) composer5.consume(androidx.compose.material3.p2_2.a));
                    androidx.compose.material3.li.b(promptText, null, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer5, 0, 0, 131066);
                    StringResources.spacer(composer5, SizeKt.g(Modifier.Companion, 8));
                    androidx.compose.runtime.MutableState textState = this.state;
                    String text = (String) textState.getValue();
                    Object remembered3 = composer5.rememberedValue();
                    // The change callback is remembered once with no key and stays bound to the
                    // first state it saw. The text shown is read fresh from the state on each
                    // pass.
                    if (remembered3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered3 = new StateUpdateCallback(textState, 3);
                        composer5.updateRememberedValue(remembered3);
                    }
                    td_2.b(text, (Function1) remembered3, null, false, false, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer5, 48, 0, 8388604);
                    // Closes the node opened by startReusableNode. Nothing between the two returns
                    // early, so they stay paired.
                    composer5.endNode();
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
