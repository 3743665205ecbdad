/*
 * Resumes the chat deletion check by calling canDeleteChat with null.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

public suspend fun InboxViewModel.continueCanDeleteChat()
{
  canDeleteChat(null)
}
