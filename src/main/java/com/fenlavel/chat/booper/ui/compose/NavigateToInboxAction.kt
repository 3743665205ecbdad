/*
 * Callback that calls n on the controller and then navigates to the inbox route pattern.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController

internal class NavigateToInboxAction(
	private val navController: NavHostController,
) : () -> Unit {
	override fun invoke() {
		navController.n()
		navController.navigate("inbox?highlight={highlight},forwarded={forwarded}")
	}
}
