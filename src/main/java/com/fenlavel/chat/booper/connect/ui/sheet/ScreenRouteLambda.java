/*
 * Composable dispatcher that draws one of several screens from a single stored target, chosen by
 * kind. Kind 0 passes a list and flags to DynamicLoginUIKt.renderLoginListItems and returns its
 * result. Kinds 1 to 4 render the syncing screen, the notification permission screen, a
 * conversation route or an inbox route, and any higher kind renders a bubble-shape preference.
 * Target is an untyped Object, so the caller must pair each kind with the matching type or the
 * cast in that branch throws ClassCastException.
 */
package com.fenlavel.chat.booper.connect.ui.sheet;

import com.fenlavel.chat.booper.onboarding.login.SyncingScreenKt;
import com.fenlavel.chat.booper.onboarding.notificationpermission.NotificationPermissionScreenKt;
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination;
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationRouteKt;
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination;
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxRouteKt;
import com.fenlavel.datastore.BeeperShapePrefComposableKt;
import com.fenlavel.datastore.BeeperStringPref;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class ScreenRouteLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int flags;

    public ScreenRouteLambda(int flags, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Kind 0 is the only case that uses the incoming change flags; the others derive theirs
        // from the stored flags alone.
        switch (this.kind) {
            case 0: {
                List list = (List) this.target;
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                return DynamicLoginUIKt.renderLoginListItems(list, this.flags, composer, changed);
            }
            case 1: {
                Function0 onDone = (Function0) this.target;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // The stored flags get their lowest bit set before ag.m_2.Z, so flags 4 becomes 5
                // and flags 1 stays 1.
                SyncingScreenKt.SyncingScreen(onDone, composer, ag.m_2.Z(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 callback = (Function1) this.target;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // The callback is handed over without being called here; the permission screen
                // decides when it fires.
                NotificationPermissionScreenKt.NotificationPermissionScreen(callback, composer, ag.m_2.Z(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                ConversationDestination conversationDestination = (ConversationDestination) this.target;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // Same flag derivation as the other screen branches: bit 0 is always set, whatever
                // the stored flags.
                ConversationRouteKt.ConversationRoute(conversationDestination, composer, ag.m_2.Z(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                InboxDestination inboxDestination = (InboxDestination) this.target;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                InboxRouteKt.InboxRoute(inboxDestination, composer, ag.m_2.Z(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Every kind above 4 reaches this branch, so an unexpected kind is treated as a string
            // preference and fails on the cast if target is not one.
            default: {
                BeeperStringPref beeperStringPref = (BeeperStringPref) this.target;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                BeeperShapePrefComposableKt.RenderedAsBubbleShapePref(beeperStringPref, composer, ag.m_2.Z(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
