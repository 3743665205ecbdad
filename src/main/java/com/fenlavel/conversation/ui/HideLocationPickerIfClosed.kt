/*
 * Drops the location picker data after a requested hide has finished animating.
 */
package com.fenlavel.conversation.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import logging.Logger

internal suspend fun hideLocationPickerIfClosed(
	visibleState: MutableTransitionState<Boolean>,
	shouldHide: MutableState<Boolean>,
	locationPicker: MutableState<com.fenlavel.conversation.ui.LocationPickerMenuData?>,
) {
	// Checking currentState rather than targetState keeps the data until the exit animation has
	// actually ended.
	if (shouldHide.value && !visibleState.currentState) {
		Logger.i("Location picker closed")
		locationPicker.value = null
	}
}
