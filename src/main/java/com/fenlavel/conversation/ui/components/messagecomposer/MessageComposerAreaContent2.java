/*
 * Captures every argument of one MessageComposer call and repeats that call when invoked with a
 * composer. The constructor copies each parameter into the final field of the same name. invoke
 * reads the fields back in the same order, adds the composer and four flag words derived from
 * changed through changed3, and passes defaultFlags and defaultFlags1 through untouched. No field
 * is reassigned after construction, so each invocation repeats the same call with the values
 * captured at creation.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.foundation.layout.v3_2;
import androidx.compose.ui.Modifier;

import com.fenlavel.avatars.AvatarType;
import com.fenlavel.bridge.BridgeProtocol;
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPanelController;
import com.fenlavel.database.persistent.bridges.BridgeDetails;

import java.util.Map;

public final class MessageComposerAreaContent2 implements kotlin.jvm.functions.Function2 {
    /**
     * The fields from modifier to isExpanded line up one-to-one, in that order, with the value
     * arguments of MessageComposer. The int fields after them are flag words, not UI values.
     */
    public final Modifier modifier;
    public final String draftText;
    public final BridgeDetails bridge;
    public final AvatarType avatarType;
    public final boolean isEnabled;
    public final MessageComposerStateHolder stateHolder;
    /**
     * Many callbacks share the raw Function0 or Function1 type, so the compiler cannot catch two
     * of them swapped here, in the constructor or in the forwarding call. Keep all three orders
     * identical.
     */
    public final kotlin.jvm.functions.Function0 onSend;
    public final kotlin.jvm.functions.Function1 onTextChanged;
    public final boolean isVoiceEnabled;
    public final w9.b_2 composerOptions;
    public final BridgeProtocol bridgeProtocol;
    public final kotlin.jvm.functions.Function0 onTyping;
    public final kotlin.jvm.functions.Function0 onEmoji;
    public final kotlin.jvm.functions.Function1 onVoiceChanged;
    public final kotlin.jvm.functions.Function0 onClose;
    public final Media3AudioPlayer audioPlayer;
    public final AttachmentPanelController attachmentController;
    public final boolean isAttachEnabled;
    public final boolean isEmojiEnabled;
    public final boolean isSpellCheck;
    public final boolean extras;
    public final Map draftExtras;
    public final boolean isFocused;
    public final kotlin.jvm.functions.Function0 onExpand;
    public final kotlin.jvm.functions.Function1 onFocus;
    public final io.r_2 onKeyboard;
    public final kotlin.jvm.functions.Function1 onLayout;
    public final boolean isTyping;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onTap;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final boolean isLoading;
    public final boolean isCompact;
    public final boolean isCollapsed;
    public final kotlin.jvm.functions.Function0 onCollapse;
    public final v3_2 paddingValues;
    public final boolean isExpanded;
    /**
     * The four changed words are kept in separate ints, and in invoke each goes through ag.m_2.Z
     * on its own.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    /**
     * Both default words are forwarded exactly as captured, with no adjustment.
     */
    public final int defaultFlags;
    public final int defaultFlags1;

    /**
     * Each parameter lands in the field of the same name with no checks. A null callback, map or
     * state holder is stored as is and reaches MessageComposer unchanged.
     */
    public MessageComposerAreaContent2(Modifier modifier, String draftText, BridgeDetails bridge,
            AvatarType avatarType, boolean isEnabled, MessageComposerStateHolder stateHolder, kotlin.jvm.functions.Function0 onSend,
            kotlin.jvm.functions.Function1 onTextChanged, boolean isVoiceEnabled, w9.b_2 composerOptions, BridgeProtocol bridgeProtocol,
            kotlin.jvm.functions.Function0 onTyping, kotlin.jvm.functions.Function0 onEmoji, kotlin.jvm.functions.Function1 onVoiceChanged, kotlin.jvm.functions.Function0 onClose, Media3AudioPlayer audioPlayer,
            AttachmentPanelController attachmentController, boolean isAttachEnabled, boolean isEmojiEnabled,
            boolean isSpellCheck, boolean extras, Map draftExtras, boolean isFocused, kotlin.jvm.functions.Function0 onExpand,
            kotlin.jvm.functions.Function1 onFocus, io.r_2 onKeyboard, kotlin.jvm.functions.Function1 onLayout, boolean isTyping, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onTap,
            kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onCancel, boolean isLoading, boolean isCompact, boolean isCollapsed,
            kotlin.jvm.functions.Function0 onCollapse, v3_2 paddingValues, boolean isExpanded, int changed, int changed1, int changed2,
            int changed3, int defaultFlags, int defaultFlags1) {
        this.modifier = modifier;
        this.draftText = draftText;
        this.bridge = bridge;
        this.avatarType = avatarType;
        this.isEnabled = isEnabled;
        this.stateHolder = stateHolder;
        this.onSend = onSend;
        this.onTextChanged = onTextChanged;
        this.isVoiceEnabled = isVoiceEnabled;
        this.composerOptions = composerOptions;
        this.bridgeProtocol = bridgeProtocol;
        this.onTyping = onTyping;
        this.onEmoji = onEmoji;
        this.onVoiceChanged = onVoiceChanged;
        this.onClose = onClose;
        this.audioPlayer = audioPlayer;
        this.attachmentController = attachmentController;
        this.isAttachEnabled = isAttachEnabled;
        this.isEmojiEnabled = isEmojiEnabled;
        this.isSpellCheck = isSpellCheck;
        this.extras = extras;
        this.draftExtras = draftExtras;
        this.isFocused = isFocused;
        this.onExpand = onExpand;
        this.onFocus = onFocus;
        this.onKeyboard = onKeyboard;
        this.onLayout = onLayout;
        this.isTyping = isTyping;
        this.onRetry = onRetry;
        this.onTap = onTap;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.isLoading = isLoading;
        this.isCompact = isCompact;
        this.isCollapsed = isCollapsed;
        this.onCollapse = onCollapse;
        this.paddingValues = paddingValues;
        this.isExpanded = isExpanded;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.defaultFlags = defaultFlags;
        this.defaultFlags1 = defaultFlags1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
        // Bit 0 is forced on only in the first word; changed1 to changed3 enter Z without it. For
        // example, a changed of 0 enters as 1, while a changed1 of 0 enters as 0.
        int updatedChanged = ag.m_2.Z(changed | 1);
        int updatedChanged1 = ag.m_2.Z(changed1);
        int updatedChanged2 = ag.m_2.Z(changed2);
        int updatedChanged3 = ag.m_2.Z(changed3);
        // The composer follows isExpanded, then come the four adjusted words, then the two default
        // words, mirroring the trailing ints of the constructor.
        MessageComposerKt.MessageComposer(this.modifier, draftText, bridge, avatarType, isEnabled, stateHolder, onSend,
                onTextChanged, isVoiceEnabled, composerOptions, bridgeProtocol, onTyping, onEmoji, onVoiceChanged,
                onClose, audioPlayer, attachmentController, isAttachEnabled, isEmojiEnabled, isSpellCheck, extras,
                draftExtras, isFocused, onExpand, onFocus, onKeyboard, onLayout, isTyping, onRetry, onTap, onDismiss,
                onCancel, isLoading, isCompact, isCollapsed, onCollapse, paddingValues, isExpanded, composer,
                updatedChanged, updatedChanged1, updatedChanged2, updatedChanged3, defaultFlags, defaultFlags1);
        return kotlin.t_2.a;
    }
}
