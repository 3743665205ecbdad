/*
 * Captures every argument of one NavigationDrawerContent call so a Composer can replay it later.
 * Those arguments are a modifier, the inbox mode, account, space and pinned lists, bridge entries,
 * header and footer content, and five selection or click handlers. invoke passes the fields in
 * constructor order and appends the Composer and flags. The flags come from the fixed value 7 run
 * through StringResources.updateChangedFlags, not from the constructor's changed argument.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import collections.BridgeEntries;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.media.util.StringResources;

public final class InboxFilterLambda implements Function2 {
    public final Modifier modifier;
    public final InboxMode inboxMode;
    public final List accounts;
    public final List spaces;
    public final List pinned;
    public final Function0 onSettingsClick;
    public final Function1 onAccountSelected;
    public final Function3 headerContent;
    public final Function3 footerContent;
    public final Function1 onSpaceSelected;
    public final BridgeEntries bridgeEntries;
    public final Function0 onAddAccountClick;
    public final Function1 onModeSelected;

    /**
     * Lists are kept by reference, so each invoke passes the same list objects the caller
     * supplied.
     */
    public InboxFilterLambda(Modifier modifier, InboxMode inboxMode, List accounts, List spaces, List pinned, Function0 onSettingsClick, Function1 onAccountSelected, Function3 headerContent, Function3 footerContent, Function1 onSpaceSelected, BridgeEntries bridgeEntries, Function0 onAddAccountClick, Function1 onModeSelected, int changed) {
        this.modifier = modifier;
        this.inboxMode = inboxMode;
        this.accounts = accounts;
        this.spaces = spaces;
        this.pinned = pinned;
        this.onSettingsClick = onSettingsClick;
        this.onAccountSelected = onAccountSelected;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.onSpaceSelected = onSpaceSelected;
        this.bridgeEntries = bridgeEntries;
        this.onAddAccountClick = onAddAccountClick;
        this.onModeSelected = onModeSelected;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int flags = StringResources.updateChangedFlags(7);
        // Order must match NavigationDrawerContent. onAccountSelected, onSpaceSelected and
        // onModeSelected are all Function1, and onSettingsClick and onAddAccountClick are both
        // Function0, so a swap still compiles but passes the wrong handler.
        NavigationDrawerContentKt.NavigationDrawerContent(modifier, inboxMode, accounts, spaces, pinned, onSettingsClick, onAccountSelected, headerContent, footerContent, onSpaceSelected, bridgeEntries, onAddAccountClick, onModeSelected, composer, flags);
        return Unit.INSTANCE;
    }
}
