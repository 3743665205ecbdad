/*
 * Holds a NavHostController and calls its finishIfBackStackEmpty each time the callback is
 * invoked.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController

internal class HelpHubBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.finishIfBackStackEmpty()
    }
}
