/*
 * Back callback that calls finishIfBackStackEmpty on the NavHostController given at construction.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController

internal class BridgeStateBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.finishIfBackStackEmpty()
    }
}
