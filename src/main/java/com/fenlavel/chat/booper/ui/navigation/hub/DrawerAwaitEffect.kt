/*
 * Closes the drawer and suspends until the close has finished.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

import androidx.compose.material3.DrawerState

internal suspend fun drawerAwaitEffect(drawerState: DrawerState) {
    drawerState.close()
}
