package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.o_2

/**
 * Back callback for bridge state details; it forwards entirely to finishIfBackStackEmpty.
 */
internal class BridgeStateBackAction(
    private val navController: o_2,
) : () -> Unit {
    override fun invoke() {
        navController.finishIfBackStackEmpty()
    }
}
