/*
 * Waits 2000 ms, then sets the flag that permits showing the jump-to-bottom button.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun jumpToBottomButtonDelay(canShowJumpToBottomButton: MutableState<Boolean>) {
		delay(2000)
		canShowJumpToBottomButton.value = true
	}
