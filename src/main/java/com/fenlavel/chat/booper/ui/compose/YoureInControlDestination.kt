/*
 * Builds the content for the in-control destination: back presses go to YoureInControlBackHandler,
 * and the screen's continue and skip callbacks are action objects built from the shared view
 * model. Only the continue action also gets the navigation controller and a coroutine scope, which
 * is remembered across recompositions and cancelled when this content leaves composition.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.fenlavel.chat.booper.onboarding.youreincontrol.YoureInControlScreen
import com.fenlavel.chat.booper.shared.SharedViewModel

private fun YoureInControlDestination(
    sharedViewModel: SharedViewModel,
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val scope = rememberCoroutineScope()
    BackHandler(onBack = YoureInControlBackHandler)
    YoureInControlScreen(
        onContinue = YoureInControlContinueAction(
            sharedViewModel = sharedViewModel,
            scope = scope,
            navController = navController
        ),
        onSkip = YoureInControlSkipAction(sharedViewModel)
    )
}
