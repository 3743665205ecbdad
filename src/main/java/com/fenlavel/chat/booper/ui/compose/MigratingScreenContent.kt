/*
 * Supplies the migration screen content. It gets a migrating view model from Koin, with parameters
 * that carry an inbox-navigation action, and observes its UI state. It then passes a subtitle and
 * a bug-report action to the onboarding migrating route.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.onboarding.login.MigratingScreenViewModel
import com.fenlavel.chat.booper.onboarding.login.OnboardingMigratingRoute
import org.koin.androidx.compose.koinViewModel

internal fun migratingScreenContent(
	navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
	val viewModelParameters = remember(navController) { MigratingViewModelProvider(navController) }
	val migratingScreenViewModel = koinViewModel<MigratingScreenViewModel>(parameters = viewModelParameters)
	val state by migratingScreenViewModel.uiState.collectAsState()
	val subtitle = if (state.hasPreviousSession) {
		stringResource(
			R.string.migrate_previous_session,
			state.previousSessionUser,
			state.previousSessionDevice,
		)
	} else {
		stringResource(R.string.migrate_broken_session_warning)
	}
	val reportBug = remember(navController) { MigratingReportBug(navController) }
	OnboardingMigratingRoute(subtitle = subtitle, reportBug = reportBug)
}
