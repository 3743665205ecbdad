/*
 * Navigates to the chat screen for a numeric chat id, which the route takes as a string.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import com.fenlavel.chat.booper.core.nav.Route

internal suspend fun StartNewChatViewModel.handleChatNavigation(chatId: Int) =
    navigate2(Route.ChatRoute(chatId.toString(), null))
