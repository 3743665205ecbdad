/*
 * Forwards a Compose Composer to one of two functions chosen by variant: 0 calls
 * Inbox4RouteKt.Inbox4Route with an Inbox4Route, and any other value calls PinnedChatBubble with
 * an InboxPreview.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox4;

import androidx.compose.runtime.Composer;

import com.fenlavel.compose.pinneditems.PinnedChatBubbleKt;

import app.inbox.InboxPreview;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class Inbox4ScreenLambda implements Function2 {
    /**
     * Picks the branch in invoke. 0 means content must be an Inbox4Route, and any other value
     * means it must be an InboxPreview. A mismatch throws ClassCastException at the cast.
     */
    public final int variant;
    public final Object content;
    public final int changedFlags;

    public Inbox4ScreenLambda(int changedFlags, int i, Object content) {
        this.variant = i;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                Inbox4Route destination = (Inbox4Route) this.content;
                ((Integer) obj2).getClass();
                // Sets bit 0 on top of the captured flags before updateChangedFlags, so
                // changedFlags 4 becomes 5. The second argument is only cast to Integer and never
                // read, so a non-Integer throws ClassCastException and null throws
                // NullPointerException.
                int i = StringResources.updateChangedFlags(this.changedFlags | 1);
                Inbox4RouteKt.Inbox4Route(destination, composer, i);
                return Unit.INSTANCE;
            default:
                InboxPreview inboxPreview = (InboxPreview) this.content;
                ((Integer) obj2).getClass();
                int i2 = StringResources.updateChangedFlags(this.changedFlags | 1);
                PinnedChatBubbleKt.PinnedChatBubble(inboxPreview, composer, i2);
                return Unit.INSTANCE;
        }
    }
}
