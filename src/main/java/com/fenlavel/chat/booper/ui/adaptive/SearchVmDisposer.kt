/*
 * On dispose, closes the search view model the state holds at that moment, so later swaps are
 * covered; null is skipped.
 */
package com.fenlavel.chat.booper.ui.adaptive

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel

class SearchVmDisposer(val searchViewModel: MutableState<SearchInChatViewModel?>) : DisposableEffectResult {
    override fun dispose() {
        searchViewModel.value?.close()
    }
}
