/*
 * Removes the last space from the view model's spaces list each time the action is invoked.
 */
package com.fenlavel.compose.search.view

import com.fenlavel.chat.booper.inbox.viewmodel.SpaceViewModel
import kotlinx.coroutines.flow.update

private class FilterChipsSpaceRemoveLastAction(private val spaceVm : SpaceViewModel) : () -> Unit {
    override fun invoke() {
        // An empty list is returned unchanged, because subList would otherwise get an end index of
        // -1 and throw.
        spaceVm.spaces.update { if (it.isEmpty()) it else it.subList(0, it.size - 1) }
    }
}
