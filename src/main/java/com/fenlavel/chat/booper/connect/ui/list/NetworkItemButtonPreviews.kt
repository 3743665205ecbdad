/*
 * Stacks a NetworkItemButton for every NetworkState in a column, once without a border and once
 * with one.
 */
package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.connect.viewmodel.NetworkState

@Composable
private fun NetworkItemButtonsContent() {
    Column {
        // The outer loop runs on border, so all states appear without a border first; the total
        // count is twice the number of NetworkState entries.
        for (showBorder in listOf(false, true)) {
            for (loginState in NetworkState.entries) {
                NetworkItemButton(
                    loginState,
                    showBorder,
                    {},
                    true,
                )
            }
        }
    }
}
