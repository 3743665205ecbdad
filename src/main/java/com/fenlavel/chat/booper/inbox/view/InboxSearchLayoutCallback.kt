package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import com.fenlavel.chat.booper.search.viewmodel.AccountFilter
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchViewState

/**
 * Single-argument callback whose behaviour is chosen by [mode]; each mode
 * casts [captured] to the dependency it works on.
 */
internal class InboxSearchLayoutCallback(
    private val captured: Any,
    private val mode: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Retries until compareAndSet succeeds against the snapshot just read, so a concurrent
        // write is never overwritten. f may run more than once and should only compute the new
        // state.
        fun atomicUpdate(vm: InboxAuxiliarySearchViewModel, f: (SearchViewState) -> SearchViewState) {
            val state = vm.mutableState
            while (true) {
                val cur = state.value
                val next = f(cur)
                if (state.compareAndSet(cur, next)) break
            }
        }
        when (mode) {
            // Filter options: track the selected account + keep the preferred bridge in sync.
            0 -> {
                val viewModel = captured as InboxAuxiliarySearchViewModel
                val filter = p1 as AccountFilter?
                atomicUpdate(viewModel) { it.copy(selectedAccountFilter = filter) }
                // A null filter, or one without a bridgeId, sets the preferred bridge id to "".
                filter?.bridgeId
                    ?.let { id ->
                        viewModel.startNewChatHelper.bridgeApi
                            .preferredBridgeId = id
                    }
                    ?: run { viewModel.startNewChatHelper.bridgeApi
                        .preferredBridgeId = "" }
            }

            // Stores the measured height.
            1 -> {
                val state = captured as MutableIntState
                val coords = p1 as LayoutCoordinates
                // Height in pixels, taken from the element's measured size.
                state.intValue = coords.size.height
            }

            // Records whether the element's top is at or above the top of the window.
            else -> {
                val state = captured as MutableState<Boolean>
                val coords = p1 as LayoutCoordinates
                // Window coordinates are in pixels: y = 0f counts as at the top, and y = -12f
                // (scrolled above the window edge) also gives true.
                state.value = coords.positionInWindow().y <= 0f
            }
        }
    }
}
