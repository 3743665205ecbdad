/*
 * Adapts a one-argument callback that receives a ChatPreloadMeta. The constructor captures a
 * conversation id, a coroutine scope, the navigation state, an l1_2 value and a Context. invoke
 * passes them, with the cast argument, to ConversationRouteKt$ConversationRoute$8$1$1.handle and
 * returns handle's result unchanged.
 */
package com.fenlavel.chat.booper.ui.navigation.conversation;

import android.content.Context;

import androidx.compose.runtime.l1_2;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.conversation.ui.ChatPreloadMeta;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ConversationEventHandler implements Function1 {
    public final String $conversationId;
    public final CoroutineScope $scope;
    public final BeeperNavigationState $this_ConversationRoute;
    public final l1_2 $state;
    public final Context $context;

    public ConversationEventHandler(String str, CoroutineScope coroutineScope, BeeperNavigationState beeperNavigationState, l1_2 l1_2Var, Context context) {
        this.$conversationId = str;
        this.$scope = coroutineScope;
        this.$this_ConversationRoute = beeperNavigationState;
        this.$state = l1_2Var;
        this.$context = context;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        Context context = this.$context;
        // An argument of another type throws ClassCastException here, before handle runs; null
        // passes the cast and reaches handle as null.
        ChatPreloadMeta chatPreloadMeta = (ChatPreloadMeta) obj;
        return ConversationRouteKt$ConversationRoute$8$1$1.handle(this.$conversationId, this.$scope, this.$this_ConversationRoute, this.$state, context, chatPreloadMeta);
    }
}
