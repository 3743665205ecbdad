/*
 * Lays out a pack settings form: an optional placeholder label, a text field bound to textState, a
 * usage section heading, and two toggle rows for sticker and emote usage. It emits one layout
 * node, configures it through the ComposeUiNode.Companion setters, and then adds the children in
 * that order. The field's second composable is built only when showStickers is true, and both
 * composables given to the field are built from emotesEnabled. Each toggle row's enabled state is
 * derived from both usage holders, not just its own.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.material3.td_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.chat.booper.inbox.view.StateUpdateCallback;
import com.fenlavel.chat.booper.settings.BackfillLabelLambda;
import com.fenlavel.chat.booper.inbox.view.ReadStateLambda;

import app.media.util.StringResources;

import errors.ComposeErrors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class StickerPackSettingsContent implements Function2 {
    /**
     * May be null; when it is, no label is drawn above the field.
     */
    public final String placeholder;
    public final l1_2 textState;
    /**
     * Decides whether the second composable for the field is built; when false, that argument
     * stays null.
     */
    public final boolean showStickers;
    public final l1_2 stickerUsageState;
    public final l1_2 emoteUsageState;
    /**
     * Feeds both ReadStateLambda and BackfillLabelLambda, so it affects the text field's
     * composables and not the toggle rows.
     */
    public final boolean emotesEnabled;

    public StickerPackSettingsContent(String placeholder, l1_2 textState, boolean showStickers, l1_2 stickerUsageState, l1_2 emoteUsageState, boolean emotesEnabled) {
        this.placeholder = placeholder;
        this.textState = textState;
        this.showStickers = showStickers;
        this.stickerUsageState = stickerUsageState;
        this.emoteUsageState = emoteUsageState;
        this.emotesEnabled = emotesEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.foundation.layout.g0_2 measurePolicy;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.g(12), androidx.compose.ui.d_2.a_2.m, composer, 6);
            // Long.hashCode folds the long into an int as (int)(v ^ (v >>> 32)); for example, 1L
            // << 32 gives 1. This int is what w3_2.b receives below.
            int compositeKeyHash = Long.hashCode(composer.n());
            c2_2 localMap = composer.q();
            Modifier modifier = ComposedModifierKt.c(composer, Modifier.a_2.c);
            ComposeUiNode.b.getClass();
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
            androidx.compose.runtime.d_2 applier = composer.l();
            // All node building sits inside this null check. If invalidApplier returns, the throw
            // null raises NullPointerException, so the else branch never falls through to the
            // return.
            if (applier != null) {
                composer.G();
                // factory is handed to the composer only on the g() branch; the other branch calls
                // r() instead, and both then run the same setter calls.
                if (composer.g()) {
                    composer.u(factory);
                } else {
                    composer.r();
                }
                // These five setter calls use the measure policy, local map, key hash and modifier
                // computed above, and they run before any child below is emitted.
                w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
                w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
                w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i);
                w3_2.c(composer, ComposeUiNode.Companion.j);
                w3_2.d(composer, ComposeUiNode.Companion.d, modifier);
                String str = this.placeholder;
                // Each branch passes its own constant to composer.P and ends with composer.J, so
                // the call sequence has the same shape whether or not a label is drawn.
                if (str == null) {
                    composer.P(987952915);
                    composer.J();
                } else {
                    composer.P(987952916);
                    li.b(str, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((qk_2) composer.Q(rk_2.a)).k, composer, 0, 0, 131070);
                    composer.J();
                }
                l1_2 text = this.textState;
                // The current text is read once here. The field receives this value plus
                // onTextChange, which is built from the holder itself, not from the string.
                String str2 = (String) text.getValue();
                boolean textChanged = composer.O(text);
                Object remembered = composer.B();
                Object empty = Composer.a_2.a;
                // The callback is rebuilt only when textChanged is true or the object read back
                // equals the empty marker. Otherwise the earlier object is reused, so a replaced
                // holder still gets a callback bound to the new one.
                if (textChanged || remembered == empty) {
                    remembered = new androidx.compose.foundation.text.contextmenu.internal.f0_2(text, 1);
                    composer.t(remembered);
                }
                Function1 onTextChange = (Function1) remembered;
                boolean emotesEnabled = this.emotesEnabled;
                ComposableLambdaImpl impl = androidx.compose.runtime.internal.k_2.c(981247500, new ReadStateLambda(emotesEnabled, 1), composer);
                // Stays null when showStickers is false and is passed to td_2.b as null in that
                // case.
                ComposableLambdaImpl impl2 = null;
                if (!this.showStickers) {
                    composer.P(988550472);
                    composer.J();
                } else {
                    composer.P(988381460);
                    impl2 = androidx.compose.runtime.internal.k_2.c(-126597852, new BackfillLabelLambda(emotesEnabled, 1), composer);
                    composer.J();
                }
                td_2.b(str2, onTextChange, null, false, false, null, impl, null, impl2, false, null, null, null, true, 0, 0, null, null, composer, 1572864, 12582912, 8253372);
                li.b(StringResources.stringResource(composer, com.fenlavel.android.R.string.image_pack_usage_section), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((qk_2) composer.Q(rk_2.a)).n, composer, 0, 0, 131070);
                String stickerLabel = StringResources.stringResource(composer, com.fenlavel.android.R.string.image_pack_usage_sticker);
                l1_2 stickerUsage = this.stickerUsageState;
                boolean stickerChecked = ((Boolean) stickerUsage.getValue()).booleanValue();
                // Worked case for the rule below: with sticker on and emote off,
                // stickerToggleEnabled = false || false = false, while emoteToggleEnabled = true
                // || true = true, so only the emote switch can change; with both on, both rows are
                // enabled.
                l1_2 emoteUsage = this.emoteUsageState;
                // At least one usage has to stay switched on
                boolean stickerToggleEnabled = ((Boolean) emoteUsage.getValue()).booleanValue() || !((Boolean) stickerUsage.getValue()).booleanValue();
                // Each toggle callback is cached the same way as onTextChange but keyed on its own
                // holder, so replacing one usage holder does not rebuild the other row's callback.
                boolean stickerChanged = composer.O(stickerUsage);
                Object stickerCallback = composer.B();
                if (stickerChanged || stickerCallback == empty) {
                    stickerCallback = new androidx.compose.foundation.text.contextmenu.internal.l_2(stickerUsage, 3);
                    composer.t(stickerCallback);
                }
                StickerPickerKt.UsageToggleRow(stickerLabel, stickerChecked, stickerToggleEnabled, (Function1) stickerCallback, composer, 0);
                String emoteLabel = StringResources.stringResource(composer, com.fenlavel.android.R.string.image_pack_usage_emote);
                boolean emoteChecked = ((Boolean) emoteUsage.getValue()).booleanValue();
                // Mirror of the sticker rule: this row is enabled when sticker usage is on or this
                // row is already off; with both off, both rows are enabled.
                boolean emoteToggleEnabled = ((Boolean) stickerUsage.getValue()).booleanValue() || !((Boolean) emoteUsage.getValue()).booleanValue();
                boolean emoteChanged = composer.O(emoteUsage);
                Object emoteCallback = composer.B();
                if (emoteChanged || emoteCallback == empty) {
                    emoteCallback = new StateUpdateCallback(emoteUsage, 2);
                    composer.t(emoteCallback);
                }
                StickerPickerKt.UsageToggleRow(emoteLabel, emoteChecked, emoteToggleEnabled, (Function1) emoteCallback, composer, 0);
                composer.v();
            } else {
                ComposeErrors.invalidApplier();
                throw null;
            }
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
