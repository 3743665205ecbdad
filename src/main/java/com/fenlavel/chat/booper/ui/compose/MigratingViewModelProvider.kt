/*
 * Supplies Koin parameters for the migrating view model: one action that navigates this controller
 * to the inbox.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class MigratingViewModelProvider(
	private val navController: NavHostController,
) : () -> ParametersHolder {
	override fun invoke(): ParametersHolder {
		return parametersOf(NavigateToInboxAction(navController))
	}
}
