/*
 * Wraps the chat-accounts composable body in a keyed composable lambda instance and exposes it as
 * a static field on an internal object.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambda

// filterContent, connectSheetContent and bookerContent: in InboxComposablesUnbuilt.kt (not built).
internal object InboxComposables {
  @JvmField
  val chatAccountsContent: ComposableLambda =
    composableLambdaInstance(393563278, false, ChatAccountsComposableLambda(10))
}
