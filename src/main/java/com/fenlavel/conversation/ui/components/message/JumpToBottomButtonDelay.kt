package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.V_2
import kotlinx.coroutines.delay

/**
 * Sets the flag after two seconds; it never resets it, and cancellation leaves it unchanged.
 */
internal suspend fun jumpToBottomButtonDelay(canShowJumpToBottomButton: V_2<Boolean>) {
		delay(2000)
		canShowJumpToBottomButton.value = true
	}
