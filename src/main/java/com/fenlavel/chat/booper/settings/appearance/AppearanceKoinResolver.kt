/*
 * Resolves from Koin either an Application for an AppearanceSettingsViewModel (kind 0) or a
 * Lifecycle for a Popovers owner (any other kind). The lookup uses the owner's own scope when it
 * is a KoinScopeProvider and the root scope otherwise.
 */
package com.fenlavel.chat.booper.settings.appearance

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.fenlavel.inbox.Popovers
import io.ActionCallback
import org.koin.core.component.KoinComponent
import sr.KoinScopeProvider

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AppearanceKoinResolver(
    val koinOwner: KoinComponent,
    val kind: Int,
) : ActionCallback<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Only KoinComponent is needed, yet the cast to the concrete class throws
            // ClassCastException when kind and owner type disagree.
            val viewModel: KoinComponent = koinOwner as AppearanceSettingsViewModel
            (if (viewModel is KoinScopeProvider) viewModel.scope else viewModel.getKoin().scopeRegistry.rootScope).get(
                Application::class,
                null,
                null,
            )
        }

        else -> {
            val thread: KoinComponent = koinOwner as Popovers
            (if (thread is KoinScopeProvider) thread.scope else thread.getKoin().scopeRegistry.rootScope).get(
                Lifecycle::class,
                null,
                null,
            )
        }
    }
}
