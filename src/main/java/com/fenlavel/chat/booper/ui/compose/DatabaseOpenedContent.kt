/*
 * Supplies the content shown while the database opens. It collects the opened flag, launches an
 * effect that goes to the inbox once the flag is true, and shows the migrating route with an empty
 * subtitle and a bug-report action.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.onboarding.login.OnboardingMigratingRoute
import kotlinx.coroutines.flow.StateFlow

internal fun databaseOpenedContent(
	databaseOpened: StateFlow<Boolean>,
	navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
	val opened by databaseOpened.collectAsStateWithLifecycle()
	val navigate = remember(opened, navController) {
		OpenInboxEffect(opened, navController)
	}
	LaunchedEffect(opened, block = navigate)
	val reportBug = remember(navController) { OnboardingReportBug(navController) }
	OnboardingMigratingRoute(subtitle = "", reportBug = reportBug)
}
