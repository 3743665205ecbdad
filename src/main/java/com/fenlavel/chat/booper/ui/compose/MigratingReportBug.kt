/*
 * Callback that passes the controller and a report-bug route to navigate when invoked.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.core.nav.Route

internal class MigratingReportBug(
	private val navController: NavHostController,
) : () -> Unit {
	override fun invoke() {
		navigate(navController, Route.ReportBug())
	}
}
