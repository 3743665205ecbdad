/*
 * Draws the trailing controls of the message composer inside a row node. It first returns early
 * unless recording is possible or a recording is ready, and when the controls are hidden. It then
 * splits on the composer state. A voice state gets the recorder controls followed by an animated
 * gap. Any other state gets an optional row holding a microphone button and a send-later button,
 * plus a send button shown only when the draft has content. On every path that reaches the end,
 * the P/J calls and the node setup/v calls stay in matched pairs.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.camera.camera2.internal.h3_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.foundation.layout.k_2$j;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.foundation.layout.t3_2;
import androidx.compose.runtime.j$a_2$a;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.conversation.ui.components.ComposerAccessory;
import com.fenlavel.datastore.BeeperPrefComposableKt;
import com.fenlavel.datastore.BeeperPrefs;

public final class VoiceComposerContent implements kotlin.jvm.functions.Function2 {
    /**
     * If this is false and onSendLater is anything but RECORDED, invoke returns right after
     * creating the empty outer row.
     */
    public final boolean canRecord;
    /**
     * Recorder render state. A null fails the RECORDED test and is replaced by RECORDING when
     * handed to VoiceRecorderControls.
     */
    public final VoiceRecorderRenderState onSendLater;
    public final boolean isHidden;
    /**
     * Composer state. A VoiceComposerState selects the recorder controls; any other state supplies
     * the draft and hasNonTextContent checks.
     */
    public final MessageComposerState onBack;
    public final boolean isSpellCheck;
    public final long layoutInsets;
    public final kotlin.jvm.functions.Function0 sendAction;
    public final kotlin.jvm.functions.Function0 isFocused;
    public final kotlin.jvm.functions.Function0 isCollapsed;
    /**
     * Callback passed last to VoiceRecorderControls and SendButton. When it is null, SEND_LATER is
     * never read and the send-later button cannot show; otherwise that button's click handler
     * captures it.
     */
    public final kotlin.jvm.functions.Function0 isTyping;
    public final androidx.compose.ui.graphics.e0_2 onAudioStart;
    /**
     * A null accessory lets send-later show even with a non-empty draft. In the voice branch it
     * also makes the gap target 8 whatever onAudioStart is.
     */
    public final ComposerAccessory isEmojiEnabled;
    /**
     * Gates reading the SEND_LATER preference; when false, sendLaterPref stays false.
     */
    public final boolean onSend;
    public final boolean extras;
    public final kotlin.jvm.functions.Function0 onVoiceChanged;
    /**
     * Tint shared by both icon buttons in the secondary row.
     */
    public final long iconTint;

    public VoiceComposerContent(boolean canRecord, VoiceRecorderRenderState onSendLater, boolean isHidden,
            MessageComposerState onBack, boolean isSpellCheck, long layoutInsets, kotlin.jvm.functions.Function0 sendAction,
            kotlin.jvm.functions.Function0 isFocused, kotlin.jvm.functions.Function0 isCollapsed, kotlin.jvm.functions.Function0 isTyping, androidx.compose.ui.graphics.e0_2 onAudioStart,
            ComposerAccessory isEmojiEnabled, boolean onSend, boolean extras, kotlin.jvm.functions.Function0 onVoiceChanged,
            long iconTint) {
        this.canRecord = canRecord;
        this.onSendLater = onSendLater;
        this.isHidden = isHidden;
        this.onBack = onBack;
        this.isSpellCheck = isSpellCheck;
        this.layoutInsets = layoutInsets;
        this.sendAction = sendAction;
        this.isFocused = isFocused;
        this.isCollapsed = isCollapsed;
        this.isTyping = isTyping;
        this.onAudioStart = onAudioStart;
        this.isEmojiEnabled = isEmojiEnabled;
        this.onSend = onSend;
        this.extras = extras;
        this.onVoiceChanged = onVoiceChanged;
        this.iconTint = iconTint;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
        int changed = (Integer) changedObj;
        int marker = composer.a();
        // When composer.s returns false, the else branch calls H and nothing below runs. Its
        // inputs are bit 0 of changed and whether the low two bits differ from 2.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            k_2$j arrangement = androidx.compose.foundation.layout.k_2.a;
            androidx.compose.ui.f_2.b_2 alignment = androidx.compose.ui.d_2.a_2.k;
            // Policy for the outer row. The same arrangement and alignment pair is reused for the
            // secondary button row.
            c3_2 rowPolicy = a3_2.a(arrangement, alignment, composer, 48);
            int keyHash = Long.hashCode(composer.n());
            androidx.compose.runtime.c2_2 locals = composer.q();
            Modifier.a_2 emptyModifier = Modifier.a_2.c;
            Modifier materialized = ComposedModifierKt.c(composer, emptyModifier);
            kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;
            // A null from composer.l() ends in f2.c_2.F() and throw null, so the code never goes
            // on without it. The same check guards each node below.
            if (composer.l() == null) {
                f2.c_2.F();
                throw null;
            }
            composer.G();
            // Uses nodeFactory when composer.g() is true and r() otherwise. It then writes the
            // measure policy, locals, key hash, reuse hook and modifier into the node.
            if (composer.g()) {
                composer.u(nodeFactory);
            } else {
                composer.r();
            }
            kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.ui.layout.m0_2, kotlin.t_2> setMeasurePolicy = ComposeUiNode.Companion.g;
            w3_2.d(composer, setMeasurePolicy, rowPolicy);
            kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.runtime.a0_2, kotlin.t_2> setLocals = ComposeUiNode.Companion.f;
            w3_2.d(composer, setLocals, locals);
            Integer boxedKeyHash = keyHash;
            kotlin.jvm.functions.Function2<ComposeUiNode, Integer, kotlin.t_2> setKeyHash = ComposeUiNode.Companion.i;
            w3_2.b(composer, boxedKeyHash, setKeyHash);
            kotlin.jvm.functions.Function1<ComposeUiNode, kotlin.t_2> applyOnReuse = ComposeUiNode.Companion.j;
            w3_2.c(composer, applyOnReuse);
            kotlin.jvm.functions.Function2<ComposeUiNode, Modifier, kotlin.t_2> setModifier = ComposeUiNode.Companion.d;
            w3_2.d(composer, setModifier, materialized);
            composer.P(726383810);
            boolean recordEnabled = this.canRecord;
            VoiceRecorderRenderState renderState = this.onSendLater;
            // Nothing to show unless recording is possible or a recording is ready.
            if (!recordEnabled && (renderState == null || renderState != VoiceRecorderRenderState.RECORDED)) {
                // Both early exits pass the marker saved from composer.a() at entry to composer.o,
                // instead of reaching the closing J and v calls at the end.
                composer.o(marker);
                return kotlin.t_2.a;
            }
            boolean hidden = isHidden;
            // This check comes after the record test, so a hidden composer returns here even when
            // a recording is ready.
            if (hidden) {
                composer.o(marker);
                return kotlin.t_2.a;
            }
            MessageComposerState state = this.onBack;
            boolean isVoice = state instanceof MessageComposerState.VoiceComposerState;
            boolean spellCheck = this.isSpellCheck;
            long insets = layoutInsets;
            kotlin.jvm.functions.Function0 send = this.sendAction;
            kotlin.jvm.functions.Function0 typing = this.isTyping;
            ComposerAccessory accessory = this.isEmojiEnabled;
            if (isVoice) {
                composer.P(726576598);
                // A null render state can only reach this line with canRecord true, and it is
                // shown as RECORDING.
                ComposerControlsKt.VoiceRecorderControls(renderState == null ? VoiceRecorderRenderState.RECORDING : renderState,
                        spellCheck, insets, send, isFocused, isCollapsed, typing, composer, 6);
                // The trailing gap animates toward 4 when onAudioStart is null and an accessory
                // exists, and toward 8 otherwise. The c field of the animated value sizes it
                // through SizeKt.o.
                ag.m_2.b(composer,
                        SizeKt.o(emptyModifier,
                        ((z2.f_2) androidx.compose.animation.core.d_2.a(onAudioStart == null && accessory != null ? 4 : 8,
                        null, null, null, composer, 0, 14).getValue()).c));
                composer.J();
            } else {
                composer.P(727922370);
                int emptyDraft;
                // Empty means no text and no non-text content. For example, empty text with
                // non-text content counts as non-empty: the mic is hidden and the send button is
                // shown.
                if (state.getDraft().a.length() == 0 && !state.hasNonTextContent()) {
                    emptyDraft = 1;
                } else {
                    emptyDraft = 0;
                }
                boolean sendLaterPref;
                // Each side of this if calls P with its own key and then J, so both paths make the
                // same pair of calls even though only one reads the preference.
                if (this.onSend && typing != null) {
                    composer.P(1408969993);
                    sendLaterPref = BeeperPrefComposableKt.q(BeeperPrefs.SEND_LATER, null, composer, 0, 1).booleanValue();
                    composer.J();
                } else {
                    composer.P(728398060);
                    composer.J();
                    sendLaterPref = false;
                }
                int showSendLater;
                // Example: with the preference on, a draft of "hi" and an accessory present, the
                // result is 0. Clearing the draft, or a null accessory, gives 1.
                if (sendLaterPref && (emptyDraft != 0 || accessory == null)) {
                    showSendLater = 1;
                } else {
                    showSendLater = 0;
                }
                int showMic;
                // The mic needs an empty draft and extras.
                if (emptyDraft != 0 && extras && !hidden) {
                    showMic = 1;
                } else {
                    showMic = 0;
                }
                // With neither button, no secondary row node is created at all.
                if (showMic == 0 && showSendLater == 0) {
                    composer.P(731143456);
                    composer.J();
                } else {
                    composer.P(728711165);
                    // Read once and captured by both click handlers below.
                    gc.a_2 haptics = (gc.a_2) composer.Q(gc.c_2.a);
                    Modifier buttonsModifier = SizeKt.g(r2_2.j(emptyModifier, 0.0F, 0.0F, 6, 0.0F, 11), 48);
                    c3_2 buttonsPolicy = a3_2.a(arrangement, alignment, composer, 48);
                    int buttonsKeyHash = Long.hashCode(composer.n());
                    androidx.compose.runtime.c2_2 buttonsLocals = composer.q();
                    Modifier buttonsMaterialized = ComposedModifierKt.c(composer, buttonsModifier);
                    if (composer.l() == null) {
                        f2.c_2.F();
                        throw null;
                    }
                    composer.G();
                    if (composer.g()) {
                        composer.u(nodeFactory);
                    } else {
                        composer.r();
                    }
                    w3_2.d(composer, setMeasurePolicy, buttonsPolicy);
                    w3_2.d(composer, setLocals, buttonsLocals);
                    // h3_2.l takes the key hash, the composer, setKeyHash and applyOnReuse in
                    // place of the separate w3_2 calls used for the outer row.
                    h3_2.l(buttonsKeyHash, composer, setKeyHash, composer, applyOnReuse);
                    w3_2.d(composer, setModifier, buttonsMaterialized);
                    long tint = iconTint;
                    j$a_2$a empty = androidx.compose.runtime.j.a_2.a;
                    if (showMic != 0) {
                        composer.P(2114150282);
                        kotlin.jvm.functions.Function0 voiceCallback = onVoiceChanged;
                        // The permission callback is rebuilt only when composer.O flags
                        // voiceCallback or B returns the value in empty. A new callback is stored
                        // with t; otherwise the stored one is reused.
                        boolean callbackChanged = composer.O(voiceCallback);
                        Object onPermissionResult = composer.B();
                        if (callbackChanged || onPermissionResult == empty) {
                            onPermissionResult = new androidx.compose.foundation.lazy.o_2(voiceCallback, 11);
                            composer.t(onPermissionResult);
                        }
                        // The RECORD_AUDIO permission state comes from gj.b_2.C with that callback
                        // and feeds the click handler below.
                        com.google.accompanist.permissions.d_2 permissionState = gj.b_2.C("android.permission.RECORD_AUDIO",
                                (kotlin.jvm.functions.Function1) onPermissionResult, composer);
                        Painter painter = l2.b_2.a(com.fenlavel.android.R.drawable.mic_24px, composer, 0);
                        String description = ag.m_2.U(composer, com.fenlavel.android.R.string.action_start_voice_note);
                        // Uses | rather than || so all three checks run on every pass, keeping the
                        // sequence of composer calls the same whichever input changed.
                        boolean invalid = composer.O(permissionState) | composer.O(voiceCallback) | composer.D(haptics);
                        Object onClick = composer.B();
                        if (invalid || onClick == empty) {
                            onClick = new androidx.compose.foundation.text.input.internal.selection.e_2(permissionState, 4,
                                    voiceCallback, haptics);
                            composer.t(onClick);
                        }
                        ComposerControlsKt.ComposerIconButton(painter, null, tint, 0.0F, 0.0F, description,
                                (kotlin.jvm.functions.Function0) onClick, composer, 6 | Painter.$stable << 3, 26);
                        composer.J();
                    } else {
                        composer.P(2115406309);
                        composer.J();
                    }
                    if (showSendLater != 0) {
                        composer.P(2115523334);
                        Painter painter = l2.b_2.a(com.fenlavel.android.R.drawable.ic_send_later, composer, 0);
                        float iconSize = 18;
                        String description = ag.m_2.U(composer, com.fenlavel.android.R.string.action_send_later);
                        boolean invalid = composer.O(typing) | composer.D(haptics);
                        Object onClick = composer.B();
                        if (invalid || onClick == empty) {
                            // The send-later click handler is built from typing and haptics, and
                            // is rebuilt when either is flagged.
                            onClick = new androidx.compose.runtime.l_2(typing, 8, haptics);
                            composer.t(onClick);
                        }
                        // Unlike the mic button, this one passes iconSize 18 and different
                        // trailing flag words.
                        ComposerControlsKt.ComposerIconButton(painter, null, tint, iconSize, 0.0F, description,
                                (kotlin.jvm.functions.Function0) onClick, composer, 0x6006 | Painter.$stable << 3, 18);
                        composer.J();
                    } else {
                        composer.P(2116175109);
                        composer.J();
                    }
                    // These two calls pair with the node setup and the P(728711165) call that
                    // opened the secondary row.
                    composer.v();
                    composer.J();
                }
                // The send button shows only for a non-empty draft, so an empty draft shows at
                // most the mic and send-later buttons.
                if (emptyDraft == 0) {
                    composer.P(731208184);
                    float padding = 6;
                    Modifier sendModifier = r2_2.j(emptyModifier, 0.0F, padding, 2, padding, 1)
                            .then(new t3_2(androidx.compose.ui.d_2.a_2.l));
                    androidx.compose.ui.layout.m0_2 boxPolicy = androidx.compose.foundation.layout.s.d(
                            androidx.compose.ui.d_2.a_2.a, false);
                    int sendKeyHash = Long.hashCode(composer.n());
                    androidx.compose.runtime.c2_2 sendLocals = composer.q();
                    Modifier sendMaterialized = ComposedModifierKt.c(composer, sendModifier);
                    if (composer.l() == null) {
                        f2.c_2.F();
                        throw null;
                    }
                    composer.G();
                    if (composer.g()) {
                        composer.u(nodeFactory);
                    } else {
                        composer.r();
                    }
                    w3_2.d(composer, setMeasurePolicy, boxPolicy);
                    w3_2.d(composer, setLocals, sendLocals);
                    h3_2.l(sendKeyHash, composer, setKeyHash, composer, applyOnReuse);
                    w3_2.d(composer, setModifier, sendMaterialized);
                    // send and typing are the same callbacks given to VoiceRecorderControls in the
                    // voice branch.
                    ComposerControlsKt.SendButton(spellCheck, insets, null, send, typing, composer, 0, 4);
                    composer.v();
                    composer.J();
                } else {
                    composer.P(731953920);
                    composer.J();
                }
                // Pairs with P(727922370) at the start of the non-voice branch, just as the J in
                // the voice branch pairs with P(726576598).
                composer.J();
            }
            // J pairs with P(726383810) and v with the outer row set up at the start. Both run
            // only when neither early return was taken.
            composer.J();
            composer.v();
        } else {
            // Reached only when composer.s returned false; no node is created on this pass.
            composer.H();
        }
        return kotlin.t_2.a;
    }
}
