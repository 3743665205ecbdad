/*
 * Invoking this callback runs finishIfBackStackEmpty on the NavHostController it holds from
 * construction.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavHostController

internal class BugReportBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.finishIfBackStackEmpty()
    }
}
