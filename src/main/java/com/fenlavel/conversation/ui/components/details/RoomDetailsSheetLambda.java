/*
 * Captures the arguments of RoomDetailsSheets.RoomDetailsSheet and repeats that call when invoked
 * with a Composer and an int. The first flag word passed on is built from a fixed constant; the
 * second comes from the captured changed1. Several actions that are Function0 in
 * RoomDetailsContentLambda's GroupInfo call are Function1 here, including onBlock, onLeave,
 * onDelete and onExport, so the two classes' callbacks are not interchangeable.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import com.fenlavel.database.persistent.messages.MessageExpiryType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;
import app.chats.RoomAvatar;

public final class RoomDetailsSheetLambda implements Function2 {
    public final String roomId;
    public final String roomName;
    /**
     * isGroup is forwarded only; nothing here branches on it.
     */
    public final boolean isGroup;
    public final RoomAvatar avatar;
    public final Function1 onMuteChange;
    public final Function1 onPinChange;
    public final Function1 onArchiveChange;
    public final Function1 onLowPriorityChange;
    public final Function1 onMarkUnreadChange;
    public final Function1 onNotificationsChange;
    public final Function1 onRename;
    public final Function1 onReport;
    public final Function0 onSearch;
    public final Function1 onBlock;
    public final Function1 onLeave;
    public final Function0 onShare;
    public final Function0 onInvite;
    public final Function1 onDelete;
    public final Function1 onExport;
    public final Function0 onMembersClick;
    public final Function0 onAdminSettings;
    public final Function0 onAvatarClick;
    public final Function0 onCopyLink;
    public final Function0 onOpenSettings;
    public final Function0 onDismiss;
    /**
     * The expiry values (enabled flag, nullable timer, options, type, change permission) travel
     * alongside onExpiryClick and onExpiryChange without any checks in this class.
     */
    public final boolean expiryEnabled;
    public final Long expiryTimer;
    public final ImmutableList expiryOptions;
    public final MessageExpiryType expiryType;
    public final boolean canChangeExpiry;
    public final Function0 onExpiryClick;
    public final Function1 onExpiryChange;
    public final Function2 content;
    /**
     * changed1 is the only flag word held as a field.
     */
    public final int changed1;

    /**
     * Most callbacks share Function0 or Function1 types, so swapping two in this list or in the
     * RoomDetailsSheet call would compile silently.
     */
    public RoomDetailsSheetLambda(String roomId, String roomName, boolean isGroup, RoomAvatar avatar,
            Function1 onMuteChange, Function1 onPinChange, Function1 onArchiveChange, Function1 onLowPriorityChange,
            Function1 onMarkUnreadChange, Function1 onNotificationsChange, Function1 onRename, Function1 onReport,
            Function0 onSearch, Function1 onBlock, Function1 onLeave, Function0 onShare,
            Function0 onInvite, Function1 onDelete, Function1 onExport, Function0 onMembersClick,
            Function0 onAdminSettings, Function0 onAvatarClick, Function0 onCopyLink,
            Function0 onOpenSettings, Function0 onDismiss, boolean expiryEnabled, Long expiryTimer,
            ImmutableList expiryOptions, MessageExpiryType expiryType, boolean canChangeExpiry,
            Function0 onExpiryClick, Function1 onExpiryChange, Function2 content, int changed, int changed1) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.isGroup = isGroup;
        this.avatar = avatar;
        this.onMuteChange = onMuteChange;
        this.onPinChange = onPinChange;
        this.onArchiveChange = onArchiveChange;
        this.onLowPriorityChange = onLowPriorityChange;
        this.onMarkUnreadChange = onMarkUnreadChange;
        this.onNotificationsChange = onNotificationsChange;
        this.onRename = onRename;
        this.onReport = onReport;
        this.onSearch = onSearch;
        this.onBlock = onBlock;
        this.onLeave = onLeave;
        this.onShare = onShare;
        this.onInvite = onInvite;
        this.onDelete = onDelete;
        this.onExport = onExport;
        this.onMembersClick = onMembersClick;
        this.onAdminSettings = onAdminSettings;
        this.onAvatarClick = onAvatarClick;
        this.onCopyLink = onCopyLink;
        this.onOpenSettings = onOpenSettings;
        this.onDismiss = onDismiss;
        this.expiryEnabled = expiryEnabled;
        this.expiryTimer = expiryTimer;
        this.expiryOptions = expiryOptions;
        this.expiryType = expiryType;
        this.canChangeExpiry = canChangeExpiry;
        this.onExpiryClick = onExpiryClick;
        this.onExpiryChange = onExpiryChange;
        this.content = content;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // This word comes from the constant 55 on every call, independent of any captured value
        // and of the int passed to invoke.
        int updateChangedFlags = app.media.util.ChangedFlags.updateChangedFlags(55);
        // changed1 is converted without OR-ing in 1, unlike the first word in
        // RoomDetailsContentLambda.
        int updateChangedFlags1 = app.media.util.ChangedFlags.updateChangedFlags(this.changed1);
        // The Composer and the two converted words follow the captured values in the order
        // RoomDetailsSheet takes them.
        RoomDetailsSheets.RoomDetailsSheet(this.roomId, this.roomName, this.isGroup, this.avatar, this.onMuteChange,
                this.onPinChange, this.onArchiveChange, this.onLowPriorityChange, this.onMarkUnreadChange,
                this.onNotificationsChange, this.onRename, this.onReport, this.onSearch, this.onBlock, this.onLeave,
                this.onShare, this.onInvite, this.onDelete, this.onExport, this.onMembersClick,
                this.onAdminSettings, this.onAvatarClick, this.onCopyLink, this.onOpenSettings, this.onDismiss,
                this.expiryEnabled, this.expiryTimer, this.expiryOptions, this.expiryType, this.canChangeExpiry,
                this.onExpiryClick, this.onExpiryChange, this.content, composer, updateChangedFlags,
                updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
