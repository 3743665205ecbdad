/*
 * Back callback that runs finishIfBackStackEmpty on the controller captured when it was built.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController

internal class PrivacyBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.finishIfBackStackEmpty()
    }
}
