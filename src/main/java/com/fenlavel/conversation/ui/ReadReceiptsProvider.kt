/*
 * Resolves ReadReceipts through the view model's Koin component on each call, with no qualifier
 * and the given parameters.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.usecase.ReadReceipts
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition

internal class ReadReceiptsProvider(
    private val viewModel: ConversationViewModel,
    private val parameters: ParametersDefinition,
) : () -> Any {
    override fun invoke(): ReadReceipts = viewModel.get<ReadReceipts>(null, parameters)
}
