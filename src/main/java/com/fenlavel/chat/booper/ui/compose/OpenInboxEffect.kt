/*
 * Effect built around a single opened value. When it is true, the effect calls n on the controller
 * and navigates to the inbox route; when false, it does nothing.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

internal class OpenInboxEffect(
	private val opened: Boolean,
	private val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		if (opened) {
			navController.n()
			navController.navigate("inbox?highlight={highlight},forwarded={forwarded}")
		}
	}

}
