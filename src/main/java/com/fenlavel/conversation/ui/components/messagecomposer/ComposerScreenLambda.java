/*
 * Captures the full argument set of MessageComposerUiKt.ComposerScreen so the screen can be
 * rebuilt later against any Composer. That set covers the composer state, bridge and avatar data,
 * three flows, an audio player, twenty callbacks and ten boolean switches. The constructor copies
 * forty values, and invoke passes them back in the same order. The changed mask it sends is always
 * derived from 1, whatever flags value was given at construction.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import com.fenlavel.avatars.AvatarType;
import com.fenlavel.bridge.BridgeProtocol;
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer;
import com.fenlavel.database.persistent.bridges.BridgeUserProfile;
import groups.GroupMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import app.bridge.protocols.BridgeSpec;

/**
 * Each field is final, so one instance replays a fixed set of references; changing any input means
 * creating a new instance.
 */
public final class ComposerScreenLambda implements Function2 {
    public final MessageComposerState state;
    public final boolean enabled;
    public final BridgeSpec profile;
    public final BridgeProtocol protocol;
    public final BridgeUserProfile bridgeInfo;
    public final AvatarType avatarType;
    public final Function0 onAttach;
    public final boolean isRecording;
    /**
     * attachmentsFlow, draftFlow and typingFlow share the type Flow, so only their position tells
     * ComposerScreen which is which.
     */
    public final Flow attachmentsFlow;
    public final Flow draftFlow;
    public final Flow typingFlow;
    /**
     * Function0 and Function1 callbacks are interleaved from here to onFocus. Swapping two of the
     * same type, such as onVoiceStart and onVoiceStop, still compiles.
     */
    public final Function0 onSendClick;
    public final Function0 onVoiceStart;
    public final Function0 onVoiceStop;
    public final Function0 onCameraClick;
    public final Function0 onGalleryClick;
    public final Function1 onTextChange;
    public final Function0 onEmojiClick;
    public final Function1 onCancelReply;
    public final Function1 onMentionSelected;
    public final Function1 onLinkPreview;
    public final Function1 onSendFile;
    public final Function0 onVoiceSend;
    public final Function0 onEditClose;
    public final Function1 onSendSticker;
    public final Function0 onFocus;
    /**
     * showSuggestions, isEditing, showEmojiPicker, hasAttachments, canSend and isLoading are all
     * booleans, separated only by audioPlayer, so their order has to be kept exactly.
     */
    public final boolean showSuggestions;
    public final boolean isEditing;
    public final Media3AudioPlayer audioPlayer;
    public final boolean showEmojiPicker;
    public final boolean hasAttachments;
    public final boolean canSend;
    public final boolean isLoading;
    /**
     * onPollCreate, onScheduleSend, onReplyClose and onForwardClick are four Function0 values in a
     * row.
     */
    public final Function0 onPollCreate;
    public final Function0 onScheduleSend;
    public final Function0 onReplyClose;
    public final Function0 onForwardClick;
    public final GroupMap content;
    public final boolean isOneToOne;
    public final boolean isReadOnly;
    /**
     * The last argument, flags, is not stored, so it has no effect on the mask built in invoke.
     */
    public ComposerScreenLambda(MessageComposerState state, boolean enabled, BridgeSpec profile, BridgeProtocol protocol, BridgeUserProfile bridgeInfo, AvatarType avatarType, Function0 onAttach, boolean isRecording, Flow attachmentsFlow, Flow draftFlow, Flow typingFlow, Function0 onSendClick, Function0 onVoiceStart, Function0 onVoiceStop, Function0 onCameraClick, Function0 onGalleryClick, Function1 onTextChange, Function0 onEmojiClick, Function1 onCancelReply, Function1 onMentionSelected, Function1 onLinkPreview, Function1 onSendFile, Function0 onVoiceSend, Function0 onEditClose, Function1 onSendSticker, Function0 onFocus, boolean showSuggestions, boolean isEditing, Media3AudioPlayer audioPlayer, boolean showEmojiPicker, boolean hasAttachments, boolean canSend, boolean isLoading, Function0 onPollCreate, Function0 onScheduleSend, Function0 onReplyClose, Function0 onForwardClick, GroupMap content, boolean isOneToOne, boolean isReadOnly, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.profile = profile;
        this.protocol = protocol;
        this.bridgeInfo = bridgeInfo;
        this.avatarType = avatarType;
        this.onAttach = onAttach;
        this.isRecording = isRecording;
        this.attachmentsFlow = attachmentsFlow;
        this.draftFlow = draftFlow;
        this.typingFlow = typingFlow;
        this.onSendClick = onSendClick;
        this.onVoiceStart = onVoiceStart;
        this.onVoiceStop = onVoiceStop;
        this.onCameraClick = onCameraClick;
        this.onGalleryClick = onGalleryClick;
        this.onTextChange = onTextChange;
        this.onEmojiClick = onEmojiClick;
        this.onCancelReply = onCancelReply;
        this.onMentionSelected = onMentionSelected;
        this.onLinkPreview = onLinkPreview;
        this.onSendFile = onSendFile;
        this.onVoiceSend = onVoiceSend;
        this.onEditClose = onEditClose;
        this.onSendSticker = onSendSticker;
        this.onFocus = onFocus;
        this.showSuggestions = showSuggestions;
        this.isEditing = isEditing;
        this.audioPlayer = audioPlayer;
        this.showEmojiPicker = showEmojiPicker;
        this.hasAttachments = hasAttachments;
        this.canSend = canSend;
        this.isLoading = isLoading;
        this.onPollCreate = onPollCreate;
        this.onScheduleSend = onScheduleSend;
        this.onReplyClose = onReplyClose;
        this.onForwardClick = onForwardClick;
        this.content = content;
        this.isOneToOne = isOneToOne;
        this.isReadOnly = isReadOnly;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).getClass();
        // Forty stored values are passed in field order, followed by the Composer and
        // updateChangedFlags(1). The call compiles only while every type lines up, but same-typed
        // neighbours can be swapped without any error.
        MessageComposerUiKt.ComposerScreen(this.state, this.enabled, this.profile, this.protocol, this.bridgeInfo, this.avatarType, this.onAttach, this.isRecording, this.attachmentsFlow, this.draftFlow, this.typingFlow, this.onSendClick, this.onVoiceStart, this.onVoiceStop, this.onCameraClick, this.onGalleryClick, this.onTextChange, this.onEmojiClick, this.onCancelReply, this.onMentionSelected, this.onLinkPreview, this.onSendFile, this.onVoiceSend, this.onEditClose, this.onSendSticker, this.onFocus, this.showSuggestions, this.isEditing, this.audioPlayer, this.showEmojiPicker, this.hasAttachments, this.canSend, this.isLoading, this.onPollCreate, this.onScheduleSend, this.onReplyClose, this.onForwardClick, this.content, this.isOneToOne, this.isReadOnly, (Composer)composer, StringResources.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
