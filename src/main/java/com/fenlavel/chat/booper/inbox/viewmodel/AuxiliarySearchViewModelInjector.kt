/*
 * Wraps a Koin lookup of the auxiliary search view model in a no-argument function, so the view
 * model is fetched with the stored qualifier and parameters only when the function is called.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class AuxiliarySearchViewModelInjector(
    val thisInject: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?,
) : () -> InboxAuxiliarySearchViewModel {
    override fun invoke() = thisInject.get<InboxAuxiliarySearchViewModel>(qualifier, parameters)
}
