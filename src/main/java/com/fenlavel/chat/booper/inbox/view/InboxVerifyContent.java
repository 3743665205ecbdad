/*
 * Holds the twelve arguments of InboxKt.Inbox and replays them from invoke with the cast Composer
 * and a fixed ag.m_2.Z(1073741831) value. The second argument of invoke is ignored.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel;

import kotlin.Unit;

public final class InboxVerifyContent implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final SharedViewModel sharedViewModel;
    public final InboxViewModel inboxViewModel;
    /**
     * A third view model beside the shared and inbox ones. All three are passed through unchanged
     * in this order.
     */
    public final VerifyAnotherDeviceViewModel verifyViewModel;
    /**
     * A Function2, so it cannot be confused with the two Function0 callbacks that follow it.
     */
    public final kotlin.jvm.functions.Function2 onNavigate;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onError;
    /**
     * The boolean enabled goes in eighth place and expanded in twelfth. Both are boolean, so
     * swapping them would still compile.
     */
    public final boolean enabled;
    /**
     * Passed ninth, between enabled and the two paging collections.
     */
    public final ListPosition listPosition;
    public final androidx.paging.compose.LazyPagingItems chatItems;
    public final androidx.paging.compose.LazyPagingItems searchItems;
    public final boolean expanded;

    public InboxVerifyContent(Modifier modifier, SharedViewModel sharedViewModel, InboxViewModel inboxViewModel, VerifyAnotherDeviceViewModel verifyViewModel, kotlin.jvm.functions.Function2 onNavigate, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onError, boolean enabled, ListPosition listPosition, androidx.paging.compose.LazyPagingItems chatItems, androidx.paging.compose.LazyPagingItems searchItems, boolean expanded, int changed) {
        this.modifier = modifier;
        this.sharedViewModel = sharedViewModel;
        this.inboxViewModel = inboxViewModel;
        this.verifyViewModel = verifyViewModel;
        this.onNavigate = onNavigate;
        this.onClick = onClick;
        this.onError = onError;
        this.enabled = enabled;
        this.listPosition = listPosition;
        this.chatItems = chatItems;
        this.searchItems = searchItems;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Order matters where types repeat: chatItems and searchItems are both
        // androidx.paging.compose.LazyPagingItems, and onClick and onError are both io.a_2.
        InboxKt.Inbox(this.modifier, this.sharedViewModel, this.inboxViewModel, this.verifyViewModel, this.onNavigate, this.onClick, this.onError, this.enabled, this.listPosition, this.chatItems, this.searchItems, this.expanded, composer, ag.m_2.Z(1073741831));
        return Unit.INSTANCE;
    }
}
