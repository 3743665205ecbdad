/*
 * Captures every argument of GroupInfoComposables.GroupInfo plus four flag words. When invoked
 * with a Composer and an int, it calls GroupInfo again with the same values. All fields are final
 * and set once in the constructor, so each call repeats the values from the moment the object was
 * built. Most room settings arrive as a boolean paired with a one-argument callback, such as
 * isMuted with onMuteChange. Low priority is the exception: its boolean pairs with the no-argument
 * onLowPriorityClick.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.fenlavel.avatars.AvatarType;
import com.fenlavel.conversation.ui.components.details.viewmodel.GroupInfoViewModel;
import com.fenlavel.database.persistent.messages.MessageExpiryType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;

public final class RoomDetailsContentLambda implements Function2 {
    public final Modifier modifier;
    public final String roomId;
    public final String roomName;
    public final String avatarUrl;
    public final AvatarType avatarType;
    public final boolean isMuted;
    public final Function1 onMuteChange;
    public final boolean isPinned;
    public final Function1 onPinChange;
    public final boolean isArchived;
    public final Function1 onArchiveChange;
    public final boolean isLowPriority;
    public final Function0 onLowPriorityClick;
    public final boolean isMarkedUnread;
    public final Function1 onMarkUnreadChange;
    public final boolean notificationsEnabled;
    public final Function1 onNotificationsChange;
    public final Function1 onRename;
    public final Function0 onSearch;
    public final Function0 onShare;
    public final Function0 onInvite;
    public final boolean canLeave;
    public final Function0 onLeave;
    public final Function1 onReport;
    public final Function0 onBlock;
    /**
     * The view model is forwarded unchanged; this class reads nothing from it.
     */
    public final GroupInfoViewModel viewModel;
    public final boolean isAdmin;
    public final Function0 onAdminSettings;
    public final boolean canExport;
    public final Function0 onExport;
    public final Function0 onDelete;
    public final Function0 onAvatarClick;
    public final Function0 onClose;
    public final boolean expiryEnabled;
    /**
     * A boxed Long, so it may be null; this class never unboxes it and passes the reference
     * through.
     */
    public final Long expiryTimer;
    public final ImmutableList expiryOptions;
    public final MessageExpiryType expiryType;
    public final boolean canChangeExpiry;
    /**
     * content is passed on to GroupInfo; this class never calls it itself.
     */
    public final Function2 content;
    /**
     * Four flag words are kept because GroupInfo receives four; each one goes through
     * ChangedFlags.updateChangedFlags in invoke before use.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * Many parameters share a type (Function0, Function1, boolean), so a transposed argument here
     * or in the GroupInfo call still compiles. The order must line up with GroupInfo's parameters
     * position by position.
     */
    public RoomDetailsContentLambda(Modifier modifier, String roomId, String roomName, String avatarUrl,
            AvatarType avatarType, boolean isMuted, Function1 onMuteChange, boolean isPinned, Function1 onPinChange,
            boolean isArchived, Function1 onArchiveChange, boolean isLowPriority, Function0 onLowPriorityClick,
            boolean isMarkedUnread, Function1 onMarkUnreadChange, boolean notificationsEnabled,
            Function1 onNotificationsChange, Function1 onRename, Function0 onSearch, Function0 onShare,
            Function0 onInvite, boolean canLeave, Function0 onLeave, Function1 onReport,
            Function0 onBlock, GroupInfoViewModel viewModel, boolean isAdmin, Function0 onAdminSettings,
            boolean canExport, Function0 onExport, Function0 onDelete, Function0 onAvatarClick,
            Function0 onClose, boolean expiryEnabled, Long expiryTimer, ImmutableList expiryOptions,
            MessageExpiryType expiryType, boolean canChangeExpiry, Function2 content, int changed, int changed1,
            int changed2, int changed3) {
        this.modifier = modifier;
        this.roomId = roomId;
        this.roomName = roomName;
        this.avatarUrl = avatarUrl;
        this.avatarType = avatarType;
        this.isMuted = isMuted;
        this.onMuteChange = onMuteChange;
        this.isPinned = isPinned;
        this.onPinChange = onPinChange;
        this.isArchived = isArchived;
        this.onArchiveChange = onArchiveChange;
        this.isLowPriority = isLowPriority;
        this.onLowPriorityClick = onLowPriorityClick;
        this.isMarkedUnread = isMarkedUnread;
        this.onMarkUnreadChange = onMarkUnreadChange;
        this.notificationsEnabled = notificationsEnabled;
        this.onNotificationsChange = onNotificationsChange;
        this.onRename = onRename;
        this.onSearch = onSearch;
        this.onShare = onShare;
        this.onInvite = onInvite;
        this.canLeave = canLeave;
        this.onLeave = onLeave;
        this.onReport = onReport;
        this.onBlock = onBlock;
        this.viewModel = viewModel;
        this.isAdmin = isAdmin;
        this.onAdminSettings = onAdminSettings;
        this.canExport = canExport;
        this.onExport = onExport;
        this.onDelete = onDelete;
        this.onAvatarClick = onAvatarClick;
        this.onClose = onClose;
        this.expiryEnabled = expiryEnabled;
        this.expiryTimer = expiryTimer;
        this.expiryOptions = expiryOptions;
        this.expiryType = expiryType;
        this.canChangeExpiry = canChangeExpiry;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first word has 1 OR'd in before conversion; for example, a captured changed of
        // 6 becomes 7, while 4 becomes 5.
        int updateChangedFlags = app.media.util.ChangedFlags.updateChangedFlags(this.changed | 1);
        // changed1 through changed3 reach updateChangedFlags with their captured values unaltered.
        int updateChangedFlags1 = app.media.util.ChangedFlags.updateChangedFlags(this.changed1);
        int updateChangedFlags2 = app.media.util.ChangedFlags.updateChangedFlags(this.changed2);
        int updateChangedFlags3 = app.media.util.ChangedFlags.updateChangedFlags(this.changed3);
        // Arguments follow the field order exactly, with the Composer and the four converted flag
        // words last.
        GroupInfoComposables.GroupInfo(this.modifier, this.roomId, this.roomName, this.avatarUrl, this.avatarType,
                this.isMuted, this.onMuteChange, this.isPinned, this.onPinChange, this.isArchived,
                this.onArchiveChange, this.isLowPriority, this.onLowPriorityClick, this.isMarkedUnread,
                this.onMarkUnreadChange, this.notificationsEnabled, this.onNotificationsChange, this.onRename,
                this.onSearch, this.onShare, this.onInvite, this.canLeave, this.onLeave, this.onReport, this.onBlock,
                this.viewModel, this.isAdmin, this.onAdminSettings, this.canExport, this.onExport, this.onDelete,
                this.onAvatarClick, this.onClose, this.expiryEnabled, this.expiryTimer, this.expiryOptions,
                this.expiryType, this.canChangeExpiry, this.content, composer, updateChangedFlags,
                updateChangedFlags1, updateChangedFlags2, updateChangedFlags3);
        return Unit.INSTANCE;
    }
}
