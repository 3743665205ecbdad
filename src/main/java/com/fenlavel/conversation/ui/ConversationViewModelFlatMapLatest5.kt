/*
 * Feeds each incoming list, paired with the view model, into the data store's observe call and
 * relays everything that flow emits.
 */
package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ConversationViewModelFlatMapLatest5(
    private val viewModel: ConversationViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        val list = value as List<Any?>
        collector.emitAll(viewModel.dataStore.observe(SettingsPairMapper(list, viewModel)))
    }
}
