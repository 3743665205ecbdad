/*
 * Captures the arguments of ChatDetailsContent2.ChatInfoScreen, from the Modifier through the
 * footer lambda, together with four int flag words. This lets the call be replayed by a Function2
 * that supplies only a Composer. The constructor copies its 42 parameters into final fields in
 * order. invoke reads the 38 content fields back in the same order and adds the composer. It then
 * sends the flag words through StringResources.updateChangedFlags, setting the lowest bit of the
 * first. No stored value is inspected here.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.avatars.AvatarType;
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedChatInfoViewModel;
import com.fenlavel.database.persistent.messages.MessageExpiryType;

import kotlin.Unit;
import app.media.util.StringResources;

public final class MergedChatInfoContent implements kotlin.jvm.functions.Function2 {
    /**
     * The Modifier comes first in the ChatInfoScreen call.
     */
    public final Modifier modifier;
    public final String name;
    /**
     * primaryAction and secondaryAction are adjacent ImmutableLists. Their order in the
     * constructor, the field list and the call must stay the same, or they swap without a compile
     * error.
     */
    public final kotlinx.collections.immutable.ImmutableList primaryAction;
    public final kotlinx.collections.immutable.ImmutableList secondaryAction;
    public final String identifier;
    public final String subtitle;
    public final AvatarType avatar;
    public final boolean isVerified;
    /**
     * Here each callback comes before its state flag, for example onMuteChange then isMuted, which
     * is the reverse of the order in ContactInfoContent2; keep this order when editing either
     * class.
     */
    public final kotlin.jvm.functions.Function1 onMuteChange;
    public final boolean isMuted;
    public final kotlin.jvm.functions.Function1 onPinChange;
    public final boolean isPinned;
    public final kotlin.jvm.functions.Function1 onBlockChange;
    public final boolean isBlocked;
    public final kotlin.jvm.functions.Function0 onShare;
    public final boolean isFavorite;
    /**
     * onEdit takes one argument in this class, while onExpiryChange further down takes none.
     */
    public final kotlin.jvm.functions.Function1 onEdit;
    public final kotlin.jvm.functions.Function1 onDetailsChange;
    public final kotlin.jvm.functions.Function0 onLeave;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final boolean hasExpiry;
    public final kotlin.jvm.functions.Function0 onExpiryChange;
    public final kotlin.jvm.functions.Function0 onInvite;
    public final kotlin.jvm.functions.Function0 onRemove;
    /**
     * The view model is forwarded as ChatInfoScreen's 25th argument, and nothing here calls it.
     */
    public final MergedChatInfoViewModel model;
    public final boolean isLoading;
    public final kotlin.jvm.functions.Function0 onOpen;
    public final boolean isEditable;
    public final kotlin.jvm.functions.Function0 onCopy;
    public final kotlin.jvm.functions.Function0 onSearch;
    public final kotlin.jvm.functions.Function0 onClearHistory;
    public final kotlin.jvm.functions.Function0 onMediaOpen;
    public final boolean hasUnread;
    /**
     * A boxed Long, so null is allowed and reaches ChatInfoScreen unchanged; sheetState sits
     * between it and expiryType in this call.
     */
    public final Long expiryDuration;
    public final kotlinx.collections.immutable.ImmutableList sheetState;
    public final MessageExpiryType expiryType;
    public final boolean isExpiryEnabled;
    /**
     * footer is the last value before the composer.
     */
    public final kotlin.jvm.functions.Function2 footer;
    /**
     * Four flag words follow the composer. Only changedFlags0 is ORed with 1, so 16 becomes 17,
     * before StringResources.updateChangedFlags.
     */
    public final int changedFlags0;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Parameters map one for one onto the fields in declaration order. Three ImmutableLists and
     * many adjacent booleans and Function0s share types, so a misplaced parameter still compiles.
     */
    public MergedChatInfoContent(Modifier modifier, String str, kotlinx.collections.immutable.ImmutableList immutableList2, kotlinx.collections.immutable.ImmutableList immutableList22, String str2, String str3, AvatarType avatarType, boolean z, kotlin.jvm.functions.Function1 function1, boolean z2, kotlin.jvm.functions.Function1 function12, boolean z3, kotlin.jvm.functions.Function1 function13, boolean z4, kotlin.jvm.functions.Function0 actionCallback, boolean z5, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function1 function15, kotlin.jvm.functions.Function0 actionCallback2, kotlin.jvm.functions.Function0 actionCallback3, boolean z6, kotlin.jvm.functions.Function0 actionCallback4, kotlin.jvm.functions.Function0 actionCallback5, kotlin.jvm.functions.Function0 actionCallback6, MergedChatInfoViewModel mergedChatInfoViewModel, boolean z7, kotlin.jvm.functions.Function0 actionCallback7, boolean z8, kotlin.jvm.functions.Function0 actionCallback8, kotlin.jvm.functions.Function0 actionCallback9, kotlin.jvm.functions.Function0 actionCallback10, kotlin.jvm.functions.Function0 actionCallback11, boolean z9, Long l, kotlinx.collections.immutable.ImmutableList immutableList23, MessageExpiryType messageExpiryType, boolean z10, kotlin.jvm.functions.Function2 function2, int i, int i2, int i3, int i4) {
        this.modifier = modifier;
        this.name = str;
        this.primaryAction = immutableList2;
        this.secondaryAction = immutableList22;
        this.identifier = str2;
        this.subtitle = str3;
        this.avatar = avatarType;
        this.isVerified = z;
        this.onMuteChange = function1;
        this.isMuted = z2;
        this.onPinChange = function12;
        this.isPinned = z3;
        this.onBlockChange = function13;
        this.isBlocked = z4;
        this.onShare = actionCallback;
        this.isFavorite = z5;
        this.onEdit = function14;
        this.onDetailsChange = function15;
        this.onLeave = actionCallback2;
        this.onDelete = actionCallback3;
        this.hasExpiry = z6;
        this.onExpiryChange = actionCallback4;
        this.onInvite = actionCallback5;
        this.onRemove = actionCallback6;
        this.model = mergedChatInfoViewModel;
        this.isLoading = z7;
        this.onOpen = actionCallback7;
        this.isEditable = z8;
        this.onCopy = actionCallback8;
        this.onSearch = actionCallback9;
        this.onClearHistory = actionCallback10;
        this.onMediaOpen = actionCallback11;
        this.hasUnread = z9;
        this.expiryDuration = l;
        this.sheetState = immutableList23;
        this.expiryType = messageExpiryType;
        this.isExpiryEnabled = z10;
        this.footer = function2;
        this.changedFlags0 = i;
        this.changedFlags1 = i2;
        this.changedFlags2 = i3;
        this.changedFlags3 = i4;
    }

    /**
     * Replays ChatInfoScreen with the supplied Composer; the flag words come from the stored
     * fields rather than from the call.
     */
    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Argument positions follow ChatInfoScreen's parameter order, so changing that signature
        // means changing this call, the fields and the constructor together.
        ChatDetailsContent2.ChatInfoScreen(this.modifier, this.name, this.primaryAction, this.secondaryAction, this.identifier, this.subtitle, this.avatar, this.isVerified, this.onMuteChange, this.isMuted, this.onPinChange, this.isPinned, this.onBlockChange, this.isBlocked, this.onShare, this.isFavorite, this.onEdit, this.onDetailsChange, this.onLeave, this.onDelete, this.hasExpiry, this.onExpiryChange, this.onInvite, this.onRemove, this.model, this.isLoading, this.onOpen, this.isEditable, this.onCopy, this.onSearch, this.onClearHistory, this.onMediaOpen, this.hasUnread, this.expiryDuration, this.sheetState, this.expiryType, this.isExpiryEnabled, this.footer, (Composer) obj, StringResources.updateChangedFlags(this.changedFlags0 | 1), StringResources.updateChangedFlags(this.changedFlags1), StringResources.updateChangedFlags(this.changedFlags2), StringResources.updateChangedFlags(this.changedFlags3));
        return Unit.INSTANCE;
    }
}
