/*
 * When data saving mode is reported as enabled, dismisses the slow media send banner; a false
 * value does nothing.
 */
package com.fenlavel.conversation.ui

import qs.a_2

internal class ObserveDataSavingModeToDismissBanner(
    private val viewModel: ConversationViewModel,
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(dataSavingEnabled: Boolean) {
        if (dataSavingEnabled) {
            a_2.a.a("Dismissing the data saving mode banner -> it's now enabled")
            viewModel.dismissSlowMediaSendBanner()
        }
    }
}
