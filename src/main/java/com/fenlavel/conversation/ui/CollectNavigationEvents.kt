/*
 * Feeds the model's download states into a NavigationEventCollector built from the context,
 * navigation callback, navigation state and model.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute

/**
 * The return type is Nothing, so this suspends until cancelled and never returns normally.
 */
internal suspend fun collectNavigationEvents(
    model: ConversationViewModel,
    context: Context,
    navigate: (NavigationRoute) -> Unit,
    beeperNavigation: BeeperNavigationState,
): Nothing = model.downloadStates.collect(
    NavigationEventCollector(context, navigate, beeperNavigation, model),
)
