/*
 * Wraps the view model's suspend ensurePlusCapsLoaded call as an invokable action object, so
 * callers can call the object itself.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.billing.ManageSubscriptionsViewModel

class EnsurePlusCapsLoadedAction(
    private val viewModel: ManageSubscriptionsViewModel,
)  {
    suspend operator fun invoke() = viewModel.ensurePlusCapsLoaded()
}
