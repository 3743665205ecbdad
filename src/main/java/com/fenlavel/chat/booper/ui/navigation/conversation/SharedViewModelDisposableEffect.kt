/*
 * Composition disposal hook that tells the shared view model the chat has closed by calling
 * onChatClosed.
 */
package com.fenlavel.chat.booper.ui.navigation.conversation

import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.chat.booper.shared.SharedViewModel

internal class SharedViewModelDisposableEffect(private val sharedViewModel: SharedViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        sharedViewModel.onChatClosed()
    }
}
