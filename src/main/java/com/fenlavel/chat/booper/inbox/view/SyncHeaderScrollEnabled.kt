package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fenlavel.chat.booper.ui.compose.components.ModifierProvider

/**
 * Enables header scrolling only when the list does not fit on screen.
 */
suspend fun syncHeaderScrollEnabled(
    scrollBehavior: ModifierProvider,
    fitsAllItemsOnScreen: State<Boolean>,
    headerScrollEnabled: MutableState<Boolean>
) {
    headerScrollEnabled.value = !fitsAllItemsOnScreen.value
    // When everything fits, header scrolling stays off and this suspends on awaitReady before
    // returning.
    if (fitsAllItemsOnScreen.value) {
        scrollBehavior.awaitReady()
    }
}
