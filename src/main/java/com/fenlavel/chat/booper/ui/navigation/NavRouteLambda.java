/*
 * Renders one destination chosen by class id. Id 0 casts the route to MigrationDestination and
 * calls MigrationRoute, id 1 casts it to ConversationDestination and calls ConversationRoute, and
 * any other id casts it to InboxDestination and calls InboxRoute.
 */
package com.fenlavel.chat.booper.ui.navigation;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination;
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationRouteKt;
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination;
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxRouteKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class NavRouteLambda implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final NavigationRoute $route;

    /**
     * The constructor takes the changed flags before the class id, so new NavRouteLambda(route, 6,
     * 1) selects ConversationRoute and stores 6 as $$changed.
     */
    public NavRouteLambda(NavigationRoute navigationRoute, int i, int i2) {
        this.$r8$classId = i2;
        this.$route = navigationRoute;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A route whose type does not match the id throws ClassCastException. The Integer argument
        // is unboxed only as a check, so a null there throws NullPointerException.
        switch (this.$r8$classId) {
            case 0: {
                MigrationDestination migrationDestination = (MigrationDestination) this.$route;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Each branch sets bit 0 before calling updateChangedFlags, so stored flags of 6
                // reach that call as 7.
                MigrationDestinationKt.MigrationRoute(migrationDestination, composer, StringResources.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ConversationDestination conversationDestination = (ConversationDestination) this.$route;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ConversationRouteKt.ConversationRoute(conversationDestination, composer, StringResources.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                InboxDestination inboxDestination = (InboxDestination) this.$route;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                InboxRouteKt.InboxRoute(inboxDestination, composer, StringResources.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
