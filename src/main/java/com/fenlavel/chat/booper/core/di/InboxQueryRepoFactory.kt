/*
 * Creates an InboxQueryRepo for Koin from the Scope's Application and ChatPreviewQueries, both
 * resolved by type with no qualifier; the ParametersHolder argument goes unused.
 */
package com.fenlavel.chat.booper.core.di

import android.app.Application
import app.chatpreview.ChatPreviewQueries
import com.fenlavel.chat.booper.inbox.viewmodel.InboxQueryRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InboxQueryRepoFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        InboxQueryRepo(
            p1.get(Application::class, null, null),
            p1.get(ChatPreviewQueries::class, null, null),
        )
}
