/*
 * Forwards an open-external-app click to the view model as an OpenExternalAppClick event for the
 * given target string.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.Event

class OpenExternalAppClickHandler(
    private val viewModel: CNDViewModel,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(target: String) {
        // The captured Context is handed over together with the event.
        viewModel.handle(Event.OpenExternalAppClick(target), context)
    }
}
