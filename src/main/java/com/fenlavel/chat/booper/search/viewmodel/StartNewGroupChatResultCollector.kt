package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.android.R
import com.fenlavel.chat.booper.bridges.api.FailedParticipantInfo
import kotlinx.coroutines.flow.update

/**
 * Shows a message in the state about participants that could not be added to a newly created group chat.
 */
class StartNewGroupChatResultCollector(
    private val viewModel: InboxAuxiliarySearchViewModel,
) {

    /**
     * @param filteredFailedParticipants Map of participants that could not be added
     */
    suspend operator fun invoke(
        filteredFailedParticipants: Map<String, FailedParticipantInfo>,
    ) {
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so one failed participant and five both read correctly.
        val message = viewModel.applicationContext.resources.getQuantityString(
            R.plurals.toast_group_created_with_failed_participants,
            filteredFailedParticipants.count(),
            filteredFailedParticipants.count(),
        )
        // update applies the copy atomically, so concurrent state changes are not lost.
        viewModel.mutableState.update {
            it.copy(
                nullableInChiefMessage = message,
            )
        }
    }
}
