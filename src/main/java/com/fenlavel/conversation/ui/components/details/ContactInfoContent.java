package com.fenlavel.conversation.ui.components.details;

import app.chats.ChatMetaInfo;
import app.media.util.StringResources;
import app.navigation.SenderWithIdentifiers;
import androidx.compose.runtime.Composer;
import com.fenlavel.database.persistent.messages.MessageExpiryType;
import io.ActionCallback;
import io.Function1;
import io.Function2;
import kotlin.Unit;
import collections.ImmutableList2;

/**
 * Composable content that draws the whole room info screen by passing every captured value to
 * RoomInfoComposables.RoomInfoContent. All state and callbacks are fixed at construction, so a
 * change to any of them needs a new instance.
 */
public final class ContactInfoContent implements Function2 {
    public final String contactKey;
    public final SenderWithIdentifiers contactSettings;
    public final String displayName;
    public final boolean isMuted;
    public final ChatMetaInfo avatarState;
    public final Function1 onMuteClick;
    public final Function1 onPinClick;
    public final Function1 onArchiveClick;
    public final Function1 onBlockClick;
    public final Function1 onReportClick;
    public final Function1 onDeleteClick;
    public final Function1 onLeaveClick;
    public final ActionCallback onShareClick;
    public final Function1 onEditClick;
    public final ActionCallback onCopyClick;
    public final Function1 onSearchClick;
    public final ActionCallback onMediaClick;
    public final ActionCallback onLinksClick;
    public final Function1 onStarredClick;
    public final Function1 onExpiryClick;
    public final boolean isGroup;
    public final ActionCallback onRenameClick;
    public final ActionCallback onAddMemberClick;
    public final Function2 onCustomContent;
    public final ActionCallback onManageClick;
    public final Function1 onNotifyClick;
    public final Function1 onMuteToggle;
    public final ActionCallback onPhotoClick;
    public final ActionCallback onSyncClick;
    public final ActionCallback onAboutClick;
    public final ActionCallback onHelpClick;
    public final ActionCallback onFeedbackClick;
    public final boolean isVerified;
    /**
     * A boxed Long, so it may be null; it is forwarded as is.
     */
    public final Long expiryDuration;
    public final ImmutableList2 messageCount;
    public final MessageExpiryType expiryType;
    public final ActionCallback onExpiryChange;
    public final Function1 onAdminToggle;
    public final boolean isAdmin;
    public final Function2 onSecureClick;

    /**
     * The parameters follow RoomInfoContent's argument order one to one. Many neighbours share a
     * type (Function1, ActionCallback, boolean), so swapping two of them still compiles but wires
     * the wrong action.
     */
    public ContactInfoContent(String contactKey, SenderWithIdentifiers contactSettings, String displayName, boolean isMuted, ChatMetaInfo avatarState, Function1 onMuteClick, Function1 onPinClick, Function1 onArchiveClick, Function1 onBlockClick, Function1 onReportClick, Function1 onDeleteClick, Function1 onLeaveClick, ActionCallback onShareClick, Function1 onEditClick, ActionCallback onCopyClick, Function1 onSearchClick, ActionCallback onMediaClick, ActionCallback onLinksClick, Function1 onStarredClick, Function1 onExpiryClick, boolean isGroup, ActionCallback onRenameClick, ActionCallback onAddMemberClick, Function2 onCustomContent, ActionCallback onManageClick, Function1 onNotifyClick, Function1 onMuteToggle, ActionCallback onPhotoClick, ActionCallback onSyncClick, ActionCallback onAboutClick, ActionCallback onHelpClick, ActionCallback onFeedbackClick, boolean isVerified, Long expiryDuration, ImmutableList2 messageCount, MessageExpiryType expiryType, ActionCallback onExpiryChange, Function1 onAdminToggle, boolean isAdmin, Function2 onSecureClick, int i) {
        this.contactKey = contactKey;
        this.contactSettings = contactSettings;
        this.displayName = displayName;
        this.isMuted = isMuted;
        this.avatarState = avatarState;
        this.onMuteClick = onMuteClick;
        this.onPinClick = onPinClick;
        this.onArchiveClick = onArchiveClick;
        this.onBlockClick = onBlockClick;
        this.onReportClick = onReportClick;
        this.onDeleteClick = onDeleteClick;
        this.onLeaveClick = onLeaveClick;
        this.onShareClick = onShareClick;
        this.onEditClick = onEditClick;
        this.onCopyClick = onCopyClick;
        this.onSearchClick = onSearchClick;
        this.onMediaClick = onMediaClick;
        this.onLinksClick = onLinksClick;
        this.onStarredClick = onStarredClick;
        this.onExpiryClick = onExpiryClick;
        this.isGroup = isGroup;
        this.onRenameClick = onRenameClick;
        this.onAddMemberClick = onAddMemberClick;
        this.onCustomContent = onCustomContent;
        this.onManageClick = onManageClick;
        this.onNotifyClick = onNotifyClick;
        this.onMuteToggle = onMuteToggle;
        this.onPhotoClick = onPhotoClick;
        this.onSyncClick = onSyncClick;
        this.onAboutClick = onAboutClick;
        this.onHelpClick = onHelpClick;
        this.onFeedbackClick = onFeedbackClick;
        this.isVerified = isVerified;
        this.expiryDuration = expiryDuration;
        this.messageCount = messageCount;
        this.expiryType = expiryType;
        this.onExpiryChange = onExpiryChange;
        this.onAdminToggle = onAdminToggle;
        this.isAdmin = isAdmin;
        this.onSecureClick = onSecureClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Number, because the cast below throws otherwise.
        // Its value does not reach the call.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed flags are always the constant 1, whatever the caller passes in.
        RoomInfoComposables.RoomInfoContent(this.contactKey, this.contactSettings, this.displayName, this.isMuted, this.avatarState, this.onMuteClick, this.onPinClick, this.onArchiveClick, this.onBlockClick, this.onReportClick, this.onDeleteClick, this.onLeaveClick, this.onShareClick, this.onEditClick, this.onCopyClick, this.onSearchClick, this.onMediaClick, this.onLinksClick, this.onStarredClick, this.onExpiryClick, this.isGroup, this.onRenameClick, this.onAddMemberClick, this.onCustomContent, this.onManageClick, this.onNotifyClick, this.onMuteToggle, this.onPhotoClick, this.onSyncClick, this.onAboutClick, this.onHelpClick, this.onFeedbackClick, this.isVerified, this.expiryDuration, this.messageCount, this.expiryType, this.onExpiryChange, this.onAdminToggle, this.isAdmin, this.onSecureClick, composer, StringResources.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
