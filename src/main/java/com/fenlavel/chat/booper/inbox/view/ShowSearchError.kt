/*
 * Surfaces a pending search error once as a long toast, then clears it from the search view
 * model's state.
 */
package com.fenlavel.chat.booper.inbox.view

import android.content.Context
import android.widget.Toast
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchViewState
import kotlinx.coroutines.flow.updateAndGet

fun showSearchError(
    searchViewState: SearchViewState,
    context: Context,
    searchViewModel: InboxAuxiliarySearchViewModel
) {
    searchViewState.lastError?.let {
        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        // Clearing lastError keeps the next pass from toasting the same message again. The clear
        // acts on the live state, and the toast uses the passed snapshot.
        searchViewModel.mutableState.updateAndGet { it.copy(lastError = null) }
    }
}
