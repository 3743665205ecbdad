/*
 * Builds the click action that opens chat-account management for a network space. On each invoke
 * it first runs the supplied pre-navigation callback, then picks a ChatAccountsDestination from
 * the space's bridge and account ids, then passes it to the navigator. All four fields are set
 * once in the constructor and only read afterwards.
 */
package com.fenlavel.inbox4.ui;

import com.fenlavel.bridge.BridgeType;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction;
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination;
import com.fenlavel.inbox4.viewmodel.InboxSpace;

public final class AccountManagementAction implements kotlin.jvm.functions.Function0 {
    public final boolean $fallback;
    public final kotlin.jvm.functions.Function0 $onBeforeNavigate;
    public final BeeperNavigationState $this_ReminderBottomSheet;
    public final InboxSpace.NetworkSpace $this_mapNetworksToBridges;

    public AccountManagementAction(kotlin.jvm.functions.Function0 onBeforeNavigate, InboxSpace.NetworkSpace networkSpace, boolean fallback, BeeperNavigationState navigator) {
        this.$onBeforeNavigate = onBeforeNavigate;
        this.$this_mapNetworksToBridges = networkSpace;
        this.$fallback = fallback;
        this.$this_ReminderBottomSheet = navigator;
    }

    @Override
    public final Object invoke() {
        ChatAccountsDestination chatAccountsDestination;
        // Runs before the destination is chosen or navigation starts, so whatever it does finishes
        // first.
        this.$onBeforeNavigate.invoke();
        InboxSpace.NetworkSpace networkSpace = this.$this_mapNetworksToBridges;
        String bridgeId = networkSpace.bridgeId;
        String accountId = networkSpace.accountId;
        // Both ids must be non-null to target the exact account. If either is null, the fallback
        // flag chooses between the HUNGRYSERV account view and a destination built from null,
        // null, 7.
        if (bridgeId == null || accountId == null) {
            if (this.$fallback) {
                chatAccountsDestination = new ChatAccountsDestination(ChatAccountManagementEntryAction.VIEW_ACCOUNT, BridgeType.HUNGRYSERV.getTypeName(), "beeper");
            } else {
                chatAccountsDestination = new ChatAccountsDestination(null, null, 7);
            }
        } else {
            chatAccountsDestination = new ChatAccountsDestination(ChatAccountManagementEntryAction.VIEW_ACCOUNT, networkSpace.bridgeId, accountId);
        }
        // Every branch above assigns the destination, so each invoke navigates exactly once, with
        // false as the second argument.
        this.$this_ReminderBottomSheet.navigateTo(chatAccountsDestination, false);
        return kotlin.Unit.INSTANCE;
    }
}
