/*
 * Packs one of four callbacks into a single Function0 that has four untyped slots. The slots are
 * filled at construction and cast back on each invoke according to caseIndex. Case 0 passes the
 * sheet state, two view models and a Context to ChatAccountsScreenKt.dismissAccountDetails. Case 1
 * calls ConversationContextMenuScreen.dismissMenus. Case 2 reports a bubble's current coordinates
 * and shape to a copy-text handler. Every other index calls inboxNavigator.navigate(0). A slot
 * that holds the wrong type for its case fails with ClassCastException only when invoke runs.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.internal.j0_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.LayoutCoordinates;

import bubble.BubbleShape;

import com.fenlavel.chat.booper.connect.model.CNDBottomSheetViewModel;
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState;
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel;
import com.fenlavel.conversation.ui.ConversationContextMenuScreen;
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates;
import com.fenlavel.conversation.ui.components.message.MessageBubbleShape;

import app.inbox.InboxPreview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function3;

import app.accessibility.InboxNavigator;

public final class ChatAccountsActionLambda implements Function0 {
    public final int caseIndex;
    /**
     * What primary through quaternary mean depends on caseIndex. The constructor takes them in
     * that order, with caseIndex last.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public ChatAccountsActionLambda(Object primary, Object secondary, Object tertiary, Object quaternary, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // Returns dismissAccountDetails' own result rather than Unit.
                return ChatAccountsScreenKt.dismissAccountDetails((ConnectSheetState) this.primary, (CNDBottomSheetViewModel) this.secondary, (ConnectViewModel) this.tertiary, (Context) this.quaternary);
            case 1:
                ConversationContextMenuScreen.dismissMenus((MutableState) this.primary, (MutableState) this.secondary, (Function1) this.tertiary, (Function1) this.quaternary);
                return kotlin.Unit.INSTANCE;
            case 2:
                Function3 $onCopyTextClick = (Function3) this.primary;
                MessageBubbleShape shape = (MessageBubbleShape) this.secondary;
                State bubbleCoordinates = (MutableState) this.tertiary;
                State bubbleShape = (MutableState) this.quaternary;
                // Both states are read at invoke time, so the handler gets the coordinates and
                // shape current at the click, not those from when the lambda was built. This case
                // returns Boolean.TRUE, unlike the Unit of the other cases.
                $onCopyTextClick.invoke((BubbleCoordinates) bubbleCoordinates.getValue(), (BubbleShape) bubbleShape.getValue(), shape.type);
                return Boolean.TRUE;
            default:
                InboxNavigator inboxNavigator = (InboxNavigator) this.primary;
                State position$delegate = (MutableState) this.secondary;
                j0_2 $this_tryOpenContextMenu = (j0_2) this.tertiary;
                InboxPreview it = (InboxPreview) this.quaternary;
                // navigate(0) runs before the position check, so it happens on every default-case
                // call. It still runs when position$delegate holds null and no context menu is
                // opened.
                inboxNavigator.navigate(0);
                LayoutCoordinates value = (LayoutCoordinates) position$delegate.getValue();
                if (value != null) {
                    $this_tryOpenContextMenu.invoke(value, it);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
