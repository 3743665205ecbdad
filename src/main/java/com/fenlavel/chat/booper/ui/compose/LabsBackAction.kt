/*
 * Callback that asks its stored NavHostController to finishIfBackStackEmpty whenever it is
 * invoked.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController

internal class LabsBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.finishIfBackStackEmpty()
    }
}
