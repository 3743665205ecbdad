/*
 * Freezes the full argument set of RoomInfoComposables.RoomInfoContent into forty final fields.
 * When invoked with a Composer, it calls that composable with them in declaration order, followed
 * by a fixed flag word. Nothing is transformed on the way: strings, booleans, the nullable Long,
 * the list and all callbacks pass through by reference, so what each action does lives entirely in
 * the lambdas the creator supplied. The int second argument of invoke is cast to Number and then
 * dropped.
 */
package com.fenlavel.conversation.ui.components.details;

import app.chats.ChatMetaInfo;
import app.media.util.StringResources;
import app.navigation.SenderWithIdentifiers;
import androidx.compose.runtime.Composer;
import com.fenlavel.database.persistent.messages.MessageExpiryType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;

public final class ContactInfoContent implements Function2 {
    /**
     * The two strings, the SenderWithIdentifiers and the ChatMetaInfo are handed to
     * RoomInfoContent exactly as received; this class does no null checks of its own.
     */
    public final String contactKey;
    public final SenderWithIdentifiers contactSettings;
    public final String displayName;
    public final boolean isMuted;
    public final ChatMetaInfo avatarState;
    /**
     * Function1 fields are called with one argument, Function0 fields with none and the two
     * Function2 fields with two. Because the types are raw, a lambda expecting the wrong argument
     * type only fails when RoomInfoContent calls it, not when this object is built.
     */
    public final Function1 onMuteClick;
    public final Function1 onPinClick;
    public final Function1 onArchiveClick;
    public final Function1 onBlockClick;
    public final Function1 onReportClick;
    public final Function1 onDeleteClick;
    public final Function1 onLeaveClick;
    public final Function0 onShareClick;
    public final Function1 onEditClick;
    public final Function0 onCopyClick;
    public final Function1 onSearchClick;
    public final Function0 onMediaClick;
    public final Function0 onLinksClick;
    public final Function1 onStarredClick;
    public final Function1 onExpiryClick;
    public final boolean isGroup;
    public final Function0 onRenameClick;
    public final Function0 onAddMemberClick;
    public final Function2 onCustomContent;
    public final Function0 onManageClick;
    public final Function1 onNotifyClick;
    public final Function1 onMuteToggle;
    public final Function0 onPhotoClick;
    public final Function0 onSyncClick;
    public final Function0 onAboutClick;
    public final Function0 onHelpClick;
    public final Function0 onFeedbackClick;
    public final boolean isVerified;
    /**
     * expiryDuration is a boxed Long, so it can carry null, which a primitive long could not. It
     * travels unchanged together with messageCount and expiryType.
     */
    public final Long expiryDuration;
    public final ImmutableList messageCount;
    public final MessageExpiryType expiryType;
    public final Function0 onExpiryChange;
    public final Function1 onAdminToggle;
    public final boolean isAdmin;
    public final Function2 onSecureClick;

    /**
     * Parameters map one-to-one onto fields in the same order. Many neighbours share a raw type,
     * for example onMediaClick and onLinksClick are both Function0, so swapping two at a call site
     * still compiles and silently rewires the actions.
     */
    public ContactInfoContent(String contactKey, SenderWithIdentifiers contactSettings, String displayName, boolean isMuted, ChatMetaInfo avatarState, Function1 onMuteClick, Function1 onPinClick, Function1 onArchiveClick, Function1 onBlockClick, Function1 onReportClick, Function1 onDeleteClick, Function1 onLeaveClick, Function0 onShareClick, Function1 onEditClick, Function0 onCopyClick, Function1 onSearchClick, Function0 onMediaClick, Function0 onLinksClick, Function1 onStarredClick, Function1 onExpiryClick, boolean isGroup, Function0 onRenameClick, Function0 onAddMemberClick, Function2 onCustomContent, Function0 onManageClick, Function1 onNotifyClick, Function1 onMuteToggle, Function0 onPhotoClick, Function0 onSyncClick, Function0 onAboutClick, Function0 onHelpClick, Function0 onFeedbackClick, boolean isVerified, Long expiryDuration, ImmutableList messageCount, MessageExpiryType expiryType, Function0 onExpiryChange, Function1 onAdminToggle, boolean isAdmin, Function2 onSecureClick, int i) {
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
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments follow the field declaration order exactly. The trailing flag word is the
        // constant 1 through StringResources.updateChangedFlags rather than a stored value, so
        // every invocation passes the same flags.
        RoomInfoComposables.RoomInfoContent(this.contactKey, this.contactSettings, this.displayName, this.isMuted, this.avatarState, this.onMuteClick, this.onPinClick, this.onArchiveClick, this.onBlockClick, this.onReportClick, this.onDeleteClick, this.onLeaveClick, this.onShareClick, this.onEditClick, this.onCopyClick, this.onSearchClick, this.onMediaClick, this.onLinksClick, this.onStarredClick, this.onExpiryClick, this.isGroup, this.onRenameClick, this.onAddMemberClick, this.onCustomContent, this.onManageClick, this.onNotifyClick, this.onMuteToggle, this.onPhotoClick, this.onSyncClick, this.onAboutClick, this.onHelpClick, this.onFeedbackClick, this.isVerified, this.expiryDuration, this.messageCount, this.expiryType, this.onExpiryChange, this.onAdminToggle, this.isAdmin, this.onSecureClick, composer, StringResources.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
