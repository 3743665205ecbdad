/*
 * Koin definition that returns a new EditLabelStateHolderRepository from its no-argument
 * constructor, without reading anything from the scope.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.EditLabelStateHolderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InboxViewModelDefinition : (Scope, ParametersHolder) -> EditLabelStateHolderRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): EditLabelStateHolderRepository {
        return EditLabelStateHolderRepository()
    }
}
