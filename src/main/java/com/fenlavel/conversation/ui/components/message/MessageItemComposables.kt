/*
 * Holds a single composable lambda instance, created once at load time around
 * ChatAccountsComposables(7), for reuse.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposables

val MessageItemComposables: ComposableLambda =
    composableLambdaInstance(-1062807342, false, ChatAccountsComposables(7))
