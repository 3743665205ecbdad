/*
 * Wraps a call to OpenDrawerAfterShowingKt.openDrawerAfterShowing as a no-argument callback.
 * invoke builds a suspending block that calls it with the captured drawer state, Context and View,
 * then hands that block with $scope to n1_2.l. InboxScreenContent remembers this callback and
 * rebuilds it when the scope, Context, View or drawer state changes.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox;

import android.content.Context;
import android.view.View;

import androidx.compose.material3.DrawerState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import com.fenlavel.chat.booper.ui.navigation.hub.OpenDrawerAfterShowingKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.n1_2;
import kotlinx.coroutines.CoroutineScope;

public final class InboxVerifyAction implements Function0 {
    public final CoroutineScope $scope;
    public final DrawerState $drawerState;
    public final Context $context;
    public final View $view;

    public InboxVerifyAction(CoroutineScope coroutineScope, DrawerState drawerState, Context context, View view) {
        this.$scope = coroutineScope;
        this.$drawerState = drawerState;
        this.$context = context;
        this.$view = view;
    }

    @Override // io.Function0
    public final Object invoke() {
        // The launched block hides the keyboard, then opens the drawer (hub's openDrawerAfterShowing).
        Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (scope, continuation) -> OpenDrawerAfterShowingKt.openDrawerAfterShowing(this.$drawerState, this.$context, this.$view, continuation);
        // The block's own CoroutineScope argument is unused; invoke returns Unit whatever n1_2.l
        // returns.
        n1_2.l(this.$scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
