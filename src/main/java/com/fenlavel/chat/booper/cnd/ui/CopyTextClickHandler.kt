/*
 * Wraps the view model as a (String) -> Unit callback, so a copy click sends its text as a
 * CopyTextClick event.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.Event

class CopyTextClickHandler(
    private val viewModel: CNDViewModel,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(text: String) {
        // The held Context is passed along with the event.
        viewModel.handle(Event.CopyTextClick(text), context)
    }
}
