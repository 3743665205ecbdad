/*
 * Callback for onboarding that passes the controller and a report-bug route to navigate.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.core.nav.Route

internal class OnboardingReportBug(
	private val navController: NavHostController,
) : () -> Unit {
	override fun invoke() {
		navigate(navController, Route.ReportBug())
	}
}
