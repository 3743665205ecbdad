/*
 * Moves focus to the first login field from a coroutine; if requestFocus throws
 * IllegalStateException, the error is only logged and the caller goes on.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import logging.Logger

class FirstFieldFocusEffect(
	private val firstFieldFocusRequester: FocusRequester
) {
	suspend operator fun CoroutineScope.invoke() {
		try {
			firstFieldFocusRequester.requestFocus()
		} catch (e: IllegalStateException) {
			Logger.log("Cannot focus first field, maybe there is nothing to focus.")
		}
	}
}
