/*
 * Callback that records a "Link Clicked" analytics event for the security screen through the
 * shared view model's tracker.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.shared.SharedViewModel

class LinkClickedAction(private val sharedViewModel: SharedViewModel) : () -> Unit {
    override fun invoke() {
        sharedViewModel.analytics.track(
            "Link Clicked",
            Pair("screen", "security"),
            Pair("bi", true)
        )
    }
}
