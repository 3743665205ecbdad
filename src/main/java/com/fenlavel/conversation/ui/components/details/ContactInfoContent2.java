/*
 * Captures the full argument list of ContactInfoComponents.ContactInfo so the call can be repeated
 * later from a Function2 that supplies only a Composer. The constructor stores 51 content values
 * and six int flag words in final fields. invoke reads the content values back in the same order
 * and appends the composer. It then passes the flag words through
 * StringResources.updateChangedFlags, setting the lowest bit of the first one. Nothing here reads
 * a stored value except to forward it.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;

import com.fenlavel.avatars.AvatarType;
import com.fenlavel.chat.booper.bridges.api.UserProfile;
import com.fenlavel.conversation.ui.components.details.viewmodel.ContactInfoViewModel;
import com.fenlavel.database.persistent.messages.MessageExpiryType;

import java.util.List;

import kotlin.Unit;
import app.media.util.StringResources;

public final class ContactInfoContent2 implements kotlin.jvm.functions.Function2 {
    /**
     * name, displayName, identifier and network fill the first four ContactInfo arguments in this
     * order; all four are Strings, so the compiler cannot catch two of them being swapped.
     */
    public final String name;
    public final String displayName;
    public final String identifier;
    public final String network;
    /**
     * AvatarType is passed fifth, between network and subtitle.
     */
    public final AvatarType avatar;
    public final String subtitle;
    /**
     * Typed as UserProfile and sent as the seventh ContactInfo argument, right after subtitle.
     */
    public final com.fenlavel.chat.booper.bridges.api.UserProfile bridge;
    public final boolean isVerified;
    public final boolean canEdit;
    public final boolean isMuted;
    public final boolean isArchived;
    /**
     * Callbacks are only stored here, never invoked. ContactInfo receives each one right after the
     * boolean declared before it, for example isPinned then onPinChange. Keeping these pairs
     * adjacent keeps the argument list aligned.
     */
    public final kotlin.jvm.functions.Function1 onMuteChange;
    public final boolean isPinned;
    public final kotlin.jvm.functions.Function1 onPinChange;
    public final boolean isBlocked;
    public final kotlin.jvm.functions.Function1 onBlockChange;
    public final boolean isFavorite;
    public final kotlin.jvm.functions.Function0 onShare;
    public final boolean hasExpiry;
    public final kotlin.jvm.functions.Function1 onExpiryChange;
    public final boolean showDetails;
    public final kotlin.jvm.functions.Function1 onDetailsChange;
    public final kotlin.jvm.functions.Function0 onLeave;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final String reportSource;
    public final kotlin.jvm.functions.Function1 onReport;
    public final boolean isLoading;
    public final boolean isEditable;
    public final boolean isGroup;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final kotlin.jvm.functions.Function0 onInvite;
    public final kotlin.jvm.functions.Function0 onRemove;
    public final kotlin.jvm.functions.Function1 onSelect;
    /**
     * The raw List is kept by reference, so ContactInfo gets whatever the list holds when invoke
     * runs; a null list is passed through unchanged.
     */
    public final List members;
    /**
     * The view model is forwarded as ContactInfo's 35th argument, and this class calls nothing on
     * it.
     */
    public final ContactInfoViewModel viewModel;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function1 onOpen;
    public final kotlin.jvm.functions.Function1 onCopy;
    public final kotlin.jvm.functions.Function1 onSearch;
    public final kotlin.jvm.functions.Function0 onClearHistory;
    public final kotlin.jvm.functions.Function0 onMediaOpen;
    public final kotlin.jvm.functions.Function0 onFilesOpen;
    public final kotlin.jvm.functions.Function0 onLinksOpen;
    public final boolean isSelectable;
    public final kotlin.jvm.functions.Function0 onSettings;
    public final boolean hasUnread;
    /**
     * A boxed Long, so a null duration reaches ContactInfo as null, together with expiryType and
     * isExpiryEnabled.
     */
    public final Long expiryDuration;
    public final MessageExpiryType expiryType;
    public final boolean isExpiryEnabled;
    public final kotlinx.collections.immutable.ImmutableList sheetState;
    /**
     * footer is the last value before the composer in the ContactInfo call.
     */
    public final kotlin.jvm.functions.Function2 footer;
    /**
     * These flag words are forwarded after the composer. The first one gets bit 0 set before
     * updating, so a changedFlags0 of 4 becomes 5. changedFlags1 through changedFlags5 reach
     * StringResources.updateChangedFlags as stored.
     */
    public final int changedFlags0;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int changedFlags4;
    public final int changedFlags5;

    /**
     * Copies the 57 parameters into fields one for one. The 51 non-flag parameters follow the
     * order of the ContactInfo arguments that invoke builds. Adding a value means adding it at the
     * matching position in the parameter list, the field list and the call.
     */
    public ContactInfoContent2(String str, String str2, String str3, String str4, AvatarType avatarType, String str5, UserProfile userProfile, boolean z, boolean z2, boolean z3, boolean z4, kotlin.jvm.functions.Function1 function1, boolean z5, kotlin.jvm.functions.Function1 function12, boolean z6, kotlin.jvm.functions.Function1 function13, boolean z7, kotlin.jvm.functions.Function0 actionCallback, boolean z8, kotlin.jvm.functions.Function1 function14, boolean z9, kotlin.jvm.functions.Function1 function15, kotlin.jvm.functions.Function0 actionCallback2, kotlin.jvm.functions.Function0 actionCallback3, String str6, kotlin.jvm.functions.Function1 function16, boolean z10, boolean z11, boolean z12, kotlin.jvm.functions.Function0 actionCallback4, kotlin.jvm.functions.Function0 actionCallback5, kotlin.jvm.functions.Function0 actionCallback6, kotlin.jvm.functions.Function1 function17, List list, ContactInfoViewModel contactInfoViewModel, kotlin.jvm.functions.Function1 function18, kotlin.jvm.functions.Function1 function19, kotlin.jvm.functions.Function1 function110, kotlin.jvm.functions.Function1 function111, kotlin.jvm.functions.Function0 actionCallback7, kotlin.jvm.functions.Function0 actionCallback8, kotlin.jvm.functions.Function0 actionCallback9, kotlin.jvm.functions.Function0 actionCallback10, boolean z13, kotlin.jvm.functions.Function0 actionCallback11, boolean z14, Long l, MessageExpiryType messageExpiryType, boolean z15, kotlinx.collections.immutable.ImmutableList immutableList2, kotlin.jvm.functions.Function2 function2, int i, int i2, int i3, int i4, int i5, int i6) {
        this.name = str;
        this.displayName = str2;
        this.identifier = str3;
        this.network = str4;
        this.avatar = avatarType;
        this.subtitle = str5;
        this.bridge = userProfile;
        this.isVerified = z;
        this.canEdit = z2;
        this.isMuted = z3;
        this.isArchived = z4;
        this.onMuteChange = function1;
        this.isPinned = z5;
        this.onPinChange = function12;
        this.isBlocked = z6;
        this.onBlockChange = function13;
        this.isFavorite = z7;
        this.onShare = actionCallback;
        this.hasExpiry = z8;
        this.onExpiryChange = function14;
        this.showDetails = z9;
        this.onDetailsChange = function15;
        this.onLeave = actionCallback2;
        this.onDelete = actionCallback3;
        this.reportSource = str6;
        this.onReport = function16;
        this.isLoading = z10;
        this.isEditable = z11;
        this.isGroup = z12;
        this.onEdit = actionCallback4;
        this.onInvite = actionCallback5;
        this.onRemove = actionCallback6;
        this.onSelect = function17;
        this.members = list;
        this.viewModel = contactInfoViewModel;
        this.onAction = function18;
        this.onOpen = function19;
        this.onCopy = function110;
        this.onSearch = function111;
        this.onClearHistory = actionCallback7;
        this.onMediaOpen = actionCallback8;
        this.onFilesOpen = actionCallback9;
        this.onLinksOpen = actionCallback10;
        this.isSelectable = z13;
        this.onSettings = actionCallback11;
        this.hasUnread = z14;
        this.expiryDuration = l;
        this.expiryType = messageExpiryType;
        this.isExpiryEnabled = z15;
        this.sheetState = immutableList2;
        this.footer = function2;
        this.changedFlags0 = i;
        this.changedFlags1 = i2;
        this.changedFlags2 = i3;
        this.changedFlags3 = i4;
        this.changedFlags4 = i5;
        this.changedFlags5 = i6;
    }

    /**
     * Replays the stored ContactInfo call with the supplied Composer as the only new input; the
     * flag words come from the fields.
     */
    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Argument positions must match ContactInfo's signature exactly. Runs of same-typed
        // values, such as isLoading, isEditable and isGroup, would compile in any order but would
        // carry different meanings.
        ContactInfoComponents.ContactInfo(this.name, this.displayName, this.identifier, this.network, this.avatar, this.subtitle, this.bridge, this.isVerified, this.canEdit, this.isMuted, this.isArchived, this.onMuteChange, this.isPinned, this.onPinChange, this.isBlocked, this.onBlockChange, this.isFavorite, this.onShare, this.hasExpiry, this.onExpiryChange, this.showDetails, this.onDetailsChange, this.onLeave, this.onDelete, this.reportSource, this.onReport, this.isLoading, this.isEditable, this.isGroup, this.onEdit, this.onInvite, this.onRemove, this.onSelect, this.members, this.viewModel, this.onAction, this.onOpen, this.onCopy, this.onSearch, this.onClearHistory, this.onMediaOpen, this.onFilesOpen, this.onLinksOpen, this.isSelectable, this.onSettings, this.hasUnread, this.expiryDuration, this.expiryType, this.isExpiryEnabled, this.sheetState, this.footer, (Composer) obj, StringResources.updateChangedFlags(this.changedFlags0 | 1), StringResources.updateChangedFlags(this.changedFlags1), StringResources.updateChangedFlags(this.changedFlags2), StringResources.updateChangedFlags(this.changedFlags3), StringResources.updateChangedFlags(this.changedFlags4), StringResources.updateChangedFlags(this.changedFlags5));
        return Unit.INSTANCE;
    }
}
