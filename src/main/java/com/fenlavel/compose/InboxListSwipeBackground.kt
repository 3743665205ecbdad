package com.fenlavel.compose

import androidx.compose.material.DismissDirection
import androidx.compose.runtime.Composable
import com.fenlavel.datastore.BooperDataStore

/**
 * An end-to-start swipe with archive as the left-swipe preference and every status flag false.
 */
internal val swipeBackgroundLambda1: @Composable () -> Unit = {
    InboxListSwipeBackground(
        dismissDirection = DismissDirection.EndToStart,
        leftSwipePreference = BooperDataStore.SwipePreference.ARCHIVE,
        leftSwipeAllowed = true,
        starred = false,
        archived = false,
        pinned = false,
    )
}
