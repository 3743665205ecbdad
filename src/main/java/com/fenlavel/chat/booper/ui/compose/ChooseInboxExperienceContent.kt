/*
 * Runs the inbox-experience step of onboarding as a callable composable. It gets a
 * ChooseInboxExperienceViewModel from Koin, shows its state through ChooseInboxExperienceScreen
 * and passes each selection to it. On continue, it marks onboarding complete in the shared view
 * model and then opens the inbox.
 */
package com.fenlavel.chat.booper.ui.compose

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.onboarding.chooseinboxexperience.ChooseInboxExperienceScreen
import com.fenlavel.chat.booper.onboarding.chooseinboxexperience.ChooseInboxExperienceViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

internal class ChooseInboxExperienceContent(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
) {
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The scope belongs to this composition, so a pending continue coroutine is cancelled if
        // the screen leaves composition.
        val scope = rememberCoroutineScope()
        val viewModel = koinViewModel<ChooseInboxExperienceViewModel>()

        val state = viewModel.state.collectAsState()

        // The empty handler takes every system back press, so continue is the only way out of this
        // step.
        BackHandler {}

        ChooseInboxExperienceScreen(
            state = state.value, onSelect = {
                viewModel.onExperienceSelected(it)
            }, onContinue = {
                scope.launch {
                    // Navigation runs only after completeOnboarding returns without throwing.
                    sharedViewModel.completeOnboarding()
                    // Leave onboarding entirely so back does not return to it from the inbox.
                    navController.navigate(
                        "inbox",
                        NavOptions.Builder()
                            .setPopUpTo(Route.Onboarding.Root.route, inclusive = true)
                            .build()
                    )
                }
            }
        )
    }
}
