/*
 * Returns a value chosen by kind. Kind 0 looks up RoomDao in Koin for an
 * AppearanceSettingsViewModel, and any other kind reads d.value from a Transition.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.animation.core.Transition
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import io.ActionCallback
import org.koin.core.component.KoinComponent
import sr.KoinScopeProvider

class AppearanceDataLambda(
    val target: Any?,
    val kind: Int,
) : ActionCallback<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // Uses the view model's own scope when it is a KoinScopeProvider, otherwise the root
            // scope of its Koin.
            0 -> (target as AppearanceSettingsViewModel).let { viewModel: KoinComponent -> (if (viewModel is KoinScopeProvider) viewModel.scope else viewModel.getKoin().scopeRegistry.rootScope).get(RoomDao::class, null, null) }
            else -> (target as Transition<*>).d.value
        }
}
