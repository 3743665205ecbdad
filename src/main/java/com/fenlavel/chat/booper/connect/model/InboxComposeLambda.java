/*
 * Four callbacks sit behind one Function2, chosen by kind and fed from four Object fields cast
 * inside invoke. Kind 0 builds a network URL through CloudChatNetworkRepository.setupUrl from the
 * fields and the two c0_2 call arguments. Kind 1 and any kind above 2 forward the fields to
 * ChatListContent or InboxPreviewItem with flags from StringResources.updateChangedFlags(1). Kind
 * 2 adds a ContextMenuButton only under a list-and-query condition.
 */
package com.fenlavel.chat.booper.connect.model;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p2_2;
import androidx.compose.runtime.s3_2;

import app.inbox.InboxPreview;
import app.inbox.TypingUsers;

import kotlinx.collections.immutable.ImmutableList;

import com.fenlavel.chat.booper.inbox.view.InboxSearchLayoutCallback;
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeMetadata;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.search.viewmodel.AccountFilter;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs;
import com.fenlavel.chat.booper.whoami.BridgeApiAccess;
import com.fenlavel.compose.InboxChatComposablesKt;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.inbox4.ui.components.ContextMenuButtonKt;
import com.fenlavel.inbox4.ui.components.InboxPreviewComposables;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.c0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.text.s;

public final class InboxComposeLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Here the first int is ignored and the second becomes kind; fourth is typed Function1, so
     * kind 1 needs it to also be an InboxSearchLayoutCallback for the cast to pass.
     */
    public InboxComposeLambda(Object obj, Object obj2, Object obj3, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = function1;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                BridgeApiAccess bridgeApiAccess = (BridgeApiAccess) this.first;
                String str = (String) this.second;
                // Fields go in as first, third, fourth, then second, followed by both call
                // arguments cast to c0_2.
                Unit result = CloudChatNetworkRepository.setupUrl(bridgeApiAccess, (HttpRequestBuilder) this.third, (CloudChatNetworkRepository) this.fourth, str, (c0_2) obj, (c0_2) obj2);
                return result;
            case 1:
                ConnectedBridgeMetadata connectedBridgeMetadata = (ConnectedBridgeMetadata) this.first;
                InboxMode inboxMode = (InboxMode) this.second;
                AccountFilter accountFilter = (AccountFilter) this.third;
                InboxSearchLayoutCallback inboxSearchLayoutCallback = (InboxSearchLayoutCallback) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                InboxChatComposablesKt.ChatListContent(connectedBridgeMetadata, inboxMode, accountFilter, inboxSearchLayoutCallback, composer, StringResources.updateChangedFlags(1));
                Unit unit = Unit.INSTANCE;
                return unit;
            case 2:
                ImmutableList immutableList2 = (ImmutableList) this.first;
                BeeperNavigationState beeperNavigationState = (BeeperNavigationState) this.second;
                EditLabelArgs editLabelArgs = (EditLabelArgs) this.third;
                s3_2 queryState = (s3_2) this.fourth;
                Composer composer2 = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // The branch depends on composer2.s's result from the low flag bit and the
                // low-two-bits-not-2 test; flags 2 goes to composer2.H().
                if (composer2.s(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // The button branch needs a non-null, non-empty list and kotlin.text.s.A0 true
                    // for the query string; for example, two labels with A0 false for the query
                    // take this empty branch. A non-String query value fails the cast.
                    if (immutableList2 == null || immutableList2.isEmpty() || !s.A0((String) queryState.getValue())) {
                        composer2.P(943539850);
                        composer2.J();
                    } else {
                        composer2.P(943390895);
                        // A single | evaluates both D and O each time; the cached action is
                        // rebuilt on either change or when the slot still holds Composer.a_2.a.
                        boolean changed = composer2.D(beeperNavigationState) | composer2.O(editLabelArgs);
                        Object remembered = composer2.B();
                        if (changed || remembered == Composer.a_2.a) {
                            // This p2_2 is the compose runtime import, built with 13 and then cast
                            // to Function0 for the button.
                            remembered = new p2_2(beeperNavigationState, 13, editLabelArgs);
                            composer2.t(remembered);
                        }
                        ContextMenuButtonKt.ContextMenuButton(null, (Function0) remembered, composer2, 0);
                        composer2.J();
                    }
                } else {
                    composer2.H();
                }
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            default:
                InboxPreview inboxPreview = (InboxPreview) this.first;
                InboxUISettings inboxUISettings = (InboxUISettings) this.second;
                TypingUsers typingUsers = (TypingUsers) this.third;
                Function1 function1 = (Function1) this.fourth;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                InboxPreviewComposables.InboxPreviewItem(inboxPreview, inboxUISettings, typingUsers, function1, composer3, StringResources.updateChangedFlags(1));
                Unit unit3 = Unit.INSTANCE;
                return unit3;
        }
    }

    public InboxComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
