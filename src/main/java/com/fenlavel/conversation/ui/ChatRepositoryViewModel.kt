/*
 * Holds a ChatRepository in an AndroidX ViewModel so it outlives configuration changes.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.ViewModel
import com.fenlavel.inbox.ChatRepository

class ChatRepositoryViewModel(
    val chatRepository: ChatRepository
) : ViewModel()
