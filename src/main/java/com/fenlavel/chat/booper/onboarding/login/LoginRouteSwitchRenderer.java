/*
 * Serves four single-argument composables from one Function2. The constructor stores kind, flags
 * and one content object. invoke casts content to the type its kind needs before calling
 * SyncingAction, NotificationPermissionScreen, InboxRoute or menuIcon. Every branch passes flags
 * with its lowest bit set through the update call.
 */
package com.fenlavel.chat.booper.onboarding.login;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.onboarding.notificationpermission.NotificationPermissionScreenKt;
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination;
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxRouteKt;
import com.fenlavel.inbox4.ui.InboxMenuKt;
import com.fenlavel.inbox4.viewmodel.InboxMenuEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LoginRouteSwitchRenderer implements Function2 {
    // selects which composable this lambda renders
    public final int kind;
    public final int flags;
    /**
     * Holds a Function0 for kind 0, a Function1 for kind 1, an InboxDestination for kind 2 and an
     * InboxMenuEvent for any other kind. A mismatch throws ClassCastException only when invoked.
     */
    public final Object content;

    /**
     * flags comes before kind here, so two int arguments can be swapped without a compile error.
     */
    public LoginRouteSwitchRenderer(int flags, int kind, Object content) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kinds 0 to 2 each select their own composable. Every other value, including negatives,
        // falls to menuIcon.
        switch (kind) {
            case 0: {
                Function0 action = (Function0) content;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // With flags 0 the update call receives 1, and with flags 6 it receives 7.
                SyncingScreenKt.SyncingAction(action, composer, StringResources.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 onResult = (Function1) content;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // onResult must be a Function1, unlike case 0, whose content is a no-argument
                // Function0.
                NotificationPermissionScreenKt.NotificationPermissionScreen(onResult, composer, StringResources.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                InboxDestination destination = (InboxDestination) content;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                InboxRouteKt.InboxRoute(destination, composer, StringResources.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                InboxMenuEvent event = (InboxMenuEvent) content;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                InboxMenuKt.menuIcon(event, composer, StringResources.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
