package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.o_2

/**
 * Back callback for labs settings; it forwards entirely to finishIfBackStackEmpty.
 */
internal class LabsBackAction(
    private val navController: o_2,
) : () -> Unit {
    override fun invoke() {
        navController.finishIfBackStackEmpty()
    }
}
