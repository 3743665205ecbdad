/*
 * Each invoke hands the stored inbox mode, handlers, accounts, showFilters flag and modifier to
 * ChatListFiltersRowKtKt.ChatListFilterRow with the Composer it receives. The flags are rebuilt
 * from the stored changed value with bit 0 set, and two trailing zeros are appended. The Integer
 * argument is only cast.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlinx.collections.immutable.ImmutableList;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

/**
 * Holds every argument of one ChatListFilterRow call so that the same call can be run again
 * through invoke(Composer, Integer).
 */
public final class InboxScreenContent implements Function2 {
    public final InboxMode inboxMode;
    public final Function1 onModeSelected;
    public final Function1 onFilterSelected;
    public final Function0 onClearFilter;
    public final Function1 onAccountSelected;
    public final Function1 onChatSelected;
    public final Function2 onNavigate;
    public final ImmutableList accounts;
    public final boolean showFilters;
    public final Function2 onFilterTypeSelected;
    public final Function0 onSearchClick;
    public final Function0 onSettingsClick;
    public final Function0 onArchiveClick;
    public final Function0 onRemindersClick;
    public final Function0 onComposeClick;
    public final Modifier modifier;
    /**
     * The changed value passed in at construction; invoke ORs it with 1 before
     * StringResources.updateChangedFlags, so a stored 0x30 becomes 0x31.
     */
    public final int changed;

    /**
     * Values are stored as given, with no null checks.
     */
    public InboxScreenContent(InboxMode inboxMode, Function1 onModeSelected, Function1 onFilterSelected, Function0 onClearFilter, Function1 onAccountSelected, Function1 onChatSelected, Function2 onNavigate, ImmutableList accounts, boolean showFilters, Function2 onFilterTypeSelected, Function0 onSearchClick, Function0 onSettingsClick, Function0 onArchiveClick, Function0 onRemindersClick, Function0 onComposeClick, Modifier modifier, int changed) {
        this.inboxMode = inboxMode;
        this.onModeSelected = onModeSelected;
        this.onFilterSelected = onFilterSelected;
        this.onClearFilter = onClearFilter;
        this.onAccountSelected = onAccountSelected;
        this.onChatSelected = onChatSelected;
        this.onNavigate = onNavigate;
        this.accounts = accounts;
        this.showFilters = showFilters;
        this.onFilterTypeSelected = onFilterTypeSelected;
        this.onSearchClick = onSearchClick;
        this.onSettingsClick = onSettingsClick;
        this.onArchiveClick = onArchiveClick;
        this.onRemindersClick = onRemindersClick;
        this.onComposeClick = onComposeClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int flags = StringResources.updateChangedFlags(this.changed | 1);
        // Order matters because many neighbouring parameters share Function0 or Function1;
        // swapping onSearchClick and onSettingsClick, for example, compiles but passes the wrong
        // handler.
        ChatListFiltersRowKtKt.ChatListFilterRow(inboxMode, onModeSelected, onFilterSelected, onClearFilter, onAccountSelected, onChatSelected, onNavigate, accounts, showFilters, onFilterTypeSelected, onSearchClick, onSettingsClick, onArchiveClick, onRemindersClick, onComposeClick, modifier, composer, flags, 0, 0);
        return Unit.INSTANCE;
    }
}
