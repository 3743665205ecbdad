/*
 * Plain settings for drawing inbox rows; both swipe directions default to DISABLED unless they are
 * set.
 */
package com.fenlavel.compose

import com.fenlavel.datastore.BooperDataStore

data class InboxUISettings (
    val proMode: Boolean,
    val chatNetworksIconsInInbox: Boolean,
    val colorizeNetworkIcons: Boolean,
    val swipeLeft: BooperDataStore.SwipePreference = BooperDataStore.SwipePreference.DISABLED,
    val swipeRight: BooperDataStore.SwipePreference = BooperDataStore.SwipePreference.DISABLED,
)
