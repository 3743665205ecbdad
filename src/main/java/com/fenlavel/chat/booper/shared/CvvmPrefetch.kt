package com.fenlavel.chat.booper.shared

import com.fenlavel.conversation.ui.ConversationOpenParameters
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.media.IncomingShareData
import kotlinx.coroutines.Deferred

/**
 * Prefetched conversation view models are stored in this data class to keep track
 * of the arguments that were used to create the view model so that we can re-use it if the same
 * or so-similar-as-to-be-interchangeable arguments come in later.
 */
internal data class CvvmPrefetch(
    val openParameters: ConversationOpenParameters,
    val shareData: IncomingShareData?,
    val viewModel: Deferred<ConversationViewModel>
)
