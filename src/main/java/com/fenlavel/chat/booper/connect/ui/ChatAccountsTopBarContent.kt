/*
 * Draws a large top app bar titled "Chat accounts" with a back arrow that calls onBackPressed,
 * using the caller's container colour. The opt-in at file level is needed because LargeTopAppBar
 * and TopAppBarDefaults are experimental Material 3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenlavel.chat.booper.connect.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
private fun ChatAccountsTopBarContent(
    containerColor: Color,
    onBackPressed: () -> Unit,
) {
    // Only the container colour is overridden; the other bar colours keep their
    // largeTopAppBarColors defaults.
    LargeTopAppBar(
        title = { Text("Chat accounts") },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                // The auto-mirrored arrow flips in right-to-left layouts.
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        colors =
            TopAppBarDefaults.largeTopAppBarColors(
                containerColor = containerColor,
            ),
    )
}
