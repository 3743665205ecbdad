/*
 * Calls hideKeyboard on the main dispatcher, then opens the drawer and suspends until it is open.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

import android.content.Context
import android.view.View
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun openDrawerAfterShowing(drawerState: DrawerState, context: Context, view: View) {
    // The view is touched from the main thread, whatever dispatcher the caller is using.
    withContext(Dispatchers.Main) {
        com.fenlavel.ui.hideKeyboard(context, view)
    }
    drawerState.open()
}
